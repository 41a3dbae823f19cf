/*
 * Provider of the legacy PIN SharedPreferences file, obtained from the wrapped CommonCoreModule on
 * every get and checked for null.
 */
package obg.common.core.ioc;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonCoreModule_ProvideLegacyPINSharedPreferencesFactory implements Provider<SharedPreferences> {
  private final CommonCoreModule module;

  public CommonCoreModule_ProvideLegacyPINSharedPreferencesFactory(CommonCoreModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideLegacyPINSharedPreferences(module);
  }

  public static CommonCoreModule_ProvideLegacyPINSharedPreferencesFactory create(
      CommonCoreModule module) {
    return new CommonCoreModule_ProvideLegacyPINSharedPreferencesFactory(module);
  }

  public static SharedPreferences provideLegacyPINSharedPreferences(CommonCoreModule module) {
    // The module opens the fixed file name in MODE_PRIVATE through a private method, so the only
    // override point is provideLegacyPINSharedPreferences itself.
    return Preconditions.checkNotNull(module.provideLegacyPINSharedPreferences(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
