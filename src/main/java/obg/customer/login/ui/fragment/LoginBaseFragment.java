package obg.customer.login.ui.fragment;

import com.global.ui.fragment.BaseFragment;
import com.threatmetrix.TrustDefender.TMXProfiling;

import obg.authentication.model.error.AuthenticationOBGError;
import obg.common.ui.navigation.NavigationController;
import obg.common.ui.util.UICheckUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared part of the login tabs: device profiling for the login request and the routing of login
 * errors to the screen that shows them.
 */
public abstract class LoginBaseFragment extends BaseFragment {
    private static final Logger log = LoggerFactory.getLogger(LoginBaseFragment.class);

    /**
     * Package-private so LoginBaseFragment_MembersInjector can set it.
     */
    NavigationController navigationController;

    /**
     * The device profiling session id; null until initThreatmetrix runs.
     */
    protected String sessionID;

    protected void initThreatmetrix(String orgId) {
        final TMXProfiling profiling = TMXProfiling.getInstance();
        // init must come before profile, whose result becomes sessionID.
        profiling.init(orgId);
        sessionID = profiling.profile();
    }

    /**
     * Errors that arrive after the fragment has left its activity are dropped.
     */
    protected void handleError(AuthenticationOBGError.Code code) {
        if (UICheckUtil.isFragmentAttached(this)) {
            onErrorCanBeHandled(code);
        }
    }

    /**
     * A blocked customer is told why; any other customer who may not log in leaves the login.
     */
    protected void handleCustomerNotAllowed(boolean isBlocked) {
        if (isBlocked) {
            handleError(AuthenticationOBGError.Code.E_SESSIONS_LOGIN_CUSTOMERNOTALLOWED);
        } else if (UICheckUtil.isFragmentAttached(this)) {
            getActivity().finish();
        }
    }

    /**
     * The default only logs; a subclass that shows errors overrides this.
     */
    protected void onErrorCanBeHandled(AuthenticationOBGError.Code errorCode) {
        log.error("Login error not shown: " + errorCode.name());
    }
}
