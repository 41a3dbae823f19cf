/*
 * Starts the common core: init first fills the fields from the shared dependency provider, then
 * sets the language and registers the core state globally.
 */
package obg.common.core.bootstrap;

import obg.common.core.device.AppInformationFactory;
import obg.common.core.ioc.CommonCoreDependencyProvider;
import obg.common.core.locale.LocaleService;
import obg.common.core.state.GlobalState;
import obg.common.core.tracking.CommonCoreState;

/**
 * Initializes the common core component
 */
public class CommonCoreBootstrap implements Bootstrap {
    LocaleService localeService;
    AppInformationFactory appInformationFactory;
    GlobalState globalState;
    CommonCoreState commonState;

    @Override
    public void init() {
        // Must run first; until it does, every field is null and the two calls below fail.
        CommonCoreDependencyProvider.get().inject(this);

        localeService.determineLanguage();
        globalState.register(commonState);
    }

    @Override
    public void asyncInit() {

    }

}
