/*
 * Dagger member injector for LoginBaseFragment. It sets the package-private navigationController
 * field to one value taken from the provider on each injectMembers call.
 */
package obg.customer.login.ui.fragment;

import obg.common.ui.navigation.NavigationController;

public final class LoginBaseFragment_MembersInjector implements dagger.MembersInjector<LoginBaseFragment> {
  private final javax.inject.Provider<NavigationController> navigationControllerProvider;

  public LoginBaseFragment_MembersInjector(
      javax.inject.Provider<NavigationController> navigationControllerProvider) {
    this.navigationControllerProvider = navigationControllerProvider;
  }

  public static dagger.MembersInjector<LoginBaseFragment> create(
      javax.inject.Provider<NavigationController> navigationControllerProvider) {
    return new LoginBaseFragment_MembersInjector(navigationControllerProvider);
  }

  /**
   * Static so that the field can be set with a value obtained elsewhere, without a provider.
   */
  public static void injectNavigationController(LoginBaseFragment instance,
      NavigationController navigationController) {
    instance.navigationController = navigationController;
  }

  @Override
  public void injectMembers(LoginBaseFragment instance) {
    injectNavigationController(instance, navigationControllerProvider.get());
  }
}
