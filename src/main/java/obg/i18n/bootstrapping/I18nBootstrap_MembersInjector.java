/*
 * Dagger members injector that fills the three dependency fields of an I18nBootstrap from
 * providers it holds from construction on.
 */
package obg.i18n.bootstrapping;

import dagger.MembersInjector;

import javax.inject.Provider;

import obg.common.core.state.GlobalState;
import obg.i18n.service.I18nService;
import obg.i18n.state.I18nState;

public final class I18nBootstrap_MembersInjector implements MembersInjector<I18nBootstrap> {
  private final Provider<I18nService> i18nServiceProvider;

  private final Provider<GlobalState> globalStateProvider;

  private final Provider<I18nState> i18nStateProvider;

  public I18nBootstrap_MembersInjector(Provider<I18nService> i18nServiceProvider,
      Provider<GlobalState> globalStateProvider, Provider<I18nState> i18nStateProvider) {
    this.i18nServiceProvider = i18nServiceProvider;
    this.globalStateProvider = globalStateProvider;
    this.i18nStateProvider = i18nStateProvider;
  }

  public static MembersInjector<I18nBootstrap> create(Provider<I18nService> i18nServiceProvider,
      Provider<GlobalState> globalStateProvider, Provider<I18nState> i18nStateProvider) {
    return new I18nBootstrap_MembersInjector(
        i18nServiceProvider, globalStateProvider, i18nStateProvider);
  }

  /**
   * Each call asks every provider anew, in the fixed order service, global state, i18n state.
   * Whether the same objects come back depends on how the providers are scoped.
   */
  @Override
  public void injectMembers(I18nBootstrap instance) {
    injectI18nService(instance, i18nServiceProvider.get());
    injectGlobalState(instance, globalStateProvider.get());
    injectI18nState(instance, i18nStateProvider.get());
  }

  /**
   * The static setters write the fields directly, so they can fill an instance without a provider.
   * This only works while those fields stay non-private and reachable from this package.
   */
  public static void injectI18nService(
      I18nBootstrap instance, I18nService i18nService) {
    instance.i18nService = i18nService;
  }

  public static void injectGlobalState(
      I18nBootstrap instance, GlobalState globalState) {
    instance.globalState = globalState;
  }

  public static void injectI18nState(
      I18nBootstrap instance, I18nState i18nState) {
    instance.i18nState = i18nState;
  }
}
