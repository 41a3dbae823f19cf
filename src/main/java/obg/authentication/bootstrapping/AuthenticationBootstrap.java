/*
 * Registers the authentication module with the shared core at startup. The constructor has the
 * component fill the package-visible fields. init then adds the module's feature class to the
 * feature registry under "authentication-service" and its state object to the global state.
 * asyncInit does nothing.
 */
package obg.authentication.bootstrapping;

import obg.authentication.feature.AuthenticationFeatures;
import obg.authentication.ioc.AuthenticationDependencyProvider;
import obg.authentication.service.AuthenticationService;
import obg.authentication.state.AuthenticationServiceState;
import obg.common.core.bootstrap.Bootstrap;
import obg.common.core.feature.FeatureRegistry;
import obg.common.core.state.GlobalState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuthenticationBootstrap implements Bootstrap {
    private static final Logger log = LoggerFactory.getLogger(AuthenticationBootstrap.class);

    AuthenticationService authenticationService;

    AuthenticationServiceState authenticationServiceState;

    FeatureRegistry featureRegistry;

    GlobalState globalState;

    public AuthenticationBootstrap() {
        // Throws a NullPointerException when no component has been set on
        // AuthenticationDependencyProvider, so that must happen before any construction.
        AuthenticationDependencyProvider.get().inject(this);
    }

    @Override
    public void asyncInit() {

    }

    @Override
    public void init() {
        log.info("Registering Authentication Service features");
        featureRegistry.register("authentication-service", AuthenticationFeatures.class);
        log.info("Registering Authentication Service global state");
        globalState.register(authenticationServiceState);
    }
}
