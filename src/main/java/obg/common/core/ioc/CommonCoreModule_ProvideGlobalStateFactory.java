/*
 * Provider of GlobalState that queries the wrapped CommonCoreModule anew on each get and rejects
 * null.
 */
package obg.common.core.ioc;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import obg.common.core.state.GlobalState;

public final class CommonCoreModule_ProvideGlobalStateFactory implements Provider<GlobalState> {
  private final CommonCoreModule module;

  public CommonCoreModule_ProvideGlobalStateFactory(CommonCoreModule module) {
    this.module = module;
  }

  @Override
  public GlobalState get() {
    return provideGlobalState(module);
  }

  /**
   * Builds a new factory for the module; two factories over the same module still reach the same
   * create method.
   */
  public static CommonCoreModule_ProvideGlobalStateFactory create(CommonCoreModule module) {
    return new CommonCoreModule_ProvideGlobalStateFactory(module);
  }

  public static GlobalState provideGlobalState(CommonCoreModule module) {
    return Preconditions.checkNotNull(module.provideGlobalState(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
