package obg.customer.login.ui.fragment;

import android.app.Application;
import android.content.SharedPreferences;

import obg.common.core.configuration.ConfigurationService;
import obg.common.ui.navigation.NavigationController;
import obg.common.ui.theme.ThemeFactory;

/**
 * Sets the five fields of a PINCreatedFragment from their providers; PINCreatedFragment triggers
 * this from its instance initializer.
 */
public final class PINCreatedFragment_MembersInjector implements c6.a_2<PINCreatedFragment> {
  private final m6.a_2<ConfigurationService> configurationServiceProvider;

  private final m6.a_2<ThemeFactory> themeFactoryProvider;

  private final m6.a_2<NavigationController> navigationControllerProvider;

  private final m6.a_2<SharedPreferences> sharedPreferencesProvider;

  private final m6.a_2<Application> applicationProvider;

  public PINCreatedFragment_MembersInjector(
      m6.a_2<ConfigurationService> configurationServiceProvider,
      m6.a_2<ThemeFactory> themeFactoryProvider,
      m6.a_2<NavigationController> navigationControllerProvider,
      m6.a_2<SharedPreferences> sharedPreferencesProvider,
      m6.a_2<Application> applicationProvider) {
    this.configurationServiceProvider = configurationServiceProvider;
    this.themeFactoryProvider = themeFactoryProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; all five providers have
   * different types, so a mix-up fails at compile time.
   */
  public static c6.a_2<PINCreatedFragment> create(
      m6.a_2<ConfigurationService> configurationServiceProvider,
      m6.a_2<ThemeFactory> themeFactoryProvider,
      m6.a_2<NavigationController> navigationControllerProvider,
      m6.a_2<SharedPreferences> sharedPreferencesProvider,
      m6.a_2<Application> applicationProvider) {
    return new PINCreatedFragment_MembersInjector(configurationServiceProvider, themeFactoryProvider, navigationControllerProvider, sharedPreferencesProvider, applicationProvider);
  }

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
   * Each provider is queried once per call. The order does not matter here, because these
   * assignments do not depend on one another and nothing reads the fields until onCreateView.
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
