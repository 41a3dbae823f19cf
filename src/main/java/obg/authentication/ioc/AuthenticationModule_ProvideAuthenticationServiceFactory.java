/*
 * Adapts the module's authentication-service method to a Provider; get caches nothing and calls
 * the module again on every request.
 */
package obg.authentication.ioc;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import obg.authentication.service.AuthenticationService;

public final class AuthenticationModule_ProvideAuthenticationServiceFactory implements Provider<AuthenticationService> {
  private final AuthenticationModule module;

  public AuthenticationModule_ProvideAuthenticationServiceFactory(AuthenticationModule module) {
    this.module = module;
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static AuthenticationModule_ProvideAuthenticationServiceFactory create(
      AuthenticationModule module) {
    return new AuthenticationModule_ProvideAuthenticationServiceFactory(module);
  }

  /**
   * A null result from the module is rejected with a NullPointerException carrying this message,
   * so callers never receive null here.
   */
  public static AuthenticationService provideAuthenticationService(AuthenticationModule module) {
    return Preconditions.checkNotNull(module.provideAuthenticationService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthenticationService get() {
    return provideAuthenticationService(module);
  }
}
