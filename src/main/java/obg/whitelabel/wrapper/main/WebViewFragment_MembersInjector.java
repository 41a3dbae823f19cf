/*
 * Fills the dependency fields of an already constructed WebViewFragment, following Dagger's
 * members-injection contract. Ten providers are captured once at construction. Each injectMembers
 * call asks every provider for a value and writes it straight into the matching field of the
 * fragment, so those fields must stay non-private and in this package. The static inject methods
 * each set a single field; injectMembers delegates to them, and they can also be called alone with
 * a ready value.
 */
package obg.whitelabel.wrapper.main;

import android.webkit.CookieManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import obg.authentication.service.AuthenticationService;
import obg.authentication.service.Session;
import obg.common.core.configuration.ConfigurationService;
import obg.common.core.device.AppInformationFactory;
import obg.common.core.expressions.ExpressionFactory;
import obg.common.core.locale.LocaleService;
import obg.common.core.parser.ParserProvider;
import obg.whitelabel.wrapper.service.fileupload.WebFileUploadService;
import obg.whitelabel.wrapper.service.location.WebLocationDetectionService;

/**
 * Holds only providers, never resolved objects, so one injector can be applied to several
 * fragments, and each fragment gets its values from new get calls.
 */
public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<ConfigurationService> configurationServiceProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<AppInformationFactory> appInformationFactoryProvider;

  private final Provider<ParserProvider> parserProvider;

  private final Provider<LocaleService> localeServiceProvider;

  private final Provider<ExpressionFactory> expressionFactoryProvider;

  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<WebFileUploadService> webFileUploadServiceProvider;

  private final Provider<WebLocationDetectionService> webLocationDetectionServiceProvider;

  /**
   * Stores the providers without calling them. Nothing is resolved until injectMembers runs, so a
   * provider that cannot supply a value only fails at that point.
   */
  public WebViewFragment_MembersInjector(
      Provider<CookieManager> cookieManagerProvider,
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<Session> sessionProvider,
      Provider<AppInformationFactory> appInformationFactoryProvider,
      Provider<ParserProvider> parserProvider,
      Provider<LocaleService> localeServiceProvider,
      Provider<ExpressionFactory> expressionFactoryProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<WebFileUploadService> webFileUploadServiceProvider,
      Provider<WebLocationDetectionService> webLocationDetectionServiceProvider) {
    this.cookieManagerProvider = cookieManagerProvider;
    this.configurationServiceProvider = configurationServiceProvider;
    this.sessionProvider = sessionProvider;
    this.appInformationFactoryProvider = appInformationFactoryProvider;
    this.parserProvider = parserProvider;
    this.localeServiceProvider = localeServiceProvider;
    this.expressionFactoryProvider = expressionFactoryProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.webFileUploadServiceProvider = webFileUploadServiceProvider;
    this.webLocationDetectionServiceProvider = webLocationDetectionServiceProvider;
  }

  /**
   * Static factory that passes its ten arguments to the constructor in the same order. Every
   * parameter has a distinct type, so a misordered call fails to compile instead of wiring the
   * wrong service into a field.
   */
  public static MembersInjector<WebViewFragment> create(
      Provider<CookieManager> cookieManagerProvider,
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<Session> sessionProvider, Provider<AppInformationFactory> appInformationFactoryProvider,
      Provider<ParserProvider> parserProvider, Provider<LocaleService> localeServiceProvider,
      Provider<ExpressionFactory> expressionFactoryProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<WebFileUploadService> webFileUploadServiceProvider,
      Provider<WebLocationDetectionService> webLocationDetectionServiceProvider) {
    return new WebViewFragment_MembersInjector(cookieManagerProvider, configurationServiceProvider, sessionProvider, appInformationFactoryProvider, parserProvider, localeServiceProvider, expressionFactoryProvider, authenticationServiceProvider, webFileUploadServiceProvider, webLocationDetectionServiceProvider);
  }

  /**
   * Plain field write with no check: passing null leaves the fragment's appInformationFactory
   * null, and a null instance throws NullPointerException.
   */
  public static void injectAppInformationFactory(WebViewFragment instance,
                                                 AppInformationFactory appInformationFactory) {
    instance.appInformationFactory = appInformationFactory;
  }

  public static void injectAuthenticationService(WebViewFragment instance,
                                                 AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }

  public static void injectConfigurationService(WebViewFragment instance,
                                                ConfigurationService configurationService) {
    instance.configurationService = configurationService;
  }

  public static void injectCookieManager(WebViewFragment instance, CookieManager cookieManager) {
    instance.cookieManager = cookieManager;
  }

  public static void injectExpressionFactory(WebViewFragment instance,
                                             ExpressionFactory expressionFactory) {
    instance.expressionFactory = expressionFactory;
  }

  public static void injectLocaleService(WebViewFragment instance, LocaleService localeService) {
    instance.localeService = localeService;
  }

  public static void injectParserProvider(WebViewFragment instance, ParserProvider parserProvider
  ) {
    instance.parserProvider = parserProvider;
  }

  public static void injectSession(WebViewFragment instance, Session session) {
    instance.session = session;
  }

  public static void injectWebFileUploadService(WebViewFragment instance,
                                                WebFileUploadService webFileUploadService) {
    instance.webFileUploadService = webFileUploadService;
  }

  public static void injectWebLocationDetectionService(WebViewFragment
                                                                                  instance,
                                                       WebLocationDetectionService webLocationDetectionService) {
    instance.webLocationDetectionService = webLocationDetectionService;
  }

  /**
   * Resolves and assigns in a fixed order, cookie manager first and location detection service
   * last. If a provider throws partway, the fields written by earlier lines keep their new values.
   * The later fields keep whatever the fragment already held.
   */
  @Override
  public void injectMembers(WebViewFragment instance) {
    // A null instance is only detected here, after the cookie manager provider has already been
    // asked for a value, because the argument is evaluated before the field write.
    injectCookieManager(instance, cookieManagerProvider.get());
    injectConfigurationService(instance, configurationServiceProvider.get());
    injectSession(instance, sessionProvider.get());
    injectAppInformationFactory(instance, appInformationFactoryProvider.get());
    injectParserProvider(instance, parserProvider.get());
    injectLocaleService(instance, localeServiceProvider.get());
    injectExpressionFactory(instance, expressionFactoryProvider.get());
    injectAuthenticationService(instance, authenticationServiceProvider.get());
    injectWebFileUploadService(instance, webFileUploadServiceProvider.get());
    injectWebLocationDetectionService(instance, webLocationDetectionServiceProvider.get());
  }
}
