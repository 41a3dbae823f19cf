/*
 * Fills the four package-visible fields of an AuthenticationBootstrap from providers. The
 * providers are captured once at construction. Each injectMembers call then asks every provider
 * for a value and writes it through the matching static setter, so a provider that returns a new
 * object per call gives each instance its own. The static setters can also be called alone to set
 * a single field.
 */
package obg.authentication.bootstrapping;

import dagger.MembersInjector;

import javax.inject.Provider;
import obg.authentication.service.AuthenticationService;
import obg.authentication.state.AuthenticationServiceState;
import obg.common.core.feature.FeatureRegistry;
import obg.common.core.state.GlobalState;

public final class AuthenticationBootstrap_MembersInjector implements MembersInjector<AuthenticationBootstrap> {
  /**
   * Providers are held rather than their values, so nothing is obtained until injectMembers runs.
   */
  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<FeatureRegistry> featureRegistryProvider;

  private final Provider<GlobalState> globalStateProvider;

  private final Provider<AuthenticationServiceState> authenticationServiceStateProvider;

  public AuthenticationBootstrap_MembersInjector(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<FeatureRegistry> featureRegistryProvider,
      Provider<GlobalState> globalStateProvider,
      Provider<AuthenticationServiceState> authenticationServiceStateProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.featureRegistryProvider = featureRegistryProvider;
    this.globalStateProvider = globalStateProvider;
    this.authenticationServiceStateProvider = authenticationServiceStateProvider;
  }

  /**
   * Same as the constructor. The argument order here follows the constructor, which differs from
   * the field order declared on AuthenticationBootstrap.
   */
  public static MembersInjector<AuthenticationBootstrap> create(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<FeatureRegistry> featureRegistryProvider, Provider<GlobalState> globalStateProvider,
      Provider<AuthenticationServiceState> authenticationServiceStateProvider) {
    return new AuthenticationBootstrap_MembersInjector(
        authenticationServiceProvider,
        featureRegistryProvider,
        globalStateProvider,
        authenticationServiceStateProvider);
  }

  /**
   * Direct field writes work only because AuthenticationBootstrap keeps its fields package-private
   * in this same package.
   */
  public static void injectAuthenticationService(AuthenticationBootstrap instance,
      AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }

  public static void injectAuthenticationServiceState(AuthenticationBootstrap instance,
      AuthenticationServiceState authenticationServiceState) {
    instance.authenticationServiceState = authenticationServiceState;
  }

  public static void injectFeatureRegistry(AuthenticationBootstrap instance,
      FeatureRegistry featureRegistry) {
    instance.featureRegistry = featureRegistry;
  }

  public static void injectGlobalState(AuthenticationBootstrap instance,
      GlobalState globalState) {
    instance.globalState = globalState;
  }

  /**
   * Each provider's get runs once per call, in the order written; a provider that throws stops
   * injection and leaves the later fields unset.
   */
  @Override
  public void injectMembers(AuthenticationBootstrap instance) {
    injectAuthenticationService(instance, authenticationServiceProvider.get());
    injectFeatureRegistry(instance, featureRegistryProvider.get());
    injectGlobalState(instance, globalStateProvider.get());
    injectAuthenticationServiceState(instance, authenticationServiceStateProvider.get());
  }
}
