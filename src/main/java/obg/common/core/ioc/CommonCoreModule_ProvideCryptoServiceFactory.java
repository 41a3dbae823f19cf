/*
 * Provider of CryptoService that asks the wrapped CommonCoreModule each time get is called and
 * rejects null.
 */
package obg.common.core.ioc;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import obg.common.core.secure.CryptoService;

public final class CommonCoreModule_ProvideCryptoServiceFactory implements Provider<CryptoService> {
  private final CommonCoreModule module;

  public CommonCoreModule_ProvideCryptoServiceFactory(CommonCoreModule module) {
    this.module = module;
  }

  @Override
  public CryptoService get() {
    // No state is kept between calls.
    return provideCryptoService(module);
  }

  public static CommonCoreModule_ProvideCryptoServiceFactory create(CommonCoreModule module) {
    return new CommonCoreModule_ProvideCryptoServiceFactory(module);
  }

  public static CryptoService provideCryptoService(CommonCoreModule module) {
    // The default module hands AESCryptoService to ReflectionHelper.singleton; a subclass override
    // that returns null makes this throw NullPointerException.
    return Preconditions.checkNotNull(module.provideCryptoService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
