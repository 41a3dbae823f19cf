/*
 * Supplies LocaleService by forwarding each get to provideLanguageService on the wrapped
 * CommonCoreModule and rejecting null.
 */
package obg.common.core.ioc;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import obg.common.core.locale.LocaleService;

public final class CommonCoreModule_ProvideLanguageServiceFactory implements Provider<LocaleService> {
  private final CommonCoreModule module;

  public CommonCoreModule_ProvideLanguageServiceFactory(CommonCoreModule module) {
    this.module = module;
  }

  @Override
  public LocaleService get() {
    return provideLanguageService(module);
  }

  public static CommonCoreModule_ProvideLanguageServiceFactory create(CommonCoreModule module) {
    return new CommonCoreModule_ProvideLanguageServiceFactory(module);
  }

  public static LocaleService provideLanguageService(CommonCoreModule module) {
    // The module's default is ReflectionHelper.singleton of LocaleServiceImpl; a null from an
    // override throws NullPointerException here.
    return Preconditions.checkNotNull(module.provideLanguageService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
