/*
 * Exposes the module's service-state method as a Provider, delegating to the module on each get
 * with no caching of its own.
 */
package obg.authentication.ioc;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import obg.authentication.state.AuthenticationServiceState;

public final class AuthenticationModule_ProvideAuthenticationServiceStateFactory implements Provider<AuthenticationServiceState> {
  private final AuthenticationModule module;

  public AuthenticationModule_ProvideAuthenticationServiceStateFactory(
      AuthenticationModule module) {
    this.module = module;
  }

  public static AuthenticationModule_ProvideAuthenticationServiceStateFactory create(
      AuthenticationModule module) {
    return new AuthenticationModule_ProvideAuthenticationServiceStateFactory(module);
  }

  /**
   * Turns a null from the module into an immediate NullPointerException with the given message
   * instead of passing null on to callers.
   */
  public static AuthenticationServiceState provideAuthenticationServiceState(
      AuthenticationModule module) {
    return Preconditions.checkNotNull(module.provideAuthenticationServiceState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthenticationServiceState get() {
    // Each call reaches the module again.
    return provideAuthenticationServiceState(module);
  }
}
