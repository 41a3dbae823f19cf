/*
 * Bridges the module's PIN service method to a Provider, calling the module afresh on each get.
 */
package obg.authentication.ioc;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import obg.authentication.service.PINService;

public final class AuthenticationModule_ProvidePINServiceFactory implements Provider<PINService> {
  private final AuthenticationModule module;

  public AuthenticationModule_ProvidePINServiceFactory(AuthenticationModule module) {
    this.module = module;
  }

  public static AuthenticationModule_ProvidePINServiceFactory create(AuthenticationModule module) {
    return new AuthenticationModule_ProvidePINServiceFactory(module);
  }

  /**
   * A null from the module fails here with a NullPointerException and the given message rather
   * than reaching the caller.
   */
  public static PINService providePINService(AuthenticationModule module) {
    return Preconditions.checkNotNull(module.providePINService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PINService get() {
    return providePINService(module);
  }
}
