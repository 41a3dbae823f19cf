/*
 * Exposes the Application held by a CommonCoreModule as a Provider and checks it for null on each
 * get.
 */
package obg.common.core.ioc;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonCoreModule_ProvideApplicationFactory implements Provider<Application> {
  private final CommonCoreModule module;

  public CommonCoreModule_ProvideApplicationFactory(CommonCoreModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static CommonCoreModule_ProvideApplicationFactory create(CommonCoreModule module) {
    return new CommonCoreModule_ProvideApplicationFactory(module);
  }

  public static Application provideApplication(CommonCoreModule module) {
    // The module returns its constructor argument through createApplication, so a module built
    // with a null Application fails here with NullPointerException.
    return Preconditions.checkNotNull(module.provideApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
