/*
 * Copies three dependencies into a LoginContainerFragment: the navigation controller, the PIN
 * service and the configuration service. The component builds one injector through create() with
 * its providers and keeps it. Each injectMembers call then asks every provider once and writes the
 * result straight into the fragment's fields, with no setters in between.
 */
package obg.customer.login.ui.fragment;

import obg.authentication.service.PINService;
import obg.common.core.configuration.ConfigurationService;
import obg.common.ui.navigation.NavigationController;

public final class LoginContainerFragment_MembersInjector implements dagger.MembersInjector<LoginContainerFragment> {
  private final javax.inject.Provider<NavigationController> navigationControllerProvider;

  private final javax.inject.Provider<PINService> pinServiceProvider;

  private final javax.inject.Provider<ConfigurationService> configurationServiceProvider;

  public LoginContainerFragment_MembersInjector(
      javax.inject.Provider<NavigationController> navigationControllerProvider,
      javax.inject.Provider<PINService> pinServiceProvider,
      javax.inject.Provider<ConfigurationService> configurationServiceProvider) {
    this.navigationControllerProvider = navigationControllerProvider;
    this.pinServiceProvider = pinServiceProvider;
    this.configurationServiceProvider = configurationServiceProvider;
  }

  /**
   * Static factory with the same effect as the constructor. It is the form the component calls
   * while it builds its injectors.
   */
  public static dagger.MembersInjector<LoginContainerFragment> create(
      javax.inject.Provider<NavigationController> navigationControllerProvider,
      javax.inject.Provider<PINService> pinServiceProvider,
      javax.inject.Provider<ConfigurationService> configurationServiceProvider) {
    return new LoginContainerFragment_MembersInjector(navigationControllerProvider, pinServiceProvider, configurationServiceProvider);
  }

  @Override
  public void injectMembers(LoginContainerFragment instance) {
    // Each call asks all three providers again, so what a fragment receives depends on whether the
    // providers hand out new or shared objects.
    instance.navigationController = navigationControllerProvider.get();
    instance.pinService = pinServiceProvider.get();
    instance.configurationService = configurationServiceProvider.get();
  }
}
