package obg.customer.login.ui.fragment;

import obg.common.ui.navigation.NavigationController;

/**
 * Sets the single navigationController field of ResetPasswordEmailSentFragment from its provider
 * each time injectMembers is called.
 */
public final class ResetPasswordEmailSentFragment_MembersInjector implements c6.a_2<ResetPasswordEmailSentFragment> {
  private final m6.a_2<NavigationController> navigationControllerProvider;

  public ResetPasswordEmailSentFragment_MembersInjector(
      m6.a_2<NavigationController> navigationControllerProvider) {
    this.navigationControllerProvider = navigationControllerProvider;
  }

  public static c6.a_2<ResetPasswordEmailSentFragment> create(
      m6.a_2<NavigationController> navigationControllerProvider) {
    return new ResetPasswordEmailSentFragment_MembersInjector(navigationControllerProvider);
  }

  public static void injectNavigationController(ResetPasswordEmailSentFragment instance,
      NavigationController navigationController) {
    instance.navigationController = navigationController;
  }

  @Override
  public void injectMembers(ResetPasswordEmailSentFragment instance) {
    injectNavigationController(instance, navigationControllerProvider.get());
  }
}
