/*
 * Wraps a CommonCoreModule as a Provider of FeatureRegistry, forwarding every get and throwing
 * when the module returns null.
 */
package obg.common.core.ioc;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import obg.common.core.feature.FeatureRegistry;

public final class CommonCoreModule_ProvideFeatureRegistryFactory implements Provider<FeatureRegistry> {
  private final CommonCoreModule module;

  public CommonCoreModule_ProvideFeatureRegistryFactory(CommonCoreModule module) {
    this.module = module;
  }

  @Override
  public FeatureRegistry get() {
    return provideFeatureRegistry(module);
  }

  public static CommonCoreModule_ProvideFeatureRegistryFactory create(CommonCoreModule module) {
    return new CommonCoreModule_ProvideFeatureRegistryFactory(module);
  }

  public static FeatureRegistry provideFeatureRegistry(CommonCoreModule module) {
    // Goes through provideFeatureRegistry and so through createFeatureRegistry; a subclass
    // override is picked up here without changes to this class.
    return Preconditions.checkNotNull(module.provideFeatureRegistry(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
