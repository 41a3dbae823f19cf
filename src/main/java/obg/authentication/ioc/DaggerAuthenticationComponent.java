/*
 * Wires the authentication component from a CommonCoreModule and an AuthenticationModule. build
 * checks that both were given, and initialize creates one members injector for each inject
 * overload. The bootstrap gets the authentication service and state plus the feature registry and
 * global state. The authentication service gets the network factory, shared preferences and
 * session. The PIN service gets shared preferences only. The content and customers services each
 * get the network factory. Every inject overload simply hands its instance to the matching
 * injector, so none of them is a no-op here.
 */
package obg.authentication.ioc;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import obg.authentication.bootstrapping.AuthenticationBootstrap;
import obg.authentication.bootstrapping.AuthenticationBootstrap_MembersInjector;
import obg.authentication.service.impl.AuthenticationServiceImpl;
import obg.authentication.service.impl.AuthenticationServiceImpl_MembersInjector;
import obg.authentication.service.impl.PINServiceImpl;
import obg.authentication.service.impl.PINServiceImpl_MembersInjector;
import obg.common.core.ioc.CommonCoreModule;
import obg.common.core.ioc.CommonCoreModule_ProvideFeatureRegistryFactory;
import obg.common.core.ioc.CommonCoreModule_ProvideGlobalStateFactory;
import obg.common.core.ioc.CommonCoreModule_ProvideNetworkFactoryFactory;
import obg.content.service.impl.ContentServiceImpl;
import obg.content.service.impl.ContentServiceImpl_MembersInjector;
import obg.customers.service.impl.CustomersServiceImpl;
import obg.customers.service.impl.CustomersServiceImpl_MembersInjector;

/**
 * The {@link AuthenticationComponent} as Dagger generates it from its two modules.
 */
public final class DaggerAuthenticationComponent implements AuthenticationComponent {
    /**
     * All five injectors are set once in initialize and reused by every inject call.
     */
    private MembersInjector<AuthenticationBootstrap> authenticationBootstrapMembersInjector;
    private MembersInjector<AuthenticationServiceImpl> authenticationServiceImplMembersInjector;
    private MembersInjector<PINServiceImpl> pinServiceImplMembersInjector;
    private MembersInjector<ContentServiceImpl> contentServiceImplMembersInjector;
    private MembersInjector<CustomersServiceImpl> customersServiceImplMembersInjector;

    /**
     * Creates all injectors right away, so the component is usable as soon as build returns.
     */
    private DaggerAuthenticationComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * The only entry point, since the constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Both modules are read once from the builder. Each create call's arguments must follow that
     * injector's parameter order.
     */
    private void initialize(final Builder builder) {
        CommonCoreModule commonCoreModule = builder.commonCoreModule;
        AuthenticationModule authenticationModule = builder.authenticationModule;
        // The service and state come from the authentication module; the feature registry and
        // global state come from the common core module.
        this.authenticationBootstrapMembersInjector = AuthenticationBootstrap_MembersInjector.create(
                AuthenticationModule_ProvideAuthenticationServiceFactory.create(authenticationModule),
                CommonCoreModule_ProvideFeatureRegistryFactory.create(commonCoreModule),
                CommonCoreModule_ProvideGlobalStateFactory.create(commonCoreModule),
                AuthenticationModule_ProvideAuthenticationServiceStateFactory.create(authenticationModule));
        // Order is network factory, shared preferences, then session, matching the three fields of
        // AuthenticationServiceImpl. The method reference calls provideSharedPreferences on each
        // injection.
        this.authenticationServiceImplMembersInjector = AuthenticationServiceImpl_MembersInjector.create(
                CommonCoreModule_ProvideNetworkFactoryFactory.create(commonCoreModule),
                commonCoreModule::provideSharedPreferences,
                AuthenticationModule_ProvideSessionFactory.create(authenticationModule));
        // Needs only shared preferences, which are fetched anew on each injection.
        this.pinServiceImplMembersInjector = PINServiceImpl_MembersInjector.create(commonCoreModule::provideSharedPreferences);
        // The content and customers services each get their own network factory provider, built
        // from the same module.
        this.contentServiceImplMembersInjector = ContentServiceImpl_MembersInjector.create(
                CommonCoreModule_ProvideNetworkFactoryFactory.create(commonCoreModule));
        this.customersServiceImplMembersInjector = CustomersServiceImpl_MembersInjector.create(
                CommonCoreModule_ProvideNetworkFactoryFactory.create(commonCoreModule));
    }

    /**
     * Runs the bootstrap injector built in initialize.
     */
    @Override
    public void inject(AuthenticationBootstrap authenticationBootstrap) {
        authenticationBootstrapMembersInjector.injectMembers(authenticationBootstrap);
    }

    @Override
    public void inject(AuthenticationServiceImpl authenticationService) {
        // Runs from the AuthenticationServiceImpl constructor, so login and forgotPassword find
        // their fields set.
        authenticationServiceImplMembersInjector.injectMembers(authenticationService);
    }

    @Override
    public void inject(PINServiceImpl pinService) {
        pinServiceImplMembersInjector.injectMembers(pinService);
    }

    @Override
    public void inject(ContentServiceImpl contentService) {
        contentServiceImplMembersInjector.injectMembers(contentService);
    }

    @Override
    public void inject(CustomersServiceImpl customersService) {
        customersServiceImplMembersInjector.injectMembers(customersService);
    }

    /**
     * Both setters must be called before build. A null argument fails at once in checkNotNull.
     */
    public static final class Builder {
        private CommonCoreModule commonCoreModule;
        private AuthenticationModule authenticationModule;

        private Builder() {
        }

        /**
         * Throws IllegalStateException naming the first module that was never set.
         */
        public AuthenticationComponent build() {
            Preconditions.checkBuilderRequirement(commonCoreModule, CommonCoreModule.class);
            Preconditions.checkBuilderRequirement(authenticationModule, AuthenticationModule.class);
            return new DaggerAuthenticationComponent(this);
        }

        public Builder commonCoreModule(CommonCoreModule commonCoreModule) {
            this.commonCoreModule = Preconditions.checkNotNull(commonCoreModule);
            return this;
        }

        public Builder authenticationModule(AuthenticationModule authenticationModule) {
            this.authenticationModule = Preconditions.checkNotNull(authenticationModule);
            return this;
        }
    }
}
