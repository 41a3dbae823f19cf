/*
 * Dagger injector that sets OBGValidationPostProcessor's parserProvider. The common core component
 * builds it with the parser provider it shares among several injectors, and the processor's
 * constructor triggers it. injectMembers fetches from the provider on each call. The static
 * injectParserProvider assigns a given value directly.
 */
package obg.common.core.networking;

import dagger.MembersInjector;

import javax.inject.Provider;

import obg.common.core.parser.ParserProvider;

public final class OBGValidationPostProcessor_MembersInjector implements MembersInjector<OBGValidationPostProcessor> {
  private final Provider<ParserProvider> parserProvider;

  public OBGValidationPostProcessor_MembersInjector(Provider<ParserProvider> parserProvider) {
    this.parserProvider = parserProvider;
  }

  public static MembersInjector<OBGValidationPostProcessor> create(Provider<ParserProvider> parserProvider) {
    return new OBGValidationPostProcessor_MembersInjector(parserProvider);
  }

  @Override
  public void injectMembers(OBGValidationPostProcessor instance) {
    injectParserProvider(instance, parserProvider.get());
  }

  public static void injectParserProvider(OBGValidationPostProcessor instance, ParserProvider parserProvider) {
    instance.parserProvider = parserProvider;
  }
}
