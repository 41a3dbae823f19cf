/*
 * Builds the login component. The Builder collects six modules and build() checks that all are
 * set. initialize then turns module methods into providers and hands them to one members injector
 * per screen. The inject overloads only pass the fragment on to its injector, so each injected
 * field is fetched from its provider at injection time. Providers made from method references call
 * the module method on every get(), and nothing in this class caches what they return.
 */
package obg.customer.login.ui.ioc;

import android.app.Application;
import android.content.SharedPreferences;
import android.view.inputmethod.InputMethodManager;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import obg.authentication.ioc.AuthenticationModule;
import obg.authentication.ioc.AuthenticationModule_ProvideAuthenticationServiceFactory;
import obg.authentication.ioc.AuthenticationModule_ProvidePINServiceFactory;
import obg.authentication.service.AuthenticationService;
import obg.authentication.service.PINService;
import obg.common.core.configuration.ConfigurationService;
import obg.common.core.ioc.CommonCoreModule;
import obg.common.core.ioc.CommonCoreModule_ProvideApplicationFactory;
import obg.common.core.ioc.CommonCoreModule_ProvideConfigurationServiceFactory;
import obg.common.core.tracking.TrackingBroker;
import obg.common.ui.anim.AnimationFactory;
import obg.common.ui.dialog.DialogFactory;
import obg.common.ui.drawable.DrawableFactory;
import obg.common.ui.ioc.CommonUiModule;
import obg.common.ui.navigation.NavigationController;
import obg.common.ui.theme.ThemeFactory;
import obg.content.ioc.ContentModule;
import obg.content.service.ContentService;
import obg.customer.login.ui.feature.KeyboardManager;
import obg.customer.login.ui.fragment.LoginBaseFragment;
import obg.customer.login.ui.fragment.LoginBaseFragment_MembersInjector;
import obg.customer.login.ui.fragment.LoginContainerFragment;
import obg.customer.login.ui.fragment.LoginContainerFragment_MembersInjector;
import obg.customer.login.ui.fragment.LoginPINFragment;
import obg.customer.login.ui.fragment.LoginPINFragment_MembersInjector;
import obg.customer.login.ui.fragment.LoginPasswordFragment;
import obg.customer.login.ui.fragment.LoginPasswordFragment_MembersInjector;
import obg.customer.login.ui.fragment.PINCreatedFragment;
import obg.customer.login.ui.fragment.PINCreatedFragment_MembersInjector;
import obg.customer.login.ui.fragment.ResetPasswordEmailSentFragment;
import obg.customer.login.ui.fragment.ResetPasswordEmailSentFragment_MembersInjector;
import obg.customer.login.ui.fragment.ResetPasswordFragment;
import obg.customer.login.ui.fragment.ResetPasswordFragment_MembersInjector;
import obg.customer.login.ui.fragment.TermsAndConditionsFragment;
import obg.customer.login.ui.fragment.TermsAndConditionsFragment_MembersInjector;
import obg.customers.ioc.CustomersModule;
import obg.customers.service.CustomersService;

/**
 * The login screens' component, written as Dagger generates it: providers built once from the
 * modules, one members injector per injected class.
 */
public final class DaggerCustomerLoginUiComponent implements CustomerLoginUiComponent {
  /**
   * Kept as fields because the two accessors read tracking and preferences after initialize. The
   * navigation provider is kept alongside them.
   */
  private Provider<NavigationController> navigationControllerProvider;

  private Provider<TrackingBroker> trackingBrokerProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * One injector per inject overload, built once in initialize and reused for every fragment.
   */
  private MembersInjector<LoginBaseFragment> loginBaseFragmentMembersInjector;

  private MembersInjector<LoginContainerFragment> loginContainerFragmentMembersInjector;

  private MembersInjector<LoginPasswordFragment> loginPasswordFragmentMembersInjector;

  private MembersInjector<LoginPINFragment> loginPINFragmentMembersInjector;

  private MembersInjector<PINCreatedFragment> pINCreatedFragmentMembersInjector;

  private MembersInjector<ResetPasswordEmailSentFragment> resetPasswordEmailSentFragmentMembersInjector;

  private MembersInjector<ResetPasswordFragment> resetPasswordFragmentMembersInjector;

  private MembersInjector<TermsAndConditionsFragment> termsAndConditionsFragmentMembersInjector;

  /**
   * Private, so a component exists only through Builder.build(), after all modules have been
   * checked.
   */
  private DaggerCustomerLoginUiComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each method reference binds its module instance here. Changing the builder after build()
   * therefore has no effect on this component.
   */
  private void initialize(final Builder builder) {
    final CommonUiModule commonUiModule = builder.commonUiModule;
    this.navigationControllerProvider = commonUiModule::provideNavigationController;
    this.trackingBrokerProvider = builder.commonCoreModule::provideTrackingBroker;
    // Configuration, application, authentication and PIN come from factory classes. Every other
    // provider here is a plain method reference on its module.
    final Provider<ConfigurationService> configurationServiceProvider = CommonCoreModule_ProvideConfigurationServiceFactory.create(builder.commonCoreModule);
    this.sharedPreferencesProvider = builder.commonCoreModule::provideSharedPreferences;
    final Provider<Application> applicationProvider = CommonCoreModule_ProvideApplicationFactory.create(builder.commonCoreModule);
    final Provider<AuthenticationService> authenticationServiceProvider = AuthenticationModule_ProvideAuthenticationServiceFactory.create(builder.authenticationModule);
    final Provider<PINService> pINServiceProvider = AuthenticationModule_ProvidePINServiceFactory.create(builder.authenticationModule);
    final Provider<ContentService> contentServiceProvider = builder.contentModule::provideContentService;
    final Provider<CustomersService> customersServiceProvider = builder.customersModule::provideCustomersService;
    final Provider<DialogFactory> dialogFactoryProvider = commonUiModule::provideDialogFactory;
    final Provider<ThemeFactory> themeFactoryProvider = commonUiModule::provideThemeFactory;
    final Provider<AnimationFactory> animationFactoryProvider = commonUiModule::provideAnimationFactory;
    final Provider<DrawableFactory> drawableFactoryProvider = commonUiModule::provideDrawableFactory;
    final Provider<InputMethodManager> inputMethodManagerProvider = builder.customerLoginUiModule::provideInputMethodManager;
    final Provider<KeyboardManager> keyboardManagerProvider = builder.customerLoginUiModule::provideKeyboardManager;

    // Injectors are built last because each one captures providers created above. The argument
    // order must match each create() signature.
    this.loginBaseFragmentMembersInjector = LoginBaseFragment_MembersInjector.create(navigationControllerProvider);
    this.loginContainerFragmentMembersInjector = LoginContainerFragment_MembersInjector.create(navigationControllerProvider, pINServiceProvider, configurationServiceProvider);
    this.loginPasswordFragmentMembersInjector = LoginPasswordFragment_MembersInjector.create(navigationControllerProvider, pINServiceProvider, authenticationServiceProvider, inputMethodManagerProvider, dialogFactoryProvider, navigationControllerProvider, animationFactoryProvider, configurationServiceProvider, keyboardManagerProvider);
    // Takes twelve providers. The first is the navigation provider that LoginBaseFragment's
    // injector also takes; the other eleven follow LoginPINFragment's injected fields in
    // declaration order, so navigationControllerProvider appears twice.
    this.loginPINFragmentMembersInjector = LoginPINFragment_MembersInjector.create(navigationControllerProvider, pINServiceProvider, authenticationServiceProvider, dialogFactoryProvider, themeFactoryProvider, drawableFactoryProvider, navigationControllerProvider, animationFactoryProvider, trackingBrokerProvider, configurationServiceProvider, sharedPreferencesProvider, applicationProvider);
    this.pINCreatedFragmentMembersInjector = PINCreatedFragment_MembersInjector.create(configurationServiceProvider, themeFactoryProvider, navigationControllerProvider, sharedPreferencesProvider, applicationProvider);
    this.resetPasswordEmailSentFragmentMembersInjector = ResetPasswordEmailSentFragment_MembersInjector.create(navigationControllerProvider);
    this.resetPasswordFragmentMembersInjector = ResetPasswordFragment_MembersInjector.create(authenticationServiceProvider, navigationControllerProvider, trackingBrokerProvider);
    this.termsAndConditionsFragmentMembersInjector = TermsAndConditionsFragment_MembersInjector.create(contentServiceProvider, authenticationServiceProvider, customersServiceProvider, navigationControllerProvider, configurationServiceProvider, dialogFactoryProvider, pINServiceProvider);
  }

  @Override
  public void inject(LoginBaseFragment o) {
    // Pass-through. Only the fields known to this injector are set.
    loginBaseFragmentMembersInjector.injectMembers(o);
  }

  @Override
  public void inject(LoginContainerFragment o) {
    loginContainerFragmentMembersInjector.injectMembers(o);
  }

  @Override
  public void inject(LoginPasswordFragment o) {
    loginPasswordFragmentMembersInjector.injectMembers(o);
  }

  @Override
  public void inject(LoginPINFragment o) {
    loginPINFragmentMembersInjector.injectMembers(o);
  }

  @Override
  public void inject(PINCreatedFragment o) {
    pINCreatedFragmentMembersInjector.injectMembers(o);
  }

  @Override
  public void inject(ResetPasswordEmailSentFragment o) {
    resetPasswordEmailSentFragmentMembersInjector.injectMembers(o);
  }

  @Override
  public void inject(ResetPasswordFragment o) {
    resetPasswordFragmentMembersInjector.injectMembers(o);
  }

  @Override
  public void inject(TermsAndConditionsFragment o) {
    termsAndConditionsFragmentMembersInjector.injectMembers(o);
  }

  @Override
  public SharedPreferences sharedPreferences() {
    // Returns whatever provideSharedPreferences returns on this call, with no caching here.
    return sharedPreferencesProvider.get();
  }

  @Override
  public TrackingBroker trackingBroker() {
    // Calls provideTrackingBroker on the core module on each call.
    return trackingBrokerProvider.get();
  }

  /**
   * Collects the six modules. Every setter rejects null at once, and build() rejects any module
   * that was never set.
   */
  public static final class Builder {
    private CommonCoreModule commonCoreModule;

    private AuthenticationModule authenticationModule;

    private ContentModule contentModule;

    private CustomersModule customersModule;

    private CommonUiModule commonUiModule;

    private CustomerLoginUiModule customerLoginUiModule;

    private Builder() {
    }

    public Builder commonCoreModule(CommonCoreModule commonCoreModule) {
      // Throws a NullPointerException for a null module, so the failure shows at the call site
      // rather than at build().
      this.commonCoreModule = Preconditions.checkNotNull(commonCoreModule);
      return this;
    }

    public Builder authenticationModule(AuthenticationModule authenticationModule) {
      this.authenticationModule = Preconditions.checkNotNull(authenticationModule);
      return this;
    }

    public Builder contentModule(ContentModule contentModule) {
      this.contentModule = Preconditions.checkNotNull(contentModule);
      return this;
    }

    public Builder customersModule(CustomersModule customersModule) {
      this.customersModule = Preconditions.checkNotNull(customersModule);
      return this;
    }

    public Builder commonUiModule(CommonUiModule commonUiModule) {
      this.commonUiModule = Preconditions.checkNotNull(commonUiModule);
      return this;
    }

    public Builder customerLoginUiModule(CustomerLoginUiModule customerLoginUiModule) {
      this.customerLoginUiModule = Preconditions.checkNotNull(customerLoginUiModule);
      return this;
    }

    /**
     * Throws for the first module left unset, checking them in the order listed below. Only after
     * all six pass is the component created.
     */
    public CustomerLoginUiComponent build() {
      Preconditions.checkBuilderRequirement(commonCoreModule, CommonCoreModule.class);
      Preconditions.checkBuilderRequirement(authenticationModule, AuthenticationModule.class);
      Preconditions.checkBuilderRequirement(contentModule, ContentModule.class);
      Preconditions.checkBuilderRequirement(customersModule, CustomersModule.class);
      Preconditions.checkBuilderRequirement(commonUiModule, CommonUiModule.class);
      Preconditions.checkBuilderRequirement(customerLoginUiModule, CustomerLoginUiModule.class);
      return new DaggerCustomerLoginUiComponent(this);
    }
  }
}
