package obg.appconfiguration.bootstrapping;

import obg.appconfiguration.ioc.AppConfigurationDependencyProvider;
import obg.common.core.bootstrap.Bootstrap;

/**
 * The app configuration module has nothing to set up at start; the splash screen fetches the
 * remote config and checks for updates.
 */
public class AppConfigurationBootstrap implements Bootstrap {
    /**
     * The generated component's inject for this class is empty, so this call sets no fields.
     */
    public AppConfigurationBootstrap() {
        AppConfigurationDependencyProvider.get().inject(this);
    }

    @Override
    public void init() {

    }

    @Override
    public void asyncInit() {

    }
}
