/*
 * Fills the fields of a SplashActivity from eleven providers. create or the constructor stores the
 * providers, and injectMembers pulls one value from each provider and writes it into the activity.
 * The fields BaseActivity declares (theme factory and shared preferences) are written first,
 * through BaseActivity's injector, then the splash's own fields. The static inject methods each
 * write a single field, so they can also be called on their own.
 */
package obg.whitelabel.wrapper.main;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import obg.appconfiguration.remoteconfig.RemoteConfigService;
import obg.appconfiguration.service.AppConfigurationService;
import obg.common.core.configuration.ConfigurationService;
import obg.common.core.download.AppDownloader;
import obg.common.core.expressions.ExpressionFactory;
import obg.common.core.locale.LocaleService;
import obg.common.core.networking.NetworkFactory;
import obg.common.ui.activity.BaseActivity_MembersInjector;
import obg.common.ui.dialog.DialogFactory;
import obg.common.ui.theme.ThemeFactory;
import obg.tracking.appsflyer.AppsflyerTracker;

/**
 * Dagger members injector for SplashActivity: the base activity's fields first, then the splash's
 * own.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * Each provider is held, not its value, so every injectMembers call asks the provider again and
   * gets whatever it hands out at that moment.
   */
  private final Provider<ThemeFactory> themeFactoryProvider;

  /**
   * This provider feeds two fields: the one in BaseActivity and SplashActivity's own
   * sharedPreferences.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AppConfigurationService> appConfigurationServiceProvider;

  private final Provider<RemoteConfigService> remoteConfigServiceProvider;

  private final Provider<AppDownloader> appDownloaderProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  private final Provider<AppsflyerTracker> appsflyerTrackerProvider;

  private final Provider<NetworkFactory> networkFactoryProvider;

  private final Provider<ConfigurationService> configurationServiceProvider;

  private final Provider<ExpressionFactory> expressionFactoryProvider;

  private final Provider<LocaleService> localeServiceProvider;

  /**
   * Keeps the providers in the order create takes them, and create passes its arguments through in
   * the same order.
   */
  public SplashActivity_MembersInjector(
      Provider<ThemeFactory> themeFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppConfigurationService> appConfigurationServiceProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider,
      Provider<AppDownloader> appDownloaderProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<AppsflyerTracker> appsflyerTrackerProvider,
      Provider<NetworkFactory> networkFactoryProvider,
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<ExpressionFactory> expressionFactoryProvider,
      Provider<LocaleService> localeServiceProvider) {
    this.themeFactoryProvider = themeFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.appConfigurationServiceProvider = appConfigurationServiceProvider;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    this.appDownloaderProvider = appDownloaderProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.appsflyerTrackerProvider = appsflyerTrackerProvider;
    this.networkFactoryProvider = networkFactoryProvider;
    this.configurationServiceProvider = configurationServiceProvider;
    this.expressionFactoryProvider = expressionFactoryProvider;
    this.localeServiceProvider = localeServiceProvider;
  }

  /**
   * Static factory used in place of the constructor, with the same eleven providers in the same
   * order.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<ThemeFactory> themeFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppConfigurationService> appConfigurationServiceProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider,
      Provider<AppDownloader> appDownloaderProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<AppsflyerTracker> appsflyerTrackerProvider,
      Provider<NetworkFactory> networkFactoryProvider,
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<ExpressionFactory> expressionFactoryProvider,
      Provider<LocaleService> localeServiceProvider) {
    return new SplashActivity_MembersInjector(themeFactoryProvider, sharedPreferencesProvider, appConfigurationServiceProvider, remoteConfigServiceProvider, appDownloaderProvider, dialogFactoryProvider, appsflyerTrackerProvider, networkFactoryProvider, configurationServiceProvider, expressionFactoryProvider, localeServiceProvider);
  }

  /**
   * Writes straight into the package-visible field, so SplashActivity must keep this field
   * non-private and in this package.
   */
  public static void injectAppConfigurationService(SplashActivity instance,
                                                   AppConfigurationService appConfigurationService) {
    instance.appConfigurationService = appConfigurationService;
  }

  public static void injectRemoteConfigService(SplashActivity instance,
                                               RemoteConfigService remoteConfigService) {
    instance.remoteConfigService = remoteConfigService;
  }

  public static void injectAppDownloader(SplashActivity instance, AppDownloader appDownloader) {
    instance.appDownloader = appDownloader;
  }

  public static void injectDialogFactory(SplashActivity instance, DialogFactory dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }

  public static void injectSharedPreferences(SplashActivity instance,
                                             SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectAppsflyerTracker(SplashActivity instance,
                                            AppsflyerTracker appsflyerTracker) {
    instance.appsflyerTracker = appsflyerTracker;
  }

  public static void injectNetworkFactory(SplashActivity instance, NetworkFactory networkFactory) {
    instance.networkFactory = networkFactory;
  }

  public static void injectConfigurationService(SplashActivity instance,
                                                ConfigurationService configurationService) {
    instance.configurationService = configurationService;
  }

  public static void injectExpressionFactory(SplashActivity instance,
                                             ExpressionFactory expressionFactory) {
    instance.expressionFactory = expressionFactory;
  }

  public static void injectLocaleService(SplashActivity instance, LocaleService localeService) {
    instance.localeService = localeService;
  }

  /**
   * The base class fields are written before the subclass fields, so the theme factory and shared
   * preferences are in place before any splash field.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    BaseActivity_MembersInjector.injectThemeFactory(instance, themeFactoryProvider.get());
    // sharedPreferencesProvider.get() is called here and again for the splash's own field, one
    // call per field.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectAppConfigurationService(instance, appConfigurationServiceProvider.get());
    injectRemoteConfigService(instance, remoteConfigServiceProvider.get());
    injectAppDownloader(instance, appDownloaderProvider.get());
    injectDialogFactory(instance, dialogFactoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectAppsflyerTracker(instance, appsflyerTrackerProvider.get());
    injectNetworkFactory(instance, networkFactoryProvider.get());
    injectConfigurationService(instance, configurationServiceProvider.get());
    injectExpressionFactory(instance, expressionFactoryProvider.get());
    injectLocaleService(instance, localeServiceProvider.get());
  }
}
