/*
 * Wires the common core, app configuration, authentication, common UI and wrapper modules into
 * field injectors for four classes: the splash activity, the web view client, the web view
 * fragment and the login activity. The Builder gathers the five modules and build() refuses to go
 * on if any is missing; the private constructor then runs initialize once, which creates every
 * injector from providers. Several providers are created once and handed to more than one
 * injector, so all injections of those types go through the same provider object. Each inject
 * method only delegates to the matching injector.
 */
package obg.whitelabel.wrapper.ioc;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import obg.appconfiguration.ioc.AppConfigurationModule;
import obg.appconfiguration.ioc.AppConfigurationModule_ProvideAppConfigurationServiceFactory;
import obg.appconfiguration.ioc.AppConfigurationModule_ProvideRemoteConfigServiceFactory;
import obg.authentication.ioc.AuthenticationModule;
import obg.authentication.ioc.AuthenticationModule_ProvideAuthenticationServiceFactory;
import obg.authentication.ioc.AuthenticationModule_ProvideSessionFactory;
import obg.common.core.configuration.ConfigurationService;
import obg.common.core.expressions.ExpressionFactory;
import obg.common.core.ioc.CommonCoreModule;
import obg.common.core.ioc.CommonCoreModule_ProvideAppInformationFactoryFactory;
import obg.common.core.ioc.CommonCoreModule_ProvideConfigurationServiceFactory;
import obg.common.core.ioc.CommonCoreModule_ProvideDownloadUtilFactory;
import obg.common.core.ioc.CommonCoreModule_ProvideExpressionCompilerFactoryFactory;
import obg.common.core.ioc.CommonCoreModule_ProvideLanguageServiceFactory;
import obg.common.core.ioc.CommonCoreModule_ProvideNetworkFactoryFactory;
import obg.common.core.ioc.CommonCoreModule_ProvideParserProviderFactory;
import obg.common.core.locale.LocaleService;
import obg.common.ui.ioc.CommonUiModule;
import obg.common.ui.theme.ThemeFactory;
import obg.tracking.appsflyer.AppsflyerTracker;
import obg.whitelabel.wrapper.login.LoginActivity;
import obg.whitelabel.wrapper.login.LoginActivity_MembersInjector;
import obg.whitelabel.wrapper.main.SplashActivity;
import obg.whitelabel.wrapper.main.SplashActivity_MembersInjector;
import obg.whitelabel.wrapper.main.WebViewFragment;
import obg.whitelabel.wrapper.main.WebViewFragment_MembersInjector;
import obg.whitelabel.wrapper.service.location.WebLocationDetectionService;
import obg.whitelabel.wrapper.web.WrapperWebViewClient;
import obg.whitelabel.wrapper.web.WrapperWebViewClient_MembersInjector;

/**
 * The {@link WrapperWhitelabelComponent} as Dagger generates it from the common core, app
 * configuration, authentication, common UI and wrapper modules.
 */
public final class DaggerWrapperWhitelabelComponent implements WrapperWhitelabelComponent {
    /**
     * The four injectors are assigned only in initialize and then reused by the inject methods;
     * the constructor always calls initialize, so none stays null once a component exists.
     */
    private MembersInjector<SplashActivity> splashActivityMembersInjector;
    private MembersInjector<WrapperWebViewClient> wrapperWebViewClientMembersInjector;
    private MembersInjector<WebViewFragment> webViewFragmentMembersInjector;
    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    /**
     * Private, so a component can only come from Builder.build(), which has already checked every
     * module.
     */
    private DaggerWrapperWhitelabelComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The three local module variables are shorthand for repeated use; the app configuration and
     * authentication modules are read from the builder at each place they are needed.
     */
    private void initialize(final Builder builder) {
        CommonCoreModule commonCoreModule = builder.commonCoreModule;
        CommonUiModule commonUiModule = builder.commonUiModule;
        WrapperWhitelabelModule wrapperWhitelabelModule = builder.wrapperWhitelabelModule;
        // Method references act as providers: each get() calls the module method again, so the
        // component holds no theme factory or shared preferences instance itself; these two go to
        // both the splash and login injectors.
        Provider<ThemeFactory> provideThemeFactoryProvider = commonUiModule::provideThemeFactory;
        Provider<SharedPreferences> provideSharedPreferencesProvider = commonCoreModule::provideSharedPreferences;
        // These three providers are shared: the configuration service, locale service and
        // expression factory go to the splash, web view client and web view fragment injectors
        // alike.
        Provider<ConfigurationService> provideConfigurationServiceProvider = CommonCoreModule_ProvideConfigurationServiceFactory.create(commonCoreModule);
        Provider<LocaleService> provideLanguageServiceProvider = CommonCoreModule_ProvideLanguageServiceFactory.create(commonCoreModule);
        Provider<ExpressionFactory> provideExpressionCompilerFactoryProvider = CommonCoreModule_ProvideExpressionCompilerFactoryFactory.create(commonCoreModule);
        // The splash activity takes eleven providers from four modules plus a tracker constructor
        // reference that builds a new tracker on each get(). Arguments are positional and their
        // order differs between injectors, for example expression factory before locale service
        // here but after it for the web view client, so each list must follow its own injector's
        // create parameters.
        this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(
                provideThemeFactoryProvider,
                provideSharedPreferencesProvider,
                AppConfigurationModule_ProvideAppConfigurationServiceFactory.create(builder.appConfigurationModule),
                AppConfigurationModule_ProvideRemoteConfigServiceFactory.create(builder.appConfigurationModule),
                CommonCoreModule_ProvideDownloadUtilFactory.create(commonCoreModule),
                commonUiModule::provideDialogFactory,
                AppsflyerTracker::new,
                CommonCoreModule_ProvideNetworkFactoryFactory.create(commonCoreModule),
                provideConfigurationServiceProvider,
                provideExpressionCompilerFactoryProvider,
                provideLanguageServiceProvider);
        // The web view client gets the shared configuration, locale and expression providers plus
        // an input method manager supplied by the wrapper module.
        this.wrapperWebViewClientMembersInjector = WrapperWebViewClient_MembersInjector.create(
                provideConfigurationServiceProvider,
                provideLanguageServiceProvider,
                provideExpressionCompilerFactoryProvider,
                WrapperWhitelabelModule_ProvideInputMethodManagerFactory.create(wrapperWhitelabelModule));
        // The fragment draws on three modules, with the session and the authentication service
        // taken from the authentication module, and its location detection service is a
        // constructor reference, so each get() builds a new one.
        this.webViewFragmentMembersInjector = WebViewFragment_MembersInjector.create(
                WrapperWhitelabelModule_ProvideCookieManagerFactory.create(wrapperWhitelabelModule),
                provideConfigurationServiceProvider,
                AuthenticationModule_ProvideSessionFactory.create(builder.authenticationModule),
                CommonCoreModule_ProvideAppInformationFactoryFactory.create(commonCoreModule),
                CommonCoreModule_ProvideParserProviderFactory.create(commonCoreModule),
                provideLanguageServiceProvider,
                provideExpressionCompilerFactoryProvider,
                AuthenticationModule_ProvideAuthenticationServiceFactory.create(builder.authenticationModule),
                WrapperWhitelabelModule_ProvideWebFileUploadServiceFactory.create(wrapperWhitelabelModule),
                WebLocationDetectionService::new);
        // The login activity needs only the theme factory, shared preferences and a navigation
        // controller, each supplied by calling a module method on every get().
        this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(
                provideThemeFactoryProvider,
                provideSharedPreferencesProvider,
                commonUiModule::provideNavigationController);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
        // Delegates to the injector built in initialize; the other three inject methods follow the
        // same pattern for their own types.
        splashActivityMembersInjector.injectMembers(splashActivity);
    }

    @Override
    public void inject(WrapperWebViewClient wrapperWebViewClient) {
        wrapperWebViewClientMembersInjector.injectMembers(wrapperWebViewClient);
    }

    @Override
    public void inject(WebViewFragment webViewFragment) {
        webViewFragmentMembersInjector.injectMembers(webViewFragment);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
        loginActivityMembersInjector.injectMembers(loginActivity);
    }

    public static final class Builder {
        private CommonCoreModule commonCoreModule;
        private AppConfigurationModule appConfigurationModule;
        private AuthenticationModule authenticationModule;
        private CommonUiModule commonUiModule;
        private WrapperWhitelabelModule wrapperWhitelabelModule;

        private Builder() {
        }

        /**
         * All five modules are required even though none is used after initialize;
         * checkBuilderRequirement throws IllegalStateException at the first missing one, checked
         * in the order listed.
         */
        public WrapperWhitelabelComponent build() {
            Preconditions.checkBuilderRequirement(commonCoreModule, CommonCoreModule.class);
            Preconditions.checkBuilderRequirement(appConfigurationModule, AppConfigurationModule.class);
            Preconditions.checkBuilderRequirement(authenticationModule, AuthenticationModule.class);
            Preconditions.checkBuilderRequirement(commonUiModule, CommonUiModule.class);
            Preconditions.checkBuilderRequirement(wrapperWhitelabelModule, WrapperWhitelabelModule.class);
            return new DaggerWrapperWhitelabelComponent(this);
        }

        /**
         * Each setter rejects null with a NullPointerException via checkNotNull, overwrites any
         * earlier value and returns the builder, so the calls can be chained in any order before
         * build().
         */
        public Builder commonCoreModule(CommonCoreModule commonCoreModule) {
            this.commonCoreModule = Preconditions.checkNotNull(commonCoreModule);
            return this;
        }

        public Builder appConfigurationModule(AppConfigurationModule appConfigurationModule) {
            this.appConfigurationModule = Preconditions.checkNotNull(appConfigurationModule);
            return this;
        }

        public Builder authenticationModule(AuthenticationModule authenticationModule) {
            this.authenticationModule = Preconditions.checkNotNull(authenticationModule);
            return this;
        }

        public Builder commonUiModule(CommonUiModule commonUiModule) {
            this.commonUiModule = Preconditions.checkNotNull(commonUiModule);
            return this;
        }

        public Builder wrapperWhitelabelModule(WrapperWhitelabelModule wrapperWhitelabelModule) {
            this.wrapperWhitelabelModule = Preconditions.checkNotNull(wrapperWhitelabelModule);
            return this;
        }
    }
}
