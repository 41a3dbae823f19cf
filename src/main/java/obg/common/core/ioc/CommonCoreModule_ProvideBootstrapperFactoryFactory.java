/*
 * Provider of the BootstrapperFactory binding that delegates each get to the wrapped
 * CommonCoreModule and rejects null.
 */
package obg.common.core.ioc;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import obg.common.core.bootstrap.BootstrapperFactory;

public final class CommonCoreModule_ProvideBootstrapperFactoryFactory implements Provider<BootstrapperFactory> {
  private final CommonCoreModule module;

  public CommonCoreModule_ProvideBootstrapperFactoryFactory(CommonCoreModule module) {
    this.module = module;
  }

  @Override
  public BootstrapperFactory get() {
    // Each call reaches the module again; whether the same instance comes back depends on
    // createBootstrapperFactory.
    return provideBootstrapperFactory(module);
  }

  public static CommonCoreModule_ProvideBootstrapperFactoryFactory create(CommonCoreModule module) {
    return new CommonCoreModule_ProvideBootstrapperFactoryFactory(module);
  }

  /**
   * Static, so callers can get the value from a module directly without creating a factory
   * instance.
   */
  public static BootstrapperFactory provideBootstrapperFactory(CommonCoreModule module) {
    return Preconditions.checkNotNull(module.provideBootstrapperFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
