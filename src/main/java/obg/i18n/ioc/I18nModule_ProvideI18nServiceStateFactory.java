/*
 * Dagger provider that builds an I18nState by calling the module's provider method on every get(),
 * with no caching of its own.
 */
package obg.i18n.ioc;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import obg.i18n.state.I18nState;

public final class I18nModule_ProvideI18nServiceStateFactory implements Provider<I18nState> {
  private final I18nModule module;

  public I18nModule_ProvideI18nServiceStateFactory(I18nModule module) {
    this.module = module;
  }

  @Override
  public I18nState get() {
    return provideI18nServiceState(module);
  }

  public static I18nModule_ProvideI18nServiceStateFactory create(I18nModule module) {
    return new I18nModule_ProvideI18nServiceStateFactory(module);
  }

  /** Proxies {@link I18nModule#provideI18nServiceState()}. */
  public static I18nState provideI18nServiceState(I18nModule instance) {
    // A null from the module is turned into a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
            instance.provideI18nServiceState(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
