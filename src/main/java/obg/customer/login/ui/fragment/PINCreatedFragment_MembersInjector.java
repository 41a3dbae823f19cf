/*
 * Sets the five dependency fields of a PINCreatedFragment from javax.inject providers under the
 * dagger.MembersInjector contract. The providers are stored at construction and read only inside
 * injectMembers. That method calls get() once per provider and passes each result to a public
 * static setter that assigns the matching field of the fragment.
 */
package obg.customer.login.ui.fragment;

import android.app.Application;
import android.content.SharedPreferences;

import obg.common.core.configuration.ConfigurationService;
import obg.common.ui.navigation.NavigationController;
import obg.common.ui.theme.ThemeFactory;

public final class PINCreatedFragment_MembersInjector implements dagger.MembersInjector<PINCreatedFragment> {
  private final javax.inject.Provider<ConfigurationService> configurationServiceProvider;

  private final javax.inject.Provider<ThemeFactory> themeFactoryProvider;

  private final javax.inject.Provider<NavigationController> navigationControllerProvider;

  private final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Supplies the Application that the fragment passes to BiometricCheckUtil when deciding whether
   * to offer biometric registration.
   */
  private final javax.inject.Provider<Application> applicationProvider;

  /**
   * Keeps the providers without resolving them, so nothing is created until injectMembers runs.
   */
  public PINCreatedFragment_MembersInjector(
      javax.inject.Provider<ConfigurationService> configurationServiceProvider,
      javax.inject.Provider<ThemeFactory> themeFactoryProvider,
      javax.inject.Provider<NavigationController> navigationControllerProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<Application> applicationProvider) {
    this.configurationServiceProvider = configurationServiceProvider;
    this.themeFactoryProvider = themeFactoryProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Uses the same parameter order as the constructor and returns a new injector on every call.
   */
  public static dagger.MembersInjector<PINCreatedFragment> create(
      javax.inject.Provider<ConfigurationService> configurationServiceProvider,
      javax.inject.Provider<ThemeFactory> themeFactoryProvider,
      javax.inject.Provider<NavigationController> navigationControllerProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<Application> applicationProvider) {
    return new PINCreatedFragment_MembersInjector(configurationServiceProvider, themeFactoryProvider, navigationControllerProvider, sharedPreferencesProvider, applicationProvider);
  }

  /**
   * Each setter writes one field directly with no checks. The fields of the fragment must
   * therefore stay visible from this package, and a null argument simply leaves the field null.
   */
  public static void injectApplication(PINCreatedFragment instance, Application application) {
    instance.application = application;
  }

  public static void injectConfigurationService(PINCreatedFragment instance,
      ConfigurationService configurationService) {
    instance.configurationService = configurationService;
  }

  public static void injectNavigationController(PINCreatedFragment instance,
      NavigationController navigationController) {
    instance.navigationController = navigationController;
  }

  public static void injectSharedPreferences(PINCreatedFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectThemeFactory(PINCreatedFragment instance, ThemeFactory themeFactory) {
    instance.themeFactory = themeFactory;
  }

  /**
   * The fragment reads none of these fields until onCreateView, so the order of the five calls
   * does not change what it sees there.
   */
  @Override
  public void injectMembers(PINCreatedFragment instance) {
    injectConfigurationService(instance, configurationServiceProvider.get());
    injectThemeFactory(instance, themeFactoryProvider.get());
    injectNavigationController(instance, navigationControllerProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectApplication(instance, applicationProvider.get());
  }
}
