/*
 * Wraps a CommonCoreModule as a Provider of AppInformationFactory and forwards each get call to
 * the module's provide method.
 */
package obg.common.core.ioc;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import obg.common.core.device.AppInformationFactory;

public final class CommonCoreModule_ProvideAppInformationFactoryFactory implements Provider<AppInformationFactory> {
  private final CommonCoreModule module;

  public CommonCoreModule_ProvideAppInformationFactoryFactory(CommonCoreModule module) {
    this.module = module;
  }

  @Override
  public AppInformationFactory get() {
    return provideAppInformationFactory(module);
  }

  /**
   * Static creator equivalent to the constructor; the module must be non-null, since get
   * dereferences it without a check.
   */
  public static CommonCoreModule_ProvideAppInformationFactoryFactory create(
      CommonCoreModule module) {
    return new CommonCoreModule_ProvideAppInformationFactoryFactory(module);
  }

  public static AppInformationFactory provideAppInformationFactory(CommonCoreModule module) {
    // A null from provideAppInformationFactory becomes a NullPointerException here rather than a
    // null that gets injected later.
    return Preconditions.checkNotNull(module.provideAppInformationFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
