/*
 * Dagger member injector for ContentServiceImpl. On each injectMembers call it writes
 * networkFactoryProvider.get() into the package-visible networkFactory field, which is why it sits
 * in the same package.
 */
package obg.content.service.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import obg.common.core.networking.NetworkFactory;

public final class ContentServiceImpl_MembersInjector implements MembersInjector<ContentServiceImpl> {
  private final Provider<NetworkFactory> networkFactoryProvider;

  public ContentServiceImpl_MembersInjector(Provider<NetworkFactory> networkFactoryProvider) {
    this.networkFactoryProvider = networkFactoryProvider;
  }

  public static MembersInjector<ContentServiceImpl> create(Provider<NetworkFactory> networkFactoryProvider) {
    return new ContentServiceImpl_MembersInjector(networkFactoryProvider);
  }

  @Override
  public void injectMembers(ContentServiceImpl instance) {
    instance.networkFactory = networkFactoryProvider.get();
  }
}
