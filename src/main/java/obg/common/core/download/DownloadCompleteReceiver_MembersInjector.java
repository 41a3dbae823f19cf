/*
 * Dagger injector that gives DownloadCompleteReceiver its SharedPreferences.
 * DaggerCommonCoreComponent builds it with the module's preferences provider, and the receiver
 * triggers it at the start of every onReceive. injectMembers fetches from the provider each time.
 * The static injectSharedPreferences sets the field from a given value directly, without a
 * provider.
 */
package obg.common.core.download;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadCompleteReceiver_MembersInjector implements MembersInjector<DownloadCompleteReceiver> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DownloadCompleteReceiver_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<DownloadCompleteReceiver> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DownloadCompleteReceiver_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(DownloadCompleteReceiver instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(DownloadCompleteReceiver instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
