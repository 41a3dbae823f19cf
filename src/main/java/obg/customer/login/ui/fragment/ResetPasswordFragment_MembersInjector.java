package obg.customer.login.ui.fragment;

import obg.authentication.service.AuthenticationService;
import obg.common.core.tracking.TrackingBroker;
import obg.common.ui.navigation.NavigationController;

/**
 * Sets the three fields of ResetPasswordFragment. trackingBroker has to be set before the
 * fragment's initializer calls track, which holds as long as injection stays the first statement
 * there.
 */
public final class ResetPasswordFragment_MembersInjector implements c6.a_2<ResetPasswordFragment> {
  private final m6.a_2<AuthenticationService> authenticationServiceProvider;

  private final m6.a_2<NavigationController> navigationControllerProvider;

  private final m6.a_2<TrackingBroker> trackingBrokerProvider;

  public ResetPasswordFragment_MembersInjector(
      m6.a_2<AuthenticationService> authenticationServiceProvider,
      m6.a_2<NavigationController> navigationControllerProvider,
      m6.a_2<TrackingBroker> trackingBrokerProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.trackingBrokerProvider = trackingBrokerProvider;
  }

  public static c6.a_2<ResetPasswordFragment> create(
      m6.a_2<AuthenticationService> authenticationServiceProvider,
      m6.a_2<NavigationController> navigationControllerProvider,
      m6.a_2<TrackingBroker> trackingBrokerProvider) {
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

  public static void injectTrackingBroker(ResetPasswordFragment instance,
      TrackingBroker trackingBroker) {
    instance.trackingBroker = trackingBroker;
  }

  /**
   * Injection order does not matter for correctness here, since nothing is used until all three
   * calls have returned.
   */
  @Override
  public void injectMembers(ResetPasswordFragment instance) {
    injectAuthenticationService(instance, authenticationServiceProvider.get());
    injectNavigationController(instance, navigationControllerProvider.get());
    injectTrackingBroker(instance, trackingBrokerProvider.get());
  }
}
