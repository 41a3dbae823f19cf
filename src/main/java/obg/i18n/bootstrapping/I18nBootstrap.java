package obg.i18n.bootstrapping;

import obg.common.core.bootstrap.Bootstrap;
import obg.common.core.state.GlobalState;
import obg.i18n.ioc.I18nDependencyProvider;
import obg.i18n.service.I18nService;
import obg.i18n.state.I18nState;

/**
 * Registers the i18n state and asks for the current country, which the service sends once the
 * remote config has arrived.
 */
public class I18nBootstrap implements Bootstrap {
    /**
     * Package-private so the generated injector can set them. The constructor needs
     * I18nDependencyProvider set first.
     */
    I18nService i18nService;
    GlobalState globalState;
    I18nState i18nState;

    public I18nBootstrap() {
        I18nDependencyProvider.get().inject(this);
    }

    @Override
    public void init() {
        globalState.register(i18nState);
        i18nService.getCurrentCountryCode();
    }

    @Override
    public void asyncInit() {

    }
}
