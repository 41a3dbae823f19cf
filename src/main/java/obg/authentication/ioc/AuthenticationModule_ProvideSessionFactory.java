/*
 * Supplies the Session through a Provider by calling the module's session method each time get
 * runs.
 */
package obg.authentication.ioc;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import obg.authentication.service.Session;

public final class AuthenticationModule_ProvideSessionFactory implements Provider<Session> {
  private final AuthenticationModule module;

  public AuthenticationModule_ProvideSessionFactory(AuthenticationModule module) {
    this.module = module;
  }

  public static AuthenticationModule_ProvideSessionFactory create(AuthenticationModule module) {
    return new AuthenticationModule_ProvideSessionFactory(module);
  }

  /**
   * Null is not allowed: a null session from the module throws a NullPointerException with this
   * message.
   */
  public static Session provideSession(AuthenticationModule module) {
    return Preconditions.checkNotNull(module.provideSession(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Session get() {
    return provideSession(module);
  }
}
