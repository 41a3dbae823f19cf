/*
 * Holds one process-wide component in a static field; set replaces it, and get returns it or
 * throws a NullPointerException with a hint while it is null.
 */
package obg.authentication.ioc;

import java.util.Objects;

public class AuthenticationDependencyProvider {
	private static AuthenticationComponent authenticationComponent = null;

	public static AuthenticationComponent get() {
		return Objects.requireNonNull(authenticationComponent, "The AuthenticationComponent was never instantiated. The module AuthenticationModule might not be listed in the @Root annotation.");
	}

	public static void set(AuthenticationComponent component) {
		authenticationComponent = component;
	}
}
