package obg.authentication.state;

/**
 * Global state of the authentication module, registered by its bootstrap.
 */
public class AuthenticationServiceState {
}
