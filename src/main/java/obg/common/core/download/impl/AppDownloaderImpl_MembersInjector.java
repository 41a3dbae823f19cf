/*
 * Dagger injector that sets AppDownloaderImpl's sharedPreferences from the module's preferences
 * provider, which DaggerCommonCoreComponent passes in. The downloader's constructor triggers it.
 * injectMembers fetches a fresh value per call, while the static injectSharedPreferences assigns a
 * given value without any provider.
 */
package obg.common.core.download.impl;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppDownloaderImpl_MembersInjector implements MembersInjector<AppDownloaderImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppDownloaderImpl_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<AppDownloaderImpl> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppDownloaderImpl_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(AppDownloaderImpl instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(AppDownloaderImpl instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
