/*
 * Supplies NetworkFactory by asking the wrapped CommonCoreModule on each get call and turning a
 * null answer into an exception.
 */
package obg.common.core.ioc;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import obg.common.core.networking.NetworkFactory;

public final class CommonCoreModule_ProvideNetworkFactoryFactory implements Provider<NetworkFactory> {
  private final CommonCoreModule module;

  public CommonCoreModule_ProvideNetworkFactoryFactory(CommonCoreModule module) {
    this.module = module;
  }

  @Override
  public NetworkFactory get() {
    return provideNetworkFactory(module);
  }

  public static CommonCoreModule_ProvideNetworkFactoryFactory create(CommonCoreModule module) {
    return new CommonCoreModule_ProvideNetworkFactoryFactory(module);
  }

  public static NetworkFactory provideNetworkFactory(CommonCoreModule module) {
    // Reaches createNetworkFactory through the module's public provide method, so a subclass
    // override of either method is honoured here.
    return Preconditions.checkNotNull(module.provideNetworkFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
