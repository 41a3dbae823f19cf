/*
 * Provider of ExpressionFactory that calls the wrapped CommonCoreModule on each get and refuses
 * null.
 */
package obg.common.core.ioc;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import obg.common.core.expressions.ExpressionFactory;

public final class CommonCoreModule_ProvideExpressionCompilerFactoryFactory implements Provider<ExpressionFactory> {
  private final CommonCoreModule module;

  public CommonCoreModule_ProvideExpressionCompilerFactoryFactory(CommonCoreModule module) {
    this.module = module;
  }

  @Override
  public ExpressionFactory get() {
    // Repeats the module call every time, so any reuse of one ExpressionFactory instance comes
    // from the module side.
    return provideExpressionCompilerFactory(module);
  }

  public static CommonCoreModule_ProvideExpressionCompilerFactoryFactory create(
      CommonCoreModule module) {
    return new CommonCoreModule_ProvideExpressionCompilerFactoryFactory(module);
  }

  public static ExpressionFactory provideExpressionCompilerFactory(CommonCoreModule module) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideExpressionCompilerFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
