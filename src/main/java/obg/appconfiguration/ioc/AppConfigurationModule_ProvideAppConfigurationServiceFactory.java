/*
 * Adapts AppConfigurationModule.provideAppConfigurationService to a javax.inject Provider: get
 * forwards to the static provideAppConfigurationService, which calls the module and rejects a null
 * result. Nothing is cached here, so every get reaches the module again.
 */
package obg.appconfiguration.ioc;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import obg.appconfiguration.service.AppConfigurationService;

public final class AppConfigurationModule_ProvideAppConfigurationServiceFactory implements Provider<AppConfigurationService> {
  private final AppConfigurationModule module;

  public AppConfigurationModule_ProvideAppConfigurationServiceFactory(AppConfigurationModule module) {
    this.module = module;
  }

  @Override
  public AppConfigurationService get() {
    return provideAppConfigurationService(module);
  }

  public static AppConfigurationModule_ProvideAppConfigurationServiceFactory create(
      AppConfigurationModule module) {
    return new AppConfigurationModule_ProvideAppConfigurationServiceFactory(module);
  }

  public static AppConfigurationService provideAppConfigurationService(
      AppConfigurationModule instance) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideAppConfigurationService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
