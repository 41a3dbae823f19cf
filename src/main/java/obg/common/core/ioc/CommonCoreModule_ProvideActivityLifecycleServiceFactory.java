/*
 * Supplies the ActivityLifecycleService binding by asking the CommonCoreModule it wraps on every
 * get call and refusing a null result.
 */
package obg.common.core.ioc;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import obg.common.core.lifecycle.ActivityLifecycleService;

public final class CommonCoreModule_ProvideActivityLifecycleServiceFactory implements Provider<ActivityLifecycleService> {
  private final CommonCoreModule module;

  public CommonCoreModule_ProvideActivityLifecycleServiceFactory(CommonCoreModule module) {
    this.module = module;
  }

  @Override
  public ActivityLifecycleService get() {
    // Nothing is cached here: each call goes back to the module, which in turn runs
    // createActivityLifecycleService.
    return provideActivityLifecycleService(module);
  }

  public static CommonCoreModule_ProvideActivityLifecycleServiceFactory create(
      CommonCoreModule module) {
    return new CommonCoreModule_ProvideActivityLifecycleServiceFactory(module);
  }

  public static ActivityLifecycleService provideActivityLifecycleService(CommonCoreModule module) {
    // Throws NullPointerException with this message if the module, or a subclass override, returns
    // null.
    return Preconditions.checkNotNull(module.provideActivityLifecycleService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
