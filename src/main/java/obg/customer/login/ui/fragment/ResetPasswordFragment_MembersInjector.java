/*
 * Sets the AuthenticationService, NavigationController and TrackingBroker fields of a
 * ResetPasswordFragment from javax.inject providers under the dagger.MembersInjector contract. The
 * constructor and create only store the providers, and injectMembers resolves each one once and
 * assigns it through a public static setter.
 */
package obg.customer.login.ui.fragment;

import obg.authentication.service.AuthenticationService;
import obg.common.core.tracking.TrackingBroker;
import obg.common.ui.navigation.NavigationController;

public final class ResetPasswordFragment_MembersInjector implements dagger.MembersInjector<ResetPasswordFragment> {
  private final javax.inject.Provider<AuthenticationService> authenticationServiceProvider;

  private final javax.inject.Provider<NavigationController> navigationControllerProvider;

  /**
   * The fragment calls trackingBroker.track in its initializer right after inject(this). This
   * dependency must therefore be set by the end of injection, or that call reaches a null field.
   */
  private final javax.inject.Provider<TrackingBroker> trackingBrokerProvider;

  public ResetPasswordFragment_MembersInjector(
      javax.inject.Provider<AuthenticationService> authenticationServiceProvider,
      javax.inject.Provider<NavigationController> navigationControllerProvider,
      javax.inject.Provider<TrackingBroker> trackingBrokerProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.trackingBrokerProvider = trackingBrokerProvider;
  }

  public static dagger.MembersInjector<ResetPasswordFragment> create(
      javax.inject.Provider<AuthenticationService> authenticationServiceProvider,
      javax.inject.Provider<NavigationController> navigationControllerProvider,
      javax.inject.Provider<TrackingBroker> trackingBrokerProvider) {
    return new ResetPasswordFragment_MembersInjector(authenticationServiceProvider, navigationControllerProvider, trackingBrokerProvider);
  }

  public static void injectAuthenticationService(ResetPasswordFragment instance,
      AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }

  public static void injectNavigationController(ResetPasswordFragment instance,
      NavigationController navigationController) {
    instance.navigationController = navigationController;
  }

  /**
   * Writes the field directly with no checks, like the other setters, so the fields must stay
   * visible from this package.
   */
  public static void injectTrackingBroker(ResetPasswordFragment instance,
      TrackingBroker trackingBroker) {
    instance.trackingBroker = trackingBroker;
  }

  /**
   * Assigns the fields in declaration order, so a provider that throws leaves the fields after it
   * unset.
   */
  @Override
  public void injectMembers(ResetPasswordFragment instance) {
    injectAuthenticationService(instance, authenticationServiceProvider.get());
    injectNavigationController(instance, navigationControllerProvider.get());
    injectTrackingBroker(instance, trackingBrokerProvider.get());
  }
}
