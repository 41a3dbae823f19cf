/*
 * Fills the network factory field of a CustomersServiceImpl; it sits in the same package, so it
 * can write that package-private field directly.
 */
package obg.customers.service.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import obg.common.core.networking.NetworkFactory;

public final class CustomersServiceImpl_MembersInjector implements MembersInjector<CustomersServiceImpl> {
  private final Provider<NetworkFactory> networkFactoryProvider;

  public CustomersServiceImpl_MembersInjector(Provider<NetworkFactory> networkFactoryProvider) {
    this.networkFactoryProvider = networkFactoryProvider;
  }

  public static MembersInjector<CustomersServiceImpl> create(Provider<NetworkFactory> networkFactoryProvider) {
    return new CustomersServiceImpl_MembersInjector(networkFactoryProvider);
  }

  @Override
  public void injectMembers(CustomersServiceImpl instance) {
    // Calls get() on every injection, so whether two services share one network factory depends on
    // the provider given to create.
    instance.networkFactory = networkFactoryProvider.get();
  }
}
