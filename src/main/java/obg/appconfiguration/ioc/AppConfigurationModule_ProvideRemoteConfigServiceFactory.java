/*
 * Wraps AppConfigurationModule.provideRemoteConfigService as a Provider of RemoteConfigService;
 * get delegates to the static method, which callers holding only a module can also use directly.
 * No instance is kept, so each get asks the module again.
 */
package obg.appconfiguration.ioc;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import obg.appconfiguration.remoteconfig.RemoteConfigService;

public final class AppConfigurationModule_ProvideRemoteConfigServiceFactory implements Provider<RemoteConfigService> {
  private final AppConfigurationModule module;

  public AppConfigurationModule_ProvideRemoteConfigServiceFactory(AppConfigurationModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfigService get() {
    return provideRemoteConfigService(module);
  }

  public static AppConfigurationModule_ProvideRemoteConfigServiceFactory create(
      AppConfigurationModule module) {
    return new AppConfigurationModule_ProvideRemoteConfigServiceFactory(module);
  }

  public static RemoteConfigService provideRemoteConfigService(AppConfigurationModule instance) {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNull(instance.provideRemoteConfigService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
