/*
 * Provider that obtains CommonCoreState from the wrapped CommonCoreModule on every get and fails
 * on null.
 */
package obg.common.core.ioc;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import obg.common.core.tracking.CommonCoreState;

public final class CommonCoreModule_ProvideCommonStateFactory implements Provider<CommonCoreState> {
  private final CommonCoreModule module;

  public CommonCoreModule_ProvideCommonStateFactory(CommonCoreModule module) {
    this.module = module;
  }

  @Override
  public CommonCoreState get() {
    return provideCommonState(module);
  }

  public static CommonCoreModule_ProvideCommonStateFactory create(CommonCoreModule module) {
    return new CommonCoreModule_ProvideCommonStateFactory(module);
  }

  public static CommonCoreState provideCommonState(CommonCoreModule module) {
    // Throws NullPointerException if provideCommonState, or an override of createCommonState,
    // yields null; nothing is stored, so the next get tries again.
    return Preconditions.checkNotNull(module.provideCommonState(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
