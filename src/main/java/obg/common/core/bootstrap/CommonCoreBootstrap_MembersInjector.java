/*
 * Fills a CommonCoreBootstrap's four package-private fields from four Providers. The constructor,
 * or create, stores the providers. Each injectMembers call then asks every provider for a value
 * and assigns it through the matching static setter, so the bootstrap gets whatever each provider
 * hands out at that moment. The static setters can also be called alone to set one field.
 */
package obg.common.core.bootstrap;

import dagger.MembersInjector;
import javax.inject.Provider;

import obg.common.core.device.AppInformationFactory;
import obg.common.core.locale.LocaleService;
import obg.common.core.state.GlobalState;
import obg.common.core.tracking.CommonCoreState;

public final class CommonCoreBootstrap_MembersInjector implements MembersInjector<CommonCoreBootstrap> {
    private final Provider<LocaleService> localeServiceProvider;
    private final Provider<AppInformationFactory> appInformationFactoryProvider;
    private final Provider<GlobalState> globalStateProvider;
    private final Provider<CommonCoreState> commonStateProvider;
    
    /**
     * The providers are stored as given, with no null check; a null provider only fails later,
     * when injectMembers calls get on it.
     */
    public CommonCoreBootstrap_MembersInjector(Provider<LocaleService> localeServiceProvider,
    Provider<AppInformationFactory> appInformationFactoryProvider,
    Provider<GlobalState> globalStateProvider,
    Provider<CommonCoreState> commonStateProvider) {
        this.localeServiceProvider = localeServiceProvider;
        this.appInformationFactoryProvider = appInformationFactoryProvider;
        this.globalStateProvider = globalStateProvider;
        this.commonStateProvider = commonStateProvider;
    }
    
    @Override
    public void injectMembers(CommonCoreBootstrap instance) {
        // Providers are queried in the order locale, app information, global state, common state;
        // one that throws leaves the later fields unset.
        injectLocaleService(instance, localeServiceProvider.get());
        injectAppInformationFactory(instance, appInformationFactoryProvider.get());
        injectGlobalState(instance, globalStateProvider.get());
        injectCommonState(instance, commonStateProvider.get());
    }
    
    /**
     * Same as calling the constructor; it returns a new injector on each call.
     */
    public static MembersInjector<CommonCoreBootstrap> create(Provider<LocaleService> localeServiceProvider,
    Provider<AppInformationFactory> appInformationFactoryProvider,
    Provider<GlobalState> globalStateProvider,
    Provider<CommonCoreState> commonStateProvider) {
        return new CommonCoreBootstrap_MembersInjector(localeServiceProvider, appInformationFactoryProvider,
                globalStateProvider, commonStateProvider);
    }
    
    /**
     * Writes straight to the package-private field, which is why this class sits in the bootstrap
     * package.
     */
    public static void injectLocaleService(CommonCoreBootstrap instance, LocaleService localeService) {
        instance.localeService = localeService;
    }
    
    public static void injectAppInformationFactory(CommonCoreBootstrap instance,
    AppInformationFactory appInformationFactory) {
        instance.appInformationFactory = appInformationFactory;
    }
    
    public static void injectGlobalState(CommonCoreBootstrap instance, GlobalState globalState) {
        instance.globalState = globalState;
    }
    
    public static void injectCommonState(CommonCoreBootstrap instance, CommonCoreState commonState) {
        instance.commonState = commonState;
    }
}
