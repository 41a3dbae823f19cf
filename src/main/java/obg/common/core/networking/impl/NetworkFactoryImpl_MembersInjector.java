/*
 * Dagger members injector that fills NetworkFactoryImpl's package-private configurationService and
 * parserProvider from two providers. The constructor of NetworkFactoryImpl reads both fields right
 * after its inject call, so both must be set by then.
 */
package obg.common.core.networking.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import obg.common.core.configuration.ConfigurationService;
import obg.common.core.parser.ParserProvider;

public final class NetworkFactoryImpl_MembersInjector implements MembersInjector<NetworkFactoryImpl> {
  private final Provider<ConfigurationService> configurationServiceProvider;

  private final Provider<ParserProvider> parserProvider;

  public NetworkFactoryImpl_MembersInjector(Provider<ConfigurationService> configurationServiceProvider,
      Provider<ParserProvider> parserProvider) {
    this.configurationServiceProvider = configurationServiceProvider;
    this.parserProvider = parserProvider;
  }

  public static MembersInjector<NetworkFactoryImpl> create(Provider<ConfigurationService> configurationServiceProvider,
      Provider<ParserProvider> parserProvider) {
    return new NetworkFactoryImpl_MembersInjector(configurationServiceProvider, parserProvider);
  }

  @Override
  public void injectMembers(NetworkFactoryImpl instance) {
    // Each call asks both providers anew, so the instances depend on how the bindings are scoped.
    injectConfigurationService(instance, configurationServiceProvider.get());
    injectParserProvider(instance, parserProvider.get());
  }

  public static void injectConfigurationService(NetworkFactoryImpl instance, ConfigurationService configurationService) {
    // The static setters let callers fill a field without going through a provider.
    instance.configurationService = configurationService;
  }

  public static void injectParserProvider(NetworkFactoryImpl instance, ParserProvider parserProvider) {
    instance.parserProvider = parserProvider;
  }
}
