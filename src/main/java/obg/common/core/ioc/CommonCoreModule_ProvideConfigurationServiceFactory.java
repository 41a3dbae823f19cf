/*
 * Forwards each request for ConfigurationService to the wrapped CommonCoreModule and turns a null
 * answer into an exception.
 */
package obg.common.core.ioc;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import obg.common.core.configuration.ConfigurationService;

public final class CommonCoreModule_ProvideConfigurationServiceFactory implements Provider<ConfigurationService> {
  /**
   * Fixed at construction and shared by every get call; it is not null-checked before use.
   */
  private final CommonCoreModule module;

  public CommonCoreModule_ProvideConfigurationServiceFactory(CommonCoreModule module) {
    this.module = module;
  }

  @Override
  public ConfigurationService get() {
    return provideConfigurationService(module);
  }

  public static CommonCoreModule_ProvideConfigurationServiceFactory create(CommonCoreModule module) {
    return new CommonCoreModule_ProvideConfigurationServiceFactory(module);
  }

  public static ConfigurationService provideConfigurationService(CommonCoreModule module) {
    // Goes through provideConfigurationService, so overriding createConfigurationService in a
    // module subclass changes what is returned here.
    return Preconditions.checkNotNull(module.provideConfigurationService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
