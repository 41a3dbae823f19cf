/*
 * Sets the single NavigationController field of a ResetPasswordEmailSentFragment from a
 * javax.inject provider. create wraps the provider, and each injectMembers call resolves it once
 * and assigns it through the public static setter.
 */
package obg.customer.login.ui.fragment;

import obg.common.ui.navigation.NavigationController;

public final class ResetPasswordEmailSentFragment_MembersInjector implements dagger.MembersInjector<ResetPasswordEmailSentFragment> {
  private final javax.inject.Provider<NavigationController> navigationControllerProvider;

  public ResetPasswordEmailSentFragment_MembersInjector(
      javax.inject.Provider<NavigationController> navigationControllerProvider) {
    this.navigationControllerProvider = navigationControllerProvider;
  }

  public static dagger.MembersInjector<ResetPasswordEmailSentFragment> create(
      javax.inject.Provider<NavigationController> navigationControllerProvider) {
    return new ResetPasswordEmailSentFragment_MembersInjector(navigationControllerProvider);
  }

  /**
   * Writes the field directly, so the field must stay visible from this package. A null argument
   * is stored unchanged.
   */
  public static void injectNavigationController(ResetPasswordEmailSentFragment instance,
      NavigationController navigationController) {
    instance.navigationController = navigationController;
  }

  @Override
  public void injectMembers(ResetPasswordEmailSentFragment instance) {
    injectNavigationController(instance, navigationControllerProvider.get());
  }
}
