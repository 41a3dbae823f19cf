/*
 * Runs the PIN login screen. onCreateView wires the layout, starts Threatmetrix when the
 * configuration enables it and opens a biometric prompt when possible. The login button checks the
 * typed PIN against the stored one before logIn sends the last used email with the stored
 * password. A biometric success enters the same logIn with another method number, so both paths
 * share the network check, the touch lock and one listener that maps each server outcome to the
 * lobby, a terms screen, a notification or an error dialog. Fields are filled by the component in
 * the constructor, before onAttach runs.
 */
package obg.customer.login.ui.fragment;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import obg.authentication.model.error.AuthenticationOBGError;
import obg.authentication.model.request.Credentials;
import obg.authentication.model.request.LegacyCredentials;
import obg.authentication.model.response.TermsAndConditionsRequiredError;
import obg.authentication.service.AuthenticationService;
import obg.authentication.service.PINService;
import obg.common.core.configuration.ConfigurationService;
import obg.common.core.tracking.TrackingBroker;
import obg.common.core.utils.NetworkingUtil;
import obg.common.ui.anim.AnimationFactory;
import obg.common.ui.anim.ExpandCollapseAnimation;
import obg.common.ui.dialog.DialogButtonListener;
import obg.common.ui.dialog.DialogFactory;
import obg.common.ui.drawable.DrawableFactory;
import obg.common.ui.navigation.NavigationController;
import obg.common.ui.theme.ThemeFactory;
import obg.common.ui.util.UICheckUtil;
import obg.customer.login.ui.R;
import obg.customer.login.ui.feature.BiometricAuthManager;
import obg.customer.login.ui.ioc.CustomerLoginUiDependencyProvider;
import obg.customer.login.ui.listener.LoginViewInteractionsListener;
import obg.customer.login.ui.tracking.TrackedLoginListener;
import obg.customer.login.ui.utils.BiometricCheckUtil;

/**
 * The PIN tab of the login container, shown once a PIN exists. The right PIN logs in the last
 * used email with the password stored with it; where a biometric PIN is stored and the device can
 * scan, the scanner opens and a successful scan logs in the same way.
 */
public class LoginPINFragment extends LoginBaseFragment implements BiometricAuthManager.Callback {
    /**
     * Time in milliseconds before the in-app notification closes itself. Each new notification
     * restarts the timer.
     */
    private static final int IN_APP_NOTIFICATION_CLOSING_MS = 5000;

    /**
     * These fields are filled by inject(this) in the constructor, so they can already be used in
     * onAttach and in onCreateView.
     */
    PINService pinService;
    AuthenticationService authenticationService;
    DialogFactory dialogFactory;
    ThemeFactory themeFactory;
    DrawableFactory drawableFactory;
    NavigationController navigationController;
    AnimationFactory animationFactory;
    TrackingBroker trackingBroker;
    ConfigurationService configurationService;
    SharedPreferences sharedPreferences;
    Application application;

    /**
     * Set in onAttach from the parent fragment. Every login outcome and every touch-lock change is
     * reported through it.
     */
    private LoginViewInteractionsListener loginViewInteractionsListener;
    private View pinContainer;
    private TextInputLayout pinInputLayout;
    private View notificationFrame;
    private TextView notificationTitle;
    /**
     * Read from the configuration on each onCreateView. logIn uses it to decide whether the
     * credentials carry sessionID.
     */
    private boolean threatmetrixEnabled;

    /**
     * Posted by showInAppNotification and run IN_APP_NOTIFICATION_CLOSING_MS later. The liveness
     * check skips the collapse animation if the activity is no longer alive by then.
     */
    private final Runnable closeNotification = new Runnable() {
        @Override
        public void run() {
            if (UICheckUtil.isActivityAlive(getActivity())) {
                notificationFrame.startAnimation(new ExpandCollapseAnimation(getActivity(), notificationFrame, 300, 1));
            }
        }
    };

    /**
     * Injection happens here, not in a lifecycle method, so
     * CustomerLoginUiDependencyProvider.set() must have run before any instance is made. Otherwise
     * get() throws a NullPointerException.
     */
    public LoginPINFragment() {
        CustomerLoginUiDependencyProvider.get().inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the parent fragment implements
        // LoginViewInteractionsListener.
        loginViewInteractionsListener = (LoginViewInteractionsListener) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_login_pin, container, false);
        pinContainer = view.findViewById(R.id.pin_container);
        pinInputLayout = view.findViewById(R.id.pin_input_layout);
        notificationFrame = view.findViewById(R.id.notification_frame);
        notificationTitle = view.findViewById(R.id.notification_title);

        // Threatmetrix is set up with the configured org id only when the configuration enables
        // it.
        threatmetrixEnabled = configurationService.getConfig().isThreatmetrixEnabled();
        if (threatmetrixEnabled) {
            initThreatmetrix(configurationService.getConfig().getThreatmetrixOrgId());
        }

        view.findViewById(R.id.pin_login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logInWithPIN();
            }
        });

        // Both checks must pass: a stored biometric entry and device support. The stored password,
        // or null if none is stored, goes to the manager, and a successful scan comes back through
        // onBiometricAuthenticationSuccess.
        if (pinService.hasBiometric() && BiometricCheckUtil.canAuthenticateViaBiometric(application)) {
            new BiometricAuthManager().openBiometricLogin(this, sharedPreferences.getString(PINService.PASSWORD, null));
        }
        return view;
    }

    /**
     * An empty or wrong PIN sends no request.
     */
    private void logInWithPIN() {
        final String pin = pinInputLayout.getEditText().getText().toString();
        // The order matters here. An empty field gets an inline error, while a non-empty mismatch
        // gets the notification. With no stored PIN, getString returns null and equals fails, so
        // any PIN counts as wrong.
        if (pin.isEmpty()) {
            pinInputLayout.setError(getString(R.string.customer_error_login_pin));
        } else if (!pin.equals(sharedPreferences.getString(PINService.PIN, null))) {
            showInAppNotification(getString(R.string.customer_error_login_wrong_pin));
        } else {
            // The PIN itself is not sent to the server; it only travels on to the terms screens.
            // The value 1 tags this as a PIN login for tracking.
            logIn(pin, sharedPreferences.getString(PINService.PASSWORD, null), 1);
        }
    }

    @Override
    public void onBiometricAuthenticationRegistered() {
    }

    /**
     * The PIN field stays for the customer to use instead.
     */
    @Override
    public void onBiometricAuthenticationError() {
    }

    @Override
    public void onBiometricAuthenticationSuccess(String passwordString) {
        // The value 2 marks a biometric login. The stored biometric value takes the PIN's place
        // for the terms screens, and the password comes from the scan rather than from the
        // preferences.
        logIn(sharedPreferences.getString(PINService.BIOMETRIC, null), passwordString, 2);
    }

    /**
     * Passes through to the parent. logIn sends true before a request, and false once control
     * returns to the customer.
     */
    private void disableTouchOnLoading(boolean recoveredFromError) {
        loginViewInteractionsListener.disableTouchOnLoading(recoveredFromError);
    }

    /**
     * The outcomes are those of the password login; the PIN goes on to the terms screen.
     */
    private void logIn(final String pin, String password, final int loginMethod) {
        // With no network, no request is made. showInAppNotification also passes false, so touch
        // is not left locked.
        if (!NetworkingUtil.isNetworkAvailable(getContext())) {
            showInAppNotification(getString(R.string.customer_no_internet_connection));
            return;
        }
        disableTouchOnLoading(true);
        // The email comes from the authentication service, not from this screen. Only the password
        // depends on the path taken.
        final Credentials credentials = new Credentials(authenticationService.getLastUsedEmail(), password);
        // When Threatmetrix is off, the black box is left unset.
        if (threatmetrixEnabled) {
            credentials.setIovationBlackBox(sessionID);
        }
        // The listener is attached before run() sends the request, so no outcome can arrive
        // unhandled.
        authenticationService.login(credentials).listener(new TrackedLoginListener() {
            @Override
            public void onLoggedIn() {
                // loginMethod is 1 for a PIN login and 2 for a biometric login, as passed by the
                // callers.
                onTrackLogin(loginMethod);
                disableTouchOnLoading(false);
                // The lobby opens with a 200 ms fade-up of the PIN container.
                loginViewInteractionsListener.goToLobby(animationFactory.createFadeUpAnimation(pinContainer, 200));
            }

            @Override
            public void onInvalidCredentials() {
                // A wrong password shows a notification rather than a dialog, and the PIN field
                // stays in place for another try.
                showInAppNotification(getString(ErrorMessageMapper.getErrorMessageResource(
                        AuthenticationOBGError.Code.E_SESSIONS_LOGIN_INVALIDCREDENTIALS)));
            }

            @Override
            public void onMaxAttemptsReached() {
                // Clears the stored PIN and password, then moves to tab 0 and refreshes the pager,
                // in that order, so the refresh runs after the PIN is gone. The error dialog comes
                // last.
                pinService.removePINAndPassword();
                loginViewInteractionsListener.goToTab(0);
                loginViewInteractionsListener.updatePagerAdapter();
                handleError(AuthenticationOBGError.Code.E_SESSIONS_LOGIN_MAXATTEMPTSREACHED);
            }

            @Override
            public void onAccountNotVerified() {
                handleError(AuthenticationOBGError.Code.E_SESSIONS_LOGIN_ACCOUNTNOTVERIFIED);
            }

            @Override
            public void onCustomerNotAllowed(boolean isBlocked) {
                handleCustomerNotAllowed(isBlocked);
            }

            @Override
            public void onSessionLimitExpired() {
                handleError(AuthenticationOBGError.Code.E_SESSION_LOGIN_SESSIONLIMITEXPIRED);
            }

            @Override
            public void onCustomerSelfExcluded() {
                handleError(AuthenticationOBGError.Code.E_SESSIONS_LOGIN_CUSTOMERSELFEXCLUDED);
            }

            @Override
            public void onCustomerSelfExcludedFromOtherBrand() {
                handleError(AuthenticationOBGError.Code.E_SESSIONS_LOGIN_CUSTOMERSELFEXCLUDEDFROMOTHERBRAND);
            }

            @Override
            public void onPasswordLoginNotAllowed() {
                handleError(AuthenticationOBGError.Code.E_SESSIONS_LOGIN_TYPENOTALLOWED);
            }

            @Override
            public void onTermsAndConditionsNotAccepted(TermsAndConditionsRequiredError errorDetails, Credentials credentials) {
                // Touch is unlocked before leaving the screen. The PIN or biometric value goes
                // with the terms data and the credentials.
                disableTouchOnLoading(false);
                loginViewInteractionsListener.goToTermsAndConditions(errorDetails, credentials, pin);
            }

            @Override
            public void onLegacyTermsAndConditionsNotAccepted(AuthenticationOBGError.Code errorCode, LegacyCredentials legacyCredentials) {
                loginViewInteractionsListener.goToLegacyTermsAndConditions(legacyCredentials, pin);
            }

            @Override
            public void onLoginFailed(AuthenticationOBGError error) {
                // Any failure not matched by the callbacks above is handled by its error code
                // alone.
                handleError(error.getErrorCode());
            }
        }).run();
    }

    private void showInAppNotification(String text) {
        disableTouchOnLoading(false);
        // A pending close is cancelled first, so a second notification gets a full new delay. For
        // example, notifications shown at 0 ms and at 3000 ms make it close at 8000 ms, not at
        // 5000 ms.
        notificationFrame.removeCallbacks(closeNotification);
        notificationTitle.setText(text);
        notificationFrame.startAnimation(new ExpandCollapseAnimation(getActivity(), notificationFrame, 300, 0));
        notificationFrame.postDelayed(closeNotification, IN_APP_NOTIFICATION_CLOSING_MS);
    }

    /**
     * Only "login type not allowed" leads on to the BankID login once the dialog is closed.
     */
    @Override
    protected void onErrorCanBeHandled(final AuthenticationOBGError.Code errorCode) {
        // Touch is unlocked before the dialog appears, and enableTouch runs again when OK is
        // pressed.
        disableTouchOnLoading(false);
        dialogFactory.createCustomDialog(getActivity())
                .addMessage(getString(ErrorMessageMapper.getErrorMessageResource(errorCode)))
                .addPrimaryButton(getString(R.string.customer_errordialog_okbutton_text), new DialogButtonListener() {
                    @Override
                    public void onButtonClick(Dialog dialog) {
                        // The dialog is cancelled first, then touch is enabled, and only then can
                        // navigation to the BankID login follow.
                        dialog.cancel();
                        loginViewInteractionsListener.enableTouch();
                        if (errorCode == AuthenticationOBGError.Code.E_SESSIONS_LOGIN_TYPENOTALLOWED) {
                            loginViewInteractionsListener.goToBankIDLogin();
                        }
                    }
                }).show();
    }
}
