package testutil;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import obg.authentication.bootstrapping.AuthenticationBootstrap;
import obg.authentication.ioc.AuthenticationDependencyProvider;
import obg.authentication.ioc.AuthenticationModule;
import obg.authentication.ioc.DaggerAuthenticationComponent;
import obg.content.ioc.ContentModule;
import obg.customers.ioc.CustomersModule;

/**
 * Wires the authentication component on the core ones as the Application does, and records the
 * listener calls the services make.
 */
public final class AuthWiring {
    /**
     * Created first: its constructor resets the singletons and sets the core providers before the
     * authentication ones are built.
     */
    public final CoreWiring core = new CoreWiring();
    public final AuthenticationModule authentication = new AuthenticationModule(core.application);
    public final ContentModule content = new ContentModule(core.application);
    public final CustomersModule customers = new CustomersModule(core.application);
    /** Each call as "method[arguments]", and the arguments of the last one. */
    public final List<String> calls = new ArrayList<>();
    public Object[] lastArguments;

    public AuthWiring() {
        AuthenticationDependencyProvider.set(DaggerAuthenticationComponent.builder()
                .commonCoreModule(core.core).authenticationModule(authentication).build());
        new AuthenticationBootstrap().init();
    }

    @SuppressWarnings("unchecked")
    public <L> L recorder(Class<?> listenerClass) {
        return (L) Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class<?>[]{listenerClass}, (proxy, method, args) -> {
            calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            lastArguments = args;
            return null;
        });
    }

    /** Waits for the next listener call and returns it. */
    public String next() {
        // Calls already recorded are counted, so this waits for the first call made after this
        // point.
        int expected = calls.size() + 1;
        Await.until(() -> calls.size() >= expected);
        return calls.get(expected - 1);
    }
}
