/*
 * Implements Dagger's MembersInjector for TermsAndConditionsFragment by holding one Provider per
 * dependency and writing each provided instance into the fragment's package-private fields. Either
 * create or the constructor receives the seven providers, and injectMembers then calls get() on
 * each and passes the result to a matching static inject method. Being in the same package as the
 * fragment is what lets the static methods assign fields that are not public. The static methods
 * can also be called on their own to set a single field.
 */
package obg.customer.login.ui.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import obg.authentication.service.AuthenticationService;
import obg.authentication.service.PINService;
import obg.common.core.configuration.ConfigurationService;
import obg.common.ui.dialog.DialogFactory;
import obg.common.ui.navigation.NavigationController;
import obg.content.service.ContentService;
import obg.customers.service.CustomersService;

/**
 * Holds no state besides the providers, so one injector can be reused for many fragment instances.
 */
public final class TermsAndConditionsFragment_MembersInjector implements MembersInjector<TermsAndConditionsFragment> {
  /**
   * Each provider is asked for a value only inside injectMembers, so object creation is deferred
   * until a fragment is actually injected.
   */
  private final Provider<ContentService> contentServiceProvider;

  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<CustomersService> customersServiceProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  private final Provider<ConfigurationService> configurationServiceProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  private final Provider<PINService> pinServiceProvider;

  /**
   * The parameter order must match the order used by create and by whatever builds this injector;
   * all seven have distinct types.
   */
  public TermsAndConditionsFragment_MembersInjector(
      Provider<ContentService> contentServiceProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<CustomersService> customersServiceProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<PINService> pinServiceProvider) {
    this.contentServiceProvider = contentServiceProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.customersServiceProvider = customersServiceProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.configurationServiceProvider = configurationServiceProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.pinServiceProvider = pinServiceProvider;
  }

  /**
   * Static factory equivalent to the constructor, returned as the MembersInjector interface type.
   */
  public static MembersInjector<TermsAndConditionsFragment> create(
      Provider<ContentService> contentServiceProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<CustomersService> customersServiceProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<PINService> pinServiceProvider) {
    return new TermsAndConditionsFragment_MembersInjector(contentServiceProvider, authenticationServiceProvider, customersServiceProvider, navigationControllerProvider, configurationServiceProvider, dialogFactoryProvider, pinServiceProvider);
  }

  /**
   * Calls get() on every provider each time it runs, so whether two fragments share a service
   * instance depends on each provider's scope. The seven assignments do not depend on each other.
   */
  @Override
  public void injectMembers(TermsAndConditionsFragment instance) {
    injectContentService(instance, contentServiceProvider.get());
    injectAuthenticationService(instance, authenticationServiceProvider.get());
    injectCustomersService(instance, customersServiceProvider.get());
    injectNavigationController(instance, navigationControllerProvider.get());
    injectConfigurationService(instance, configurationServiceProvider.get());
    injectDialogFactory(instance, dialogFactoryProvider.get());
    injectPinService(instance, pinServiceProvider.get());
  }

  /**
   * Direct field assignment; calling this on a fragment that has already been injected replaces
   * the earlier value.
   */
  public static void injectContentService(TermsAndConditionsFragment instance,
      ContentService contentService) {
    instance.contentService = contentService;
  }

  public static void injectAuthenticationService(TermsAndConditionsFragment
      instance, AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }

  public static void injectCustomersService(TermsAndConditionsFragment instance,
      CustomersService customersService) {
    instance.customersService = customersService;
  }

  public static void injectNavigationController(TermsAndConditionsFragment
      instance, NavigationController navigationController) {
    instance.navigationController = navigationController;
  }

  public static void injectConfigurationService(TermsAndConditionsFragment
      instance, ConfigurationService configurationService) {
    instance.configurationService = configurationService;
  }

  public static void injectDialogFactory(TermsAndConditionsFragment instance,
      DialogFactory dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }

  /**
   * pinService is the last dependency set, and login() reads it only after a successful login.
   */
  public static void injectPinService(TermsAndConditionsFragment instance,
      PINService pinService) {
    instance.pinService = pinService;
  }
}
