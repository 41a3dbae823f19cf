/*
 * At construction, builds one members injector for each class that has injected fields and wires
 * each to providers taken from a single CommonCoreModule. The inject methods later only forward to
 * the stored injector. Providers that several injectors need are created once in initialize and
 * handed to each of them. The Builder must receive the module before build, or build fails.
 */
package obg.common.core.ioc;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import obg.common.core.bootstrap.CommonCoreBootstrap;
import obg.common.core.bootstrap.CommonCoreBootstrap_MembersInjector;
import obg.common.core.configuration.ConfigurationService;
import obg.common.core.configuration.ConfigurationServiceImpl;
import obg.common.core.configuration.ConfigurationServiceImpl_MembersInjector;
import obg.common.core.device.impl.AppInformationFactoryImpl;
import obg.common.core.download.DownloadCompleteReceiver;
import obg.common.core.download.DownloadCompleteReceiver_MembersInjector;
import obg.common.core.download.impl.AppDownloaderImpl;
import obg.common.core.download.impl.AppDownloaderImpl_MembersInjector;
import obg.common.core.feature.impl.FeatureRegistryImpl;
import obg.common.core.lifecycle.impl.ActivityLifecycleServiceImpl;
import obg.common.core.locale.LocaleServiceImpl;
import obg.common.core.networking.OBGValidationPostProcessor;
import obg.common.core.networking.OBGValidationPostProcessor_MembersInjector;
import obg.common.core.networking.impl.MultiModelCallAdapterFactory;
import obg.common.core.networking.impl.MultiModelCallAdapterFactory_ExecutorCallback_MembersInjector;
import obg.common.core.networking.impl.NetworkFactoryImpl;
import obg.common.core.networking.impl.NetworkFactoryImpl_MembersInjector;
import obg.common.core.parser.ParserProvider;
import obg.common.core.rules.impl.RulesTrackerImpl;
import obg.common.core.scheduler.ScheduledJobSubscription;
import obg.common.core.scheduler.impl.SchedulerImpl;
import obg.common.core.state.impl.GlobalStateImpl;
import obg.common.core.tracking.CommonCoreState;

/**
 * The {@link CommonCoreComponent} as Dagger generates it: providers come from the module's
 * factories, each inject method runs the members injector of its class. Types without injected
 * fields get an empty inject method.
 */
public final class DaggerCommonCoreComponent implements CommonCoreComponent {
    /**
     * Assigned only in initialize and never changed afterwards; each one serves every instance of
     * its type injected through this component.
     */
    private MembersInjector<CommonCoreBootstrap> commonCoreBootstrapMembersInjector;
    private MembersInjector<ConfigurationServiceImpl> configurationServiceImplMembersInjector;
    private MembersInjector<NetworkFactoryImpl> networkFactoryImplMembersInjector;
    /**
     * Serves the nested callback class that ResponseObserver.run instantiates anew for each call
     * it enqueues.
     */
    private MembersInjector<MultiModelCallAdapterFactory.ExecutorCallback> executorCallbackMembersInjector;
    private MembersInjector<OBGValidationPostProcessor> oBGValidationPostProcessorMembersInjector;
    /**
     * DownloadCompleteReceiver asks for injection on every broadcast, so this injector can run
     * many times.
     */
    private MembersInjector<DownloadCompleteReceiver> downloadCompleteReceiverMembersInjector;
    private MembersInjector<AppDownloaderImpl> appDownloaderImplMembersInjector;

    /**
     * Reachable only through Builder.build, which has already checked that the module is present.
     */
    private DaggerCommonCoreComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The providers are locals of this method; only the injectors built from them outlive it.
     */
    private void initialize(final Builder builder) {
        // Every provider below draws from this one module instance.
        CommonCoreModule module = builder.commonCoreModule;
        // Only the configuration service injector uses the Application provider.
        Provider<Application> provideApplicationProvider = CommonCoreModule_ProvideApplicationFactory.create(module);
        // This one parser provider goes to four injectors: configuration service, network factory,
        // executor callback and validation post-processor.
        Provider<ParserProvider> provideParserProvider = CommonCoreModule_ProvideParserProviderFactory.create(module);
        // A method reference rather than a generated factory, so each get calls
        // provideSharedPreferences on the module again. The configuration service, the download
        // receiver and the downloader all use it.
        Provider<SharedPreferences> provideSharedPreferencesProvider = module::provideSharedPreferences;
        // Only the network factory injector receives the configuration service provider.
        Provider<ConfigurationService> provideConfigurationServiceProvider = CommonCoreModule_ProvideConfigurationServiceFactory.create(module);
        // The bootstrap's four providers are created inline and used by no other injector.
        this.commonCoreBootstrapMembersInjector = CommonCoreBootstrap_MembersInjector.create(
                CommonCoreModule_ProvideLanguageServiceFactory.create(module),
                CommonCoreModule_ProvideAppInformationFactoryFactory.create(module),
                CommonCoreModule_ProvideGlobalStateFactory.create(module),
                CommonCoreModule_ProvideCommonStateFactory.create(module));
        this.configurationServiceImplMembersInjector = ConfigurationServiceImpl_MembersInjector.create(
                provideApplicationProvider, provideParserProvider, provideSharedPreferencesProvider);
        this.networkFactoryImplMembersInjector = NetworkFactoryImpl_MembersInjector.create(
                provideConfigurationServiceProvider, provideParserProvider);
        this.executorCallbackMembersInjector = MultiModelCallAdapterFactory_ExecutorCallback_MembersInjector.create(provideParserProvider);
        this.oBGValidationPostProcessorMembersInjector = OBGValidationPostProcessor_MembersInjector.create(provideParserProvider);
        this.downloadCompleteReceiverMembersInjector = DownloadCompleteReceiver_MembersInjector.create(provideSharedPreferencesProvider);
        this.appDownloaderImplMembersInjector = AppDownloaderImpl_MembersInjector.create(provideSharedPreferencesProvider);
    }

    @Override
    public void inject(CommonCoreBootstrap o) {
        commonCoreBootstrapMembersInjector.injectMembers(o);
    }

    @Override
    public void inject(ConfigurationServiceImpl o) {
        configurationServiceImplMembersInjector.injectMembers(o);
    }

    /**
     * Types with no injected fields keep an inject method to satisfy the interface; calling it
     * changes nothing, and the same holds for each empty inject below.
     */
    @Override
    public void inject(AppInformationFactoryImpl o) {
    }

    @Override
    public void inject(DownloadCompleteReceiver o) {
        downloadCompleteReceiverMembersInjector.injectMembers(o);
    }

    @Override
    public void inject(AppDownloaderImpl o) {
        appDownloaderImplMembersInjector.injectMembers(o);
    }

    @Override
    public void inject(FeatureRegistryImpl o) {
    }

    @Override
    public void inject(ActivityLifecycleServiceImpl o) {
    }

    @Override
    public void inject(LocaleServiceImpl o) {
    }

    @Override
    public void inject(OBGValidationPostProcessor o) {
        oBGValidationPostProcessorMembersInjector.injectMembers(o);
    }

    @Override
    public void inject(MultiModelCallAdapterFactory.ExecutorCallback o) {
        executorCallbackMembersInjector.injectMembers(o);
    }

    @Override
    public void inject(NetworkFactoryImpl o) {
        networkFactoryImplMembersInjector.injectMembers(o);
    }

    @Override
    public void inject(RulesTrackerImpl o) {
    }

    @Override
    public void inject(ScheduledJobSubscription o) {
    }

    @Override
    public void inject(SchedulerImpl o) {
    }

    @Override
    public void inject(GlobalStateImpl o) {
    }

    @Override
    public void inject(CommonCoreState o) {
    }

    public static final class Builder {
        /**
         * Stays null until commonCoreModule is called; build rejects a builder where it is still
         * unset.
         */
        private CommonCoreModule commonCoreModule;

        private Builder() {
        }

        /**
         * Each call makes a new component with new injectors, yet they all share the same module
         * instance.
         */
        public CommonCoreComponent build() {
            // A missing module fails here, at build time, instead of surfacing at the first
            // injection.
            Preconditions.checkBuilderRequirement(commonCoreModule, CommonCoreModule.class);
            return new DaggerCommonCoreComponent(this);
        }

        public Builder commonCoreModule(CommonCoreModule commonCoreModule) {
            // A null module is rejected at this setter, so build only has to detect a module that
            // was never set.
            this.commonCoreModule = Preconditions.checkNotNull(commonCoreModule);
            return this;
        }
    }
}
