/*
 * Provider of ParserProvider that forwards each get to the wrapped CommonCoreModule and rejects
 * null.
 */
package obg.common.core.ioc;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import obg.common.core.parser.ParserProvider;

public final class CommonCoreModule_ProvideParserProviderFactory implements Provider<ParserProvider> {
  private final CommonCoreModule module;

  public CommonCoreModule_ProvideParserProviderFactory(CommonCoreModule module) {
    this.module = module;
  }

  @Override
  public ParserProvider get() {
    return provideParserProvider(module);
  }

  public static CommonCoreModule_ProvideParserProviderFactory create(CommonCoreModule module) {
    return new CommonCoreModule_ProvideParserProviderFactory(module);
  }

  public static ParserProvider provideParserProvider(CommonCoreModule module) {
    // By default the module passes ParserProvider itself, not a separate implementation class, to
    // ReflectionHelper.singleton; override createParserProvider to bind another.
    return Preconditions.checkNotNull(module.provideParserProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
