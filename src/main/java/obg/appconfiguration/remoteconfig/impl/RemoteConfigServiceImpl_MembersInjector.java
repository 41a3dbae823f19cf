/*
 * Fills the two package-private fields of RemoteConfigServiceImpl: injectMembers takes one value
 * from each Provider and passes it to the static setters, configuration service first, then shared
 * preferences. The static setters can also be called alone to set a single field. Each
 * injectMembers call asks the providers again, so whether instances are shared is up to the
 * providers.
 */
package obg.appconfiguration.remoteconfig.impl;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import obg.common.core.configuration.ConfigurationService;

public final class RemoteConfigServiceImpl_MembersInjector implements MembersInjector<RemoteConfigServiceImpl> {
  private final Provider<ConfigurationService> configurationServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RemoteConfigServiceImpl_MembersInjector(
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.configurationServiceProvider = configurationServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<RemoteConfigServiceImpl> create(
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RemoteConfigServiceImpl_MembersInjector(configurationServiceProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(RemoteConfigServiceImpl instance) {
    injectConfigurationService(instance, configurationServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Direct assignment works only because the target field is not private and this class sits in
   * the same package.
   */
  public static void injectConfigurationService(RemoteConfigServiceImpl instance,
      ConfigurationService configurationService) {
    instance.configurationService = configurationService;
  }

  public static void injectSharedPreferences(RemoteConfigServiceImpl instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
