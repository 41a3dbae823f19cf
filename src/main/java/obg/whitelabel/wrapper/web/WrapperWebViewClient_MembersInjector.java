/*
 * Sets the four injected fields of a WrapperWebViewClient, following the Dagger members-injection
 * contract. Providers are stored at construction. Each injectMembers call reads all four and
 * writes them into the client's package-visible fields. The client reads configurationService when
 * filtering page-load errors and inputMethodManager when Enter is released, so both need a value
 * before the web view starts raising callbacks.
 */
package obg.whitelabel.wrapper.web;

import android.view.inputmethod.InputMethodManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import obg.common.core.configuration.ConfigurationService;
import obg.common.core.expressions.ExpressionFactory;
import obg.common.core.locale.LocaleService;

public final class WrapperWebViewClient_MembersInjector implements MembersInjector<WrapperWebViewClient> {
  private final Provider<ConfigurationService> configurationServiceProvider;

  private final Provider<LocaleService> localeServiceProvider;

  private final Provider<ExpressionFactory> expressionFactoryProvider;

  private final Provider<InputMethodManager> inputMethodManagerProvider;

  /**
   * Keeps the providers unresolved; get is called only from injectMembers.
   */
  public WrapperWebViewClient_MembersInjector(
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<LocaleService> localeServiceProvider,
      Provider<ExpressionFactory> expressionFactoryProvider,
      Provider<InputMethodManager> inputMethodManagerProvider) {
    this.configurationServiceProvider = configurationServiceProvider;
    this.localeServiceProvider = localeServiceProvider;
    this.expressionFactoryProvider = expressionFactoryProvider;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
  }

  public static MembersInjector<WrapperWebViewClient> create(
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<LocaleService> localeServiceProvider,
      Provider<ExpressionFactory> expressionFactoryProvider,
      Provider<InputMethodManager> inputMethodManagerProvider) {
    // Arguments pass straight through in parameter order. The four types differ, so a swapped call
    // does not compile.
    return new WrapperWebViewClient_MembersInjector(configurationServiceProvider, localeServiceProvider, expressionFactoryProvider, inputMethodManagerProvider);
  }

  public static void injectConfigurationService(WrapperWebViewClient instance,
                                                ConfigurationService configurationService) {
    instance.configurationService = configurationService;
  }

  public static void injectExpressionFactory(WrapperWebViewClient instance,
                                             ExpressionFactory expressionFactory) {
    instance.expressionFactory = expressionFactory;
  }

  public static void injectInputMethodManager(WrapperWebViewClient instance,
                                              InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  public static void injectLocaleService(WrapperWebViewClient instance,
                                         LocaleService localeService) {
    instance.localeService = localeService;
  }

  /**
   * Writes follow the order of the calls below. A provider that throws stops the remaining writes,
   * so the later fields keep their previous values, which are null on a freshly built client.
   */
  @Override
  public void injectMembers(WrapperWebViewClient instance) {
    injectConfigurationService(instance, configurationServiceProvider.get());
    injectLocaleService(instance, localeServiceProvider.get());
    injectExpressionFactory(instance, expressionFactoryProvider.get());
    injectInputMethodManager(instance, inputMethodManagerProvider.get());
  }
}
