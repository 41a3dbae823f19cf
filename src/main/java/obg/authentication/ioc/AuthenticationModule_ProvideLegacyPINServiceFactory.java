/*
 * Wraps the module's legacy PIN service method as a Provider; every get goes back to the module
 * instead of reusing an earlier result.
 */
package obg.authentication.ioc;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import obg.authentication.service.LegacyPINService;

public final class AuthenticationModule_ProvideLegacyPINServiceFactory implements Provider<LegacyPINService> {
  private final AuthenticationModule module;

  public AuthenticationModule_ProvideLegacyPINServiceFactory(AuthenticationModule module) {
    this.module = module;
  }

  public static AuthenticationModule_ProvideLegacyPINServiceFactory create(
      AuthenticationModule module) {
    return new AuthenticationModule_ProvideLegacyPINServiceFactory(module);
  }

  /**
   * Throws a NullPointerException with the given message if the module returns null, so consumers
   * never see a null service.
   */
  public static LegacyPINService provideLegacyPINService(AuthenticationModule module) {
    return Preconditions.checkNotNull(module.provideLegacyPINService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LegacyPINService get() {
    return provideLegacyPINService(module);
  }
}
