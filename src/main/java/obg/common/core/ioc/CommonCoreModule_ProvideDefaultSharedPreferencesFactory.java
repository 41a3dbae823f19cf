/*
 * Provider of the default SharedPreferences store, fetched from the wrapped CommonCoreModule on
 * every get and checked for null.
 */
package obg.common.core.ioc;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonCoreModule_ProvideDefaultSharedPreferencesFactory implements Provider<SharedPreferences> {
  private final CommonCoreModule module;

  public CommonCoreModule_ProvideDefaultSharedPreferencesFactory(CommonCoreModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideDefaultSharedPreferences(module);
  }

  public static CommonCoreModule_ProvideDefaultSharedPreferencesFactory create(
      CommonCoreModule module) {
    return new CommonCoreModule_ProvideDefaultSharedPreferencesFactory(module);
  }

  public static SharedPreferences provideDefaultSharedPreferences(CommonCoreModule module) {
    // The module builds this store in a private method, so only overriding
    // provideDefaultSharedPreferences changes it; the module's Application must be set, or the
    // module call throws before this check.
    return Preconditions.checkNotNull(module.provideDefaultSharedPreferences(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
