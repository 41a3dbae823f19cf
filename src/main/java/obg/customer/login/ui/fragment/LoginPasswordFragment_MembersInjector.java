/*
 * Fills the dependency fields of a LoginPasswordFragment from nine javax.inject providers,
 * following the dagger.MembersInjector contract. The constructor or the static create factory
 * stores the providers. injectMembers then calls get() once on each provider and hands each result
 * to a static setter that writes straight into a field of the fragment. Two providers supply a
 * NavigationController: the first goes through LoginBaseFragment_MembersInjector and the second
 * through this class's own setter, and the base-class call runs first. The static setters are
 * public and need no injector instance, so a single field can also be set on its own.
 */
package obg.customer.login.ui.fragment;

import android.view.inputmethod.InputMethodManager;

import obg.authentication.service.AuthenticationService;
import obg.authentication.service.PINService;
import obg.common.core.configuration.ConfigurationService;
import obg.common.ui.anim.AnimationFactory;
import obg.common.ui.dialog.DialogFactory;
import obg.common.ui.navigation.NavigationController;
import obg.customer.login.ui.feature.KeyboardManager;

public final class LoginPasswordFragment_MembersInjector implements dagger.MembersInjector<LoginPasswordFragment> {
  /**
   * Feeds the base-class injection step at the top of injectMembers. It is kept separate from
   * navigationControllerProvider2, so the two steps can get their instances from different
   * providers.
   */
  private final javax.inject.Provider<NavigationController> navigationControllerProvider;

  private final javax.inject.Provider<PINService> pinServiceProvider;

  private final javax.inject.Provider<AuthenticationService> authenticationServiceProvider;

  private final javax.inject.Provider<InputMethodManager> inputMethodManagerProvider;

  private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;

  /**
   * Feeds this class's own injectNavigationController. Both NavigationController providers are
   * read on every injectMembers call, so each one is asked for an instance.
   */
  private final javax.inject.Provider<NavigationController> navigationControllerProvider2;

  private final javax.inject.Provider<AnimationFactory> animationFactoryProvider;

  private final javax.inject.Provider<ConfigurationService> configurationServiceProvider;

  private final javax.inject.Provider<KeyboardManager> keyboardManagerProvider;

  /**
   * Stores the providers as given without calling them, so no dependency is created until
   * injectMembers runs. The argument order must match create and the field assignments. Two
   * parameters share the NavigationController type, so swapping them would still compile.
   */
  public LoginPasswordFragment_MembersInjector(
      javax.inject.Provider<NavigationController> navigationControllerProvider,
      javax.inject.Provider<PINService> pinServiceProvider,
      javax.inject.Provider<AuthenticationService> authenticationServiceProvider,
      javax.inject.Provider<InputMethodManager> inputMethodManagerProvider,
      javax.inject.Provider<DialogFactory> dialogFactoryProvider,
      javax.inject.Provider<NavigationController> navigationControllerProvider2,
      javax.inject.Provider<AnimationFactory> animationFactoryProvider,
      javax.inject.Provider<ConfigurationService> configurationServiceProvider,
      javax.inject.Provider<KeyboardManager> keyboardManagerProvider) {
    this.navigationControllerProvider = navigationControllerProvider;
    this.pinServiceProvider = pinServiceProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.navigationControllerProvider2 = navigationControllerProvider2;
    this.animationFactoryProvider = animationFactoryProvider;
    this.configurationServiceProvider = configurationServiceProvider;
    this.keyboardManagerProvider = keyboardManagerProvider;
  }

  /**
   * Takes the same nine parameters in the same order as the constructor and only wraps them in a
   * new injector.
   */
  public static dagger.MembersInjector<LoginPasswordFragment> create(
      javax.inject.Provider<NavigationController> navigationControllerProvider,
      javax.inject.Provider<PINService> pinServiceProvider, javax.inject.Provider<AuthenticationService> authenticationServiceProvider,
      javax.inject.Provider<InputMethodManager> inputMethodManagerProvider,
      javax.inject.Provider<DialogFactory> dialogFactoryProvider,
      javax.inject.Provider<NavigationController> navigationControllerProvider2,
      javax.inject.Provider<AnimationFactory> animationFactoryProvider,
      javax.inject.Provider<ConfigurationService> configurationServiceProvider,
      javax.inject.Provider<KeyboardManager> keyboardManagerProvider) {
    return new LoginPasswordFragment_MembersInjector(navigationControllerProvider, pinServiceProvider, authenticationServiceProvider, inputMethodManagerProvider, dialogFactoryProvider, navigationControllerProvider2, animationFactoryProvider, configurationServiceProvider, keyboardManagerProvider);
  }

  /**
   * Each static setter assigns one field on the given fragment directly, so those fields must be
   * visible from this package. A null argument is stored as is.
   */
  public static void injectAnimationFactory(LoginPasswordFragment instance,
      AnimationFactory animationFactory) {
    instance.animationFactory = animationFactory;
  }

  public static void injectAuthenticationService(LoginPasswordFragment instance,
      AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }

  public static void injectConfigurationService(LoginPasswordFragment instance,
      ConfigurationService configurationService) {
    instance.configurationService = configurationService;
  }

  public static void injectDialogFactory(LoginPasswordFragment instance,
      DialogFactory dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }

  public static void injectInputMethodManager(LoginPasswordFragment instance,
      InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  public static void injectKeyboardManager(LoginPasswordFragment instance,
      KeyboardManager keyboardManager) {
    instance.keyboardManager = keyboardManager;
  }

  public static void injectNavigationController(LoginPasswordFragment instance,
      NavigationController navigationController) {
    instance.navigationController = navigationController;
  }

  public static void injectPinService(LoginPasswordFragment instance, PINService pinService) {
    instance.pinService = pinService;
  }

  /**
   * Resolves the providers one after another with no error handling, so if a get() throws, the
   * fields that come later stay unset.
   */
  @Override
  public void injectMembers(LoginPasswordFragment instance) {
    LoginBaseFragment_MembersInjector.injectNavigationController(instance, navigationControllerProvider.get());
    injectPinService(instance, pinServiceProvider.get());
    injectAuthenticationService(instance, authenticationServiceProvider.get());
    injectInputMethodManager(instance, inputMethodManagerProvider.get());
    injectDialogFactory(instance, dialogFactoryProvider.get());
    // Runs after the base-class navigation step above. If both steps write the same field, this
    // later value is the one that remains.
    injectNavigationController(instance, navigationControllerProvider2.get());
    injectAnimationFactory(instance, animationFactoryProvider.get());
    injectConfigurationService(instance, configurationServiceProvider.get());
    injectKeyboardManager(instance, keyboardManagerProvider.get());
  }
}
