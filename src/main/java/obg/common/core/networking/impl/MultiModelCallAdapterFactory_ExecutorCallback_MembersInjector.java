/*
 * Dagger members injector for ExecutorCallback: it takes a ParserProvider from its provider and
 * writes it into the callback's package-private field, which is why it lives in the same package.
 */
package obg.common.core.networking.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import obg.common.core.parser.ParserProvider;

public final class MultiModelCallAdapterFactory_ExecutorCallback_MembersInjector implements MembersInjector<MultiModelCallAdapterFactory.ExecutorCallback> {
  private final Provider<ParserProvider> parserProvider;

  public MultiModelCallAdapterFactory_ExecutorCallback_MembersInjector(Provider<ParserProvider> parserProvider) {
    this.parserProvider = parserProvider;
  }

  public static MembersInjector<MultiModelCallAdapterFactory.ExecutorCallback> create(Provider<ParserProvider> parserProvider) {
    return new MultiModelCallAdapterFactory_ExecutorCallback_MembersInjector(parserProvider);
  }

  @Override
  public void injectMembers(MultiModelCallAdapterFactory.ExecutorCallback instance) {
    // The provider is asked again on every injection, so scoping decides whether callbacks share
    // one ParserProvider.
    injectParserProvider(instance, parserProvider.get());
  }

  public static void injectParserProvider(MultiModelCallAdapterFactory.ExecutorCallback instance, ParserProvider parserProvider) {
    instance.parserProvider = parserProvider;
  }
}
