/*
 * Wires the common core, app configuration and i18n modules into field injectors for the i18n
 * service and the i18n bootstrap. A Builder collects the three modules, build() rejects any that
 * is missing, and the private constructor sets up both injectors once; each inject call then fills
 * fields from those providers. Because I18nBootstrap's constructor injects itself from the i18n
 * provider, this component must be built and installed in that provider before any bootstrap is
 * constructed.
 */
package obg.i18n.ioc;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import obg.appconfiguration.ioc.AppConfigurationModule;
import obg.appconfiguration.ioc.AppConfigurationModule_ProvideRemoteConfigServiceFactory;
import obg.common.core.ioc.CommonCoreModule;
import obg.common.core.ioc.CommonCoreModule_ProvideApplicationFactory;
import obg.common.core.ioc.CommonCoreModule_ProvideConfigurationServiceFactory;
import obg.common.core.ioc.CommonCoreModule_ProvideGlobalStateFactory;
import obg.common.core.ioc.CommonCoreModule_ProvideNetworkFactoryFactory;
import obg.i18n.bootstrapping.I18nBootstrap;
import obg.i18n.bootstrapping.I18nBootstrap_MembersInjector;
import obg.i18n.service.impl.I18nServiceImpl;
import obg.i18n.service.impl.I18nServiceImpl_MembersInjector;

/**
 * The {@link I18nComponent} as Dagger generates it from its three modules.
 */
public final class DaggerI18nComponent implements I18nComponent {
    /**
     * Built once in initialize and reused for every inject call of its type.
     */
    private MembersInjector<I18nServiceImpl> i18nServiceImplMembersInjector;
    private MembersInjector<I18nBootstrap> i18nBootstrapMembersInjector;

    private DaggerI18nComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Reads the modules from the builder; the shared preferences provider is a method reference,
     * so every get() calls provideSharedPreferences on the module again and the component keeps no
     * instance of its own.
     */
    private void initialize(final Builder builder) {
        CommonCoreModule commonCoreModule = builder.commonCoreModule;
        // The service takes five providers, four of them from the common core module and the
        // remote config service from the app configuration module.
        this.i18nServiceImplMembersInjector = I18nServiceImpl_MembersInjector.create(
                CommonCoreModule_ProvideApplicationFactory.create(commonCoreModule),
                CommonCoreModule_ProvideConfigurationServiceFactory.create(commonCoreModule),
                AppConfigurationModule_ProvideRemoteConfigServiceFactory.create(builder.appConfigurationModule),
                CommonCoreModule_ProvideNetworkFactoryFactory.create(commonCoreModule),
                commonCoreModule::provideSharedPreferences);
        // The bootstrap's service and state come from the i18n module, whose provide methods route
        // through ReflectionHelper.singleton, while its global state comes from the common core
        // module.
        this.i18nBootstrapMembersInjector = I18nBootstrap_MembersInjector.create(
                I18nModule_ProvideI18nServiceFactory.create(builder.i18nModule),
                CommonCoreModule_ProvideGlobalStateFactory.create(commonCoreModule),
                I18nModule_ProvideI18nServiceStateFactory.create(builder.i18nModule));
    }

    @Override
    public void inject(I18nServiceImpl i18nService) {
        // Works on an instance that is already constructed; until this runs, its injected fields
        // hold Java's default null.
        i18nServiceImplMembersInjector.injectMembers(i18nService);
    }

    @Override
    public void inject(I18nBootstrap i18nBootstrap) {
        i18nBootstrapMembersInjector.injectMembers(i18nBootstrap);
    }

    public static final class Builder {
        private CommonCoreModule commonCoreModule;
        private AppConfigurationModule appConfigurationModule;
        private I18nModule i18nModule;

        private Builder() {
        }

        /**
         * Each module must be set first; checkBuilderRequirement throws IllegalStateException for
         * a missing one, so a partly configured builder never yields a component.
         */
        public I18nComponent build() {
            Preconditions.checkBuilderRequirement(commonCoreModule, CommonCoreModule.class);
            Preconditions.checkBuilderRequirement(appConfigurationModule, AppConfigurationModule.class);
            Preconditions.checkBuilderRequirement(i18nModule, I18nModule.class);
            return new DaggerI18nComponent(this);
        }

        public Builder commonCoreModule(CommonCoreModule commonCoreModule) {
            // checkNotNull throws NullPointerException on a null module; a second call replaces
            // the earlier module, and returning this lets the setters chain in any order.
            this.commonCoreModule = Preconditions.checkNotNull(commonCoreModule);
            return this;
        }

        public Builder appConfigurationModule(AppConfigurationModule appConfigurationModule) {
            this.appConfigurationModule = Preconditions.checkNotNull(appConfigurationModule);
            return this;
        }

        public Builder i18nModule(I18nModule i18nModule) {
            this.i18nModule = Preconditions.checkNotNull(i18nModule);
            return this;
        }
    }
}
