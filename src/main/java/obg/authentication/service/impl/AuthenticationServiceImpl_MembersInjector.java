/*
 * Sets the network factory, shared preferences and session fields of an AuthenticationServiceImpl
 * from three Dagger providers. The static create method does the same as the constructor.
 * injectMembers can run once per instance and asks each provider again on every call. It assigns
 * the fields in a fixed order: network factory, then preferences, then session.
 */
package obg.authentication.service.impl;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import obg.authentication.service.Session;
import obg.common.core.networking.NetworkFactory;

public final class AuthenticationServiceImpl_MembersInjector implements MembersInjector<AuthenticationServiceImpl> {
  private final Provider<NetworkFactory> networkFactoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Session> sessionProvider;

  public AuthenticationServiceImpl_MembersInjector(Provider<NetworkFactory> networkFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Session> sessionProvider) {
    this.networkFactoryProvider = networkFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<AuthenticationServiceImpl> create(
      Provider<NetworkFactory> networkFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Session> sessionProvider) {
    return new AuthenticationServiceImpl_MembersInjector(networkFactoryProvider, sharedPreferencesProvider, sessionProvider);
  }

  @Override
  public void injectMembers(AuthenticationServiceImpl instance) {
    // The injector keeps no value of its own. Whether two instances receive the same object is up
    // to what each provider's get returns.
    instance.networkFactory = networkFactoryProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.session = sessionProvider.get();
  }
}
