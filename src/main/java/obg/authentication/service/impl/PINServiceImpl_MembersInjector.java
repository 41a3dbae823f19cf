/*
 * Dagger members injector that fills PINServiceImpl's sharedPreferences field from a provider. The
 * static create method mirrors the constructor. PINServiceImpl's constructor asks for this
 * injection, and each injectMembers call fetches a value from the provider anew.
 */
package obg.authentication.service.impl;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PINServiceImpl_MembersInjector implements MembersInjector<PINServiceImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PINServiceImpl_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<PINServiceImpl> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PINServiceImpl_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(PINServiceImpl instance) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
