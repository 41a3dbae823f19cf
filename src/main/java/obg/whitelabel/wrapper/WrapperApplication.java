/*
 * In onCreate, creates one object per module, passes those same objects to every component builder
 * that needs them and installs each component in its dependency provider, then runs four
 * bootstraps. The order matters: constructors such as I18nBootstrap's and CustomersServiceImpl's
 * inject themselves from a dependency provider, so every provider has to be set before the first
 * bootstrap or service is constructed. The common core module goes to all six components and the
 * authentication module to three, always as the same instance.
 */
package obg.whitelabel.wrapper;

import android.app.Application;

import e6.i_2;

import obg.appconfiguration.bootstrapping.AppConfigurationBootstrap;
import obg.appconfiguration.ioc.AppConfigurationDependencyProvider;
import obg.appconfiguration.ioc.AppConfigurationModule;
import obg.appconfiguration.ioc.DaggerAppConfigurationComponent;
import obg.authentication.bootstrapping.AuthenticationBootstrap;
import obg.authentication.ioc.AuthenticationDependencyProvider;
import obg.authentication.ioc.AuthenticationModule;
import obg.authentication.ioc.DaggerAuthenticationComponent;
import obg.common.core.bootstrap.CommonCoreBootstrap;
import obg.common.core.ioc.CommonCoreDependencyProvider;
import obg.common.core.ioc.CommonCoreModule;
import obg.common.core.ioc.DaggerCommonCoreComponent;
import obg.common.ui.ioc.CommonUiModule;
import obg.content.ioc.ContentModule;
import obg.customer.login.ui.ioc.CustomerLoginUiDependencyProvider;
import obg.customer.login.ui.ioc.CustomerLoginUiModule;
import obg.customer.login.ui.ioc.DaggerCustomerLoginUiComponent;
import obg.customers.ioc.CustomersModule;
import obg.i18n.bootstrapping.I18nBootstrap;
import obg.i18n.ioc.DaggerI18nComponent;
import obg.i18n.ioc.I18nDependencyProvider;
import obg.i18n.ioc.I18nModule;
import obg.whitelabel.wrapper.ioc.DaggerWrapperWhitelabelComponent;
import obg.whitelabel.wrapper.ioc.WrapperWhitelabelDependencyProvider;
import obg.whitelabel.wrapper.ioc.WrapperWhitelabelModule;

/**
 * Builds every module once, creates the components from them, sets the dependency providers,
 * sets up the push SDK's connector (which starts the push client) and runs the bootstraps, so
 * that every service can be injected before the first activity starts.
 */
public class WrapperApplication extends Application
{
    @Override
    public void onCreate()
    {
        // The platform requires super.onCreate(); it runs before any module is given this
        // application.
        super.onCreate();

        // One object per module; the same instance goes to every builder below, so providers in
        // different components all call into the same module object.
        final CommonCoreModule commonCoreModule = new CommonCoreModule(this);
        final AppConfigurationModule appConfigurationModule = new AppConfigurationModule(this);
        final I18nModule i18nModule = new I18nModule(this);
        final AuthenticationModule authenticationModule = new AuthenticationModule(this);
        final ContentModule contentModule = new ContentModule(this);
        final CustomersModule customersModule = new CustomersModule(this);
        final CommonUiModule commonUiModule = new CommonUiModule(this);
        final CustomerLoginUiModule customerLoginUiModule = new CustomerLoginUiModule(this);
        final WrapperWhitelabelModule wrapperWhitelabelModule = new WrapperWhitelabelModule(this);

        // Built first; the common core component takes only its own module.
        CommonCoreDependencyProvider.set(DaggerCommonCoreComponent.builder()
                .commonCoreModule(commonCoreModule)
                .build());
        AppConfigurationDependencyProvider.set(DaggerAppConfigurationComponent.builder()
                .commonCoreModule(commonCoreModule)
                .appConfigurationModule(appConfigurationModule)
                .build());
        // The i18n builder throws if any of its three modules is missing, so this chain must set
        // common core, app configuration and i18n.
        I18nDependencyProvider.set(DaggerI18nComponent.builder()
                .commonCoreModule(commonCoreModule)
                .appConfigurationModule(appConfigurationModule)
                .i18nModule(i18nModule)
                .build());
        // Must be set before any CustomersServiceImpl is created, since its constructor injects
        // from this provider.
        AuthenticationDependencyProvider.set(DaggerAuthenticationComponent.builder()
                .commonCoreModule(commonCoreModule)
                .authenticationModule(authenticationModule)
                .build());
        // The login UI component takes six modules, among them the customers module, which no
        // other component here receives.
        CustomerLoginUiDependencyProvider.set(DaggerCustomerLoginUiComponent.builder()
                .commonCoreModule(commonCoreModule)
                .authenticationModule(authenticationModule)
                .contentModule(contentModule)
                .customersModule(customersModule)
                .commonUiModule(commonUiModule)
                .customerLoginUiModule(customerLoginUiModule)
                .build());
        // The wrapper builder checks that all five modules are set before building.
        WrapperWhitelabelDependencyProvider.set(DaggerWrapperWhitelabelComponent.builder()
                .commonCoreModule(commonCoreModule)
                .appConfigurationModule(appConfigurationModule)
                .authenticationModule(authenticationModule)
                .commonUiModule(commonUiModule)
                .wrapperWhitelabelModule(wrapperWhitelabelModule)
                .build());
        // Assigned after every dependency provider is installed and before the bootstraps run.
        i_2.s = new i_2(this);

        // The bootstraps run in a fixed order: common core, authentication, i18n, then app
        // configuration.
        new CommonCoreBootstrap().init();
        new AuthenticationBootstrap().init();
        // Constructing I18nBootstrap injects it from the i18n provider set above, so this line
        // depends on that set call having run.
        new I18nBootstrap().init();
        new AppConfigurationBootstrap().init();
    }
}
