package obg.customer.login.ui.tracking;

import obg.authentication.listener.LoginListener;
import obg.customer.login.ui.ioc.CustomerLoginUiDependencyProvider;

/**
 * A login listener that reports a successful login, with the method used, to the tracking broker.
 */
public abstract class TrackedLoginListener implements LoginListener {
    /**
     * A value's position in this array is its loginMethod number, so the entries must keep this
     * order.
     */
    private static final String[] LOGIN_EVENTS = {"loginPassword", "loginPIN", "loginBiometric"};

    /**
     * @param loginMethod 0 for password, 1 for PIN, 2 for biometrics
     */
    public void onTrackLogin(int loginMethod) {
        // A loginMethod outside 0 to 2 throws ArrayIndexOutOfBoundsException, and nothing is
        // tracked.
        CustomerLoginUiDependencyProvider.get().trackingBroker().track(LOGIN_EVENTS[loginMethod]);
    }
}
