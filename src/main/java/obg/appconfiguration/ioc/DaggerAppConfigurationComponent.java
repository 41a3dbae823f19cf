/*
 * Wires the app configuration component. The builder collects a CommonCoreModule and an
 * AppConfigurationModule, build refuses to go on unless both are set, and initialize then creates
 * one members injector for each class that has fields to fill. Each injector draws its values from
 * providers backed by the common core module. The inject overloads either hand the instance to its
 * injector or, for classes that declare no fields, do nothing. All injectors are created once, in
 * the constructor, so every inject call reuses them.
 */
package obg.appconfiguration.ioc;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import obg.appconfiguration.bootstrapping.AppConfigurationBootstrap;
import obg.appconfiguration.remoteconfig.impl.RemoteConfigServiceImpl;
import obg.appconfiguration.remoteconfig.impl.RemoteConfigServiceImpl_MembersInjector;
import obg.appconfiguration.service.fcm.FirebaseRemoteConfigMessagingService;
import obg.appconfiguration.service.impl.AppConfigurationServiceImpl;
import obg.appconfiguration.service.impl.AppConfigurationServiceImpl_MembersInjector;
import obg.appconfiguration.service.impl.VersionHandler;
import obg.appconfiguration.service.impl.VersionHandler_MembersInjector;
import obg.appconfiguration.service.update.AppUpdateWorker;
import obg.appconfiguration.service.update.BackgroundUpdateService;
import obg.appconfiguration.service.update.BootCompletedIntentReceiver;
import obg.appconfiguration.service.update.UpdateScheduledJob;
import obg.common.core.ioc.CommonCoreModule;
import obg.common.core.ioc.CommonCoreModule_ProvideApplicationFactory;
import obg.common.core.ioc.CommonCoreModule_ProvideConfigurationServiceFactory;
import obg.common.core.ioc.CommonCoreModule_ProvideNetworkFactoryFactory;

/**
 * The {@link AppConfigurationComponent} as Dagger generates it from the common core and app
 * configuration modules.
 */
public final class DaggerAppConfigurationComponent implements AppConfigurationComponent {
    /**
     * Filled once by initialize and never replaced; inject(RemoteConfigServiceImpl) relies on it
     * being set.
     */
    private MembersInjector<RemoteConfigServiceImpl> remoteConfigServiceImplMembersInjector;
    /**
     * Used by every AppConfigurationServiceImpl constructor call.
     */
    private MembersInjector<AppConfigurationServiceImpl> appConfigurationServiceImplMembersInjector;
    /**
     * Used each time a VersionHandler is built, which happens once per update check.
     */
    private MembersInjector<VersionHandler> versionHandlerMembersInjector;

    /**
     * Builds all injectors at once, so the component is ready as soon as build returns.
     */
    private DaggerAppConfigurationComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * The only way to get an instance, since the constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only the common core module feeds these injectors. The arguments of each create call must
     * follow that injector's parameter order.
     */
    private void initialize(final Builder builder) {
        CommonCoreModule commonCoreModule = builder.commonCoreModule;
        // The method reference acts as a Provider, so provideSharedPreferences runs again on every
        // injection rather than once here.
        this.remoteConfigServiceImplMembersInjector = RemoteConfigServiceImpl_MembersInjector.create(
                CommonCoreModule_ProvideConfigurationServiceFactory.create(commonCoreModule),
                commonCoreModule::provideSharedPreferences);
        // Order matches AppConfigurationServiceImpl_MembersInjector.create: application provider
        // first, then network factory provider.
        this.appConfigurationServiceImplMembersInjector = AppConfigurationServiceImpl_MembersInjector.create(
                CommonCoreModule_ProvideApplicationFactory.create(commonCoreModule),
                CommonCoreModule_ProvideNetworkFactoryFactory.create(commonCoreModule));
        // VersionHandler needs only the Application, to read the installed version code.
        this.versionHandlerMembersInjector = VersionHandler_MembersInjector.create(
                CommonCoreModule_ProvideApplicationFactory.create(commonCoreModule));
    }

    @Override
    public void inject(RemoteConfigServiceImpl remoteConfigService) {
        // Fills the configuration service and shared preferences fields from fresh provider calls.
        remoteConfigServiceImplMembersInjector.injectMembers(remoteConfigService);
    }

    /**
     * FirebaseRemoteConfigMessagingService declares no fields, so there is nothing to fill.
     */
    @Override
    public void inject(FirebaseRemoteConfigMessagingService firebaseRemoteConfigMessagingService) {
    }

    @Override
    public void inject(AppConfigurationServiceImpl appConfigurationService) {
        // Runs from the AppConfigurationServiceImpl constructor, before checkForUpdates can touch
        // its fields.
        appConfigurationServiceImplMembersInjector.injectMembers(appConfigurationService);
    }

    @Override
    public void inject(VersionHandler versionHandler) {
        // Runs inside the VersionHandler constructor, so the handler has its Application before
        // any response reaches it.
        versionHandlerMembersInjector.injectMembers(versionHandler);
    }

    /**
     * AppUpdateWorker has no fields, so this leaves the instance unchanged.
     */
    @Override
    public void inject(AppUpdateWorker appUpdateWorker) {
    }

    /**
     * No-op, because BackgroundUpdateService declares no fields.
     */
    @Override
    public void inject(BackgroundUpdateService backgroundUpdateService) {
    }

    /**
     * No-op, because BootCompletedIntentReceiver declares no fields.
     */
    @Override
    public void inject(BootCompletedIntentReceiver bootCompletedIntentReceiver) {
    }

    /**
     * No-op, because UpdateScheduledJob declares no fields.
     */
    @Override
    public void inject(UpdateScheduledJob updateScheduledJob) {
    }

    /**
     * Called from the bootstrap's constructor; the bootstrap declares no fields, so nothing
     * changes.
     */
    @Override
    public void inject(AppConfigurationBootstrap appConfigurationBootstrap) {
    }

    /**
     * Both setters must be called before build. Passing null to either one fails at once in
     * checkNotNull.
     */
    public static final class Builder {
        private CommonCoreModule commonCoreModule;
        private AppConfigurationModule appConfigurationModule;

        private Builder() {
        }

        public AppConfigurationComponent build() {
            // Throws IllegalStateException if commonCoreModule was never set.
            Preconditions.checkBuilderRequirement(commonCoreModule, CommonCoreModule.class);
            // Throws IllegalStateException if appConfigurationModule was never set.
            Preconditions.checkBuilderRequirement(appConfigurationModule, AppConfigurationModule.class);
            return new DaggerAppConfigurationComponent(this);
        }

        public Builder commonCoreModule(CommonCoreModule commonCoreModule) {
            this.commonCoreModule = Preconditions.checkNotNull(commonCoreModule);
            return this;
        }

        public Builder appConfigurationModule(AppConfigurationModule appConfigurationModule) {
            this.appConfigurationModule = Preconditions.checkNotNull(appConfigurationModule);
            return this;
        }
    }
}
