/*
 * Fills the dependency fields of a LoginPINFragment from twelve javax.inject providers. The
 * providers are handed in once, through create or the constructor, and kept in final fields. Each
 * injectMembers call asks every provider for a value and passes it to a static setter that assigns
 * one field on the fragment. The static setters can also be called alone to set a single field.
 * Two providers supply NavigationController: one feeds the setter in
 * LoginBaseFragment_MembersInjector and the other feeds this class's own setter, in that order.
 */
package obg.customer.login.ui.fragment;

import android.app.Application;
import android.content.SharedPreferences;

import obg.authentication.service.AuthenticationService;
import obg.authentication.service.PINService;
import obg.common.core.configuration.ConfigurationService;
import obg.common.core.tracking.TrackingBroker;
import obg.common.ui.anim.AnimationFactory;
import obg.common.ui.dialog.DialogFactory;
import obg.common.ui.drawable.DrawableFactory;
import obg.common.ui.navigation.NavigationController;
import obg.common.ui.theme.ThemeFactory;

/**
 * Holds no state beyond the providers, so one injector can fill any number of fragments, asking
 * the providers again on each injectMembers call.
 */
public final class LoginPINFragment_MembersInjector implements dagger.MembersInjector<LoginPINFragment> {
  /**
   * Feeds the base fragment's navigation controller field, not this class's
   * injectNavigationController setter.
   */
  private final javax.inject.Provider<NavigationController> navigationControllerProvider;

  private final javax.inject.Provider<PINService> pinServiceProvider;

  private final javax.inject.Provider<AuthenticationService> authenticationServiceProvider;

  private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;

  private final javax.inject.Provider<ThemeFactory> themeFactoryProvider;

  private final javax.inject.Provider<DrawableFactory> drawableFactoryProvider;

  /**
   * Feeds injectNavigationController below; kept apart from the first provider even though both
   * have the same type.
   */
  private final javax.inject.Provider<NavigationController> navigationControllerProvider2;

  private final javax.inject.Provider<AnimationFactory> animationFactoryProvider;

  private final javax.inject.Provider<TrackingBroker> trackingBrokerProvider;

  private final javax.inject.Provider<ConfigurationService> configurationServiceProvider;

  private final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

  private final javax.inject.Provider<Application> applicationProvider;

  /**
   * Stores the providers without calling them or checking them for null, so a null provider only
   * fails with a NullPointerException when injectMembers calls get on it. The argument order must
   * match the fields, since the two NavigationController parameters share a type and a swap would
   * still compile.
   */
  public LoginPINFragment_MembersInjector(
      javax.inject.Provider<NavigationController> navigationControllerProvider,
      javax.inject.Provider<PINService> pinServiceProvider,
      javax.inject.Provider<AuthenticationService> authenticationServiceProvider,
      javax.inject.Provider<DialogFactory> dialogFactoryProvider,
      javax.inject.Provider<ThemeFactory> themeFactoryProvider,
      javax.inject.Provider<DrawableFactory> drawableFactoryProvider,
      javax.inject.Provider<NavigationController> navigationControllerProvider2,
      javax.inject.Provider<AnimationFactory> animationFactoryProvider,
      javax.inject.Provider<TrackingBroker> trackingBrokerProvider,
      javax.inject.Provider<ConfigurationService> configurationServiceProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<Application> applicationProvider) {
    this.navigationControllerProvider = navigationControllerProvider;
    this.pinServiceProvider = pinServiceProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.themeFactoryProvider = themeFactoryProvider;
    this.drawableFactoryProvider = drawableFactoryProvider;
    this.navigationControllerProvider2 = navigationControllerProvider2;
    this.animationFactoryProvider = animationFactoryProvider;
    this.trackingBrokerProvider = trackingBrokerProvider;
    this.configurationServiceProvider = configurationServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Calls get on each provider once per call, in the order written, and assigns the result with no
   * null check, so a provider returning null leaves that field null. If a get throws, fields set
   * before it keep their new values and later ones are left unchanged.
   */
  @Override
  public void injectMembers(LoginPINFragment instance) {
    // The first controller goes to the base fragment's field
    LoginBaseFragment_MembersInjector.injectNavigationController(instance, navigationControllerProvider.get());
    injectPinService(instance, pinServiceProvider.get());
    injectAuthenticationService(instance, authenticationServiceProvider.get());
    injectDialogFactory(instance, dialogFactoryProvider.get());
    injectThemeFactory(instance, themeFactoryProvider.get());
    injectDrawableFactory(instance, drawableFactoryProvider.get());
    // Runs after the base-class assignment above, so if both setters reach the same field, the
    // value from navigationControllerProvider2 is the one that stays.
    injectNavigationController(instance, navigationControllerProvider2.get());
    injectAnimationFactory(instance, animationFactoryProvider.get());
    injectTrackingBroker(instance, trackingBrokerProvider.get());
    injectConfigurationService(instance, configurationServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * Same as calling the constructor; the arguments are passed through in the same order, including
   * the two NavigationController providers.
   */
  public static dagger.MembersInjector<LoginPINFragment> create(
      javax.inject.Provider<NavigationController> navigationControllerProvider,
      javax.inject.Provider<PINService> pinServiceProvider,
      javax.inject.Provider<AuthenticationService> authenticationServiceProvider,
      javax.inject.Provider<DialogFactory> dialogFactoryProvider,
      javax.inject.Provider<ThemeFactory> themeFactoryProvider,
      javax.inject.Provider<DrawableFactory> drawableFactoryProvider,
      javax.inject.Provider<NavigationController> navigationControllerProvider2,
      javax.inject.Provider<AnimationFactory> animationFactoryProvider,
      javax.inject.Provider<TrackingBroker> trackingBrokerProvider,
      javax.inject.Provider<ConfigurationService> configurationServiceProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<Application> applicationProvider) {
    return new LoginPINFragment_MembersInjector(navigationControllerProvider, pinServiceProvider,
        authenticationServiceProvider, dialogFactoryProvider, themeFactoryProvider,
        drawableFactoryProvider, navigationControllerProvider2, animationFactoryProvider,
        trackingBrokerProvider, configurationServiceProvider, sharedPreferencesProvider,
        applicationProvider);
  }

  /**
   * Each static setter writes one field straight onto the fragment, so these fields must be
   * visible to this package; calling one alone overwrites only that field.
   */
  public static void injectPinService(LoginPINFragment instance, PINService pinService) {
    instance.pinService = pinService;
  }

  public static void injectAuthenticationService(LoginPINFragment instance,
      AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }

  public static void injectDialogFactory(LoginPINFragment instance, DialogFactory dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }

  public static void injectThemeFactory(LoginPINFragment instance, ThemeFactory themeFactory) {
    instance.themeFactory = themeFactory;
  }

  public static void injectDrawableFactory(LoginPINFragment instance,
      DrawableFactory drawableFactory) {
    instance.drawableFactory = drawableFactory;
  }

  /**
   * Writes the navigationController field as seen from LoginPINFragment; the base fragment's field
   * is set by LoginBaseFragment_MembersInjector instead.
   */
  public static void injectNavigationController(LoginPINFragment instance,
      NavigationController navigationController) {
    instance.navigationController = navigationController;
  }

  public static void injectAnimationFactory(LoginPINFragment instance,
      AnimationFactory animationFactory) {
    instance.animationFactory = animationFactory;
  }

  public static void injectTrackingBroker(LoginPINFragment instance,
      TrackingBroker trackingBroker) {
    instance.trackingBroker = trackingBroker;
  }

  public static void injectConfigurationService(LoginPINFragment instance,
      ConfigurationService configurationService) {
    instance.configurationService = configurationService;
  }

  public static void injectSharedPreferences(LoginPINFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * Last setter used by injectMembers, so it runs only after every other field has been assigned.
   */
  public static void injectApplication(LoginPINFragment instance, Application application) {
    instance.application = application;
  }
}
