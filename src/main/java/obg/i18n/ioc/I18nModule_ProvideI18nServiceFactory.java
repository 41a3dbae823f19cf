/*
 * Dagger provider that builds an I18nService by calling the module's provider method on every
 * get(), with no caching of its own.
 */
package obg.i18n.ioc;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import obg.i18n.service.I18nService;

public final class I18nModule_ProvideI18nServiceFactory implements Provider<I18nService> {
  private final I18nModule module;

  public I18nModule_ProvideI18nServiceFactory(I18nModule module) {
    this.module = module;
  }

  @Override
  public I18nService get() {
    return provideI18nService(module);
  }

  public static I18nModule_ProvideI18nServiceFactory create(I18nModule module) {
    return new I18nModule_ProvideI18nServiceFactory(module);
  }

  /** Proxies {@link I18nModule#provideI18nService()}. */
  public static I18nService provideI18nService(I18nModule instance) {
    // A null from the module is turned into a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
            instance.provideI18nService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
