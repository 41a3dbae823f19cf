package obg.customer.login.ui.ioc;

import java.util.Objects;

/**
 * Static holder for the login screens' component; set() must run before any login screen is made.
 */
public class CustomerLoginUiDependencyProvider {
    /**
     * There is one component per process. set() replaces it, and get() throws NullPointerException
     * with the message below while it is null.
     */
    private static CustomerLoginUiComponent customerLoginUiComponent;

    public static CustomerLoginUiComponent get() {
        return Objects.requireNonNull(customerLoginUiComponent, "The CustomerLoginUiComponent was never instantiated. The module CustomerLoginUiModule might not be listed in the @Root annotation.");
    }

    public static void set(CustomerLoginUiComponent component) {
        customerLoginUiComponent = component;
    }
}
