/*
 * Dagger members injector for I18nServiceImpl. It holds five providers and, on injectMembers,
 * pulls one value from each and writes it into the matching package-visible field. The static
 * inject methods make the same writes one field at a time and can be used without providers. The
 * I18nServiceImpl constructor relies on every field being set, because it registers with the
 * remote config service right after injection.
 */
package obg.i18n.service.impl;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import obg.appconfiguration.remoteconfig.RemoteConfigService;
import obg.common.core.configuration.ConfigurationService;
import obg.common.core.networking.NetworkFactory;

public final class I18nServiceImpl_MembersInjector implements MembersInjector<I18nServiceImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<ConfigurationService> configurationServiceProvider;

  private final Provider<RemoteConfigService> remoteConfigServiceProvider;

  private final Provider<NetworkFactory> networkFactoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public I18nServiceImpl_MembersInjector(Provider<Application> applicationProvider,
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider,
      Provider<NetworkFactory> networkFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.configurationServiceProvider = configurationServiceProvider;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    this.networkFactoryProvider = networkFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<I18nServiceImpl> create(Provider<Application> applicationProvider,
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider,
      Provider<NetworkFactory> networkFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new I18nServiceImpl_MembersInjector(applicationProvider,
        configurationServiceProvider,
        remoteConfigServiceProvider,
        networkFactoryProvider,
        sharedPreferencesProvider);
  }

  /**
   * Providers are asked once per call in a fixed order, application first and shared preferences
   * last. A provider that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(I18nServiceImpl instance) {
    injectApplication(instance, applicationProvider.get());
    injectConfigurationService(instance, configurationServiceProvider.get());
    // remoteConfigService must be set here, because the I18nServiceImpl constructor calls it right
    // after injection returns.
    injectRemoteConfigService(instance, remoteConfigServiceProvider.get());
    injectNetworkFactory(instance, networkFactoryProvider.get());
    // The service later reads and writes sharedPreferences under the working-URL key when it
    // rebases its endpoints.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Each static setter overwrites the field with no null check, so a null value is stored as
   * given.
   */
  public static void injectApplication(
      I18nServiceImpl instance, Application application) {
    instance.application = application;
  }

  public static void injectConfigurationService(
      I18nServiceImpl instance, ConfigurationService configurationService) {
    instance.configurationService = configurationService;
  }

  public static void injectRemoteConfigService(
      I18nServiceImpl instance, RemoteConfigService remoteConfigService) {
    instance.remoteConfigService = remoteConfigService;
  }

  public static void injectNetworkFactory(
      I18nServiceImpl instance, NetworkFactory networkFactory) {
    instance.networkFactory = networkFactory;
  }

  public static void injectSharedPreferences(
      I18nServiceImpl instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
