/*
 * Sends login and forgotten-password requests and turns each response into exactly one listener
 * call. login builds an observer over the login request and registers two handlers. The Session
 * handler stores the token, remembers the username, then reports success. The
 * AuthenticationOBGError handler logs the code and passes the error to onLoginError, which maps it
 * to a specific callback. forgotPassword wraps an OBGError into an AuthenticationOBGError so it
 * can single out an invalid address. Every handler reads the listener from the observer only when
 * its response arrives.
 */
package obg.authentication.service.impl;

import android.content.SharedPreferences;

import obg.authentication.api.AuthenticationApi;
import obg.authentication.ioc.AuthenticationDependencyProvider;
import obg.authentication.listener.ForgotPasswordListener;
import obg.authentication.listener.LoginListener;
import obg.authentication.model.error.AuthenticationOBGError;
import obg.authentication.model.error.SuspiciousLoginError;
import obg.authentication.model.request.Credentials;
import obg.authentication.model.request.Email;
import obg.authentication.model.request.LegacyCredentials;
import obg.authentication.model.response.TermsAndConditionsRequiredError;
import obg.authentication.service.AuthenticationService;
import obg.authentication.service.Session;
import obg.common.core.networking.AbstractModelHandler;
import obg.common.core.networking.NetworkFactory;
import obg.common.core.networking.ResponseObserver;
import obg.common.core.networking.model.Blank;
import obg.common.core.networking.model.OBGError;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuthenticationServiceImpl implements AuthenticationService {
    private static final Logger log = LoggerFactory.getLogger(AuthenticationServiceImpl.class);
    /**
     * The preference key that login writes and getLastUsedEmail reads.
     */
    private static final String LAST_USED_EMAIL = "LAST_USED_EMAIL";

    NetworkFactory networkFactory;
    SharedPreferences sharedPreferences;
    /**
     * The token is written into this injected object, not replaced, so other holders of the same
     * instance see it.
     */
    Session session;

    /**
     * Fills networkFactory, sharedPreferences and session before any request can be made.
     */
    public AuthenticationServiceImpl() {
        AuthenticationDependencyProvider.get().inject(this);
    }

    @Override
    public ResponseObserver<LoginListener> login(final Credentials credentials) {
        // The API proxy is created on every call rather than cached.
        final ResponseObserver<LoginListener> observer = networkFactory.createNetworkResponseObserver(
                networkFactory.create(AuthenticationApi.class).login(credentials), LoginListener.class);
        return observer.networkingResponseListeners(new AbstractModelHandler<Session>(Session.class) {
            @Override
            public void onResponse(Session response) {
                // Runs before onLoggedIn, so the listener already sees the new token. The username
                // is saved before the callback for the same reason.
                session.setSessionToken(response.getSessionToken());
                // apply updates the in-memory preferences at once and writes to disk later, so
                // getLastUsedEmail returns this username immediately.
                sharedPreferences.edit().putString(LAST_USED_EMAIL, credentials.getUsername()).apply();
                observer.getListener().onLoggedIn();
            }
        }, new AbstractModelHandler<AuthenticationOBGError>(AuthenticationOBGError.class) {
            @Override
            public void onResponse(AuthenticationOBGError error) {
                log.error("Login error: {}", error.getCode());
                onLoginError(error, credentials, observer.getListener());
            }
        });
    }

    /**
     * Each listed code has its own callback. Any other code falls through to onLoginFailed with
     * the full error.
     */
    private void onLoginError(AuthenticationOBGError error, Credentials credentials, LoginListener listener) {
        switch (error.getErrorCode()) {
            case E_SESSIONS_LOGIN_INVALIDCREDENTIALS:
                listener.onInvalidCredentials();
                break;
            case E_SESSIONS_LOGIN_MAXATTEMPTSREACHED:
                listener.onMaxAttemptsReached();
                break;
            case E_SESSIONS_LOGIN_ACCOUNTNOTVERIFIED:
                listener.onAccountNotVerified();
                break;
            case E_SESSIONS_LOGIN_CUSTOMERNOTALLOWED:
                // A bare code is the fraud check's refusal: the customer is blocked.
                listener.onCustomerNotAllowed(((SuspiciousLoginError) error).isThreatMetrix());
                break;
            case E_SESSION_LOGIN_SESSIONLIMITEXPIRED:
                listener.onSessionLimitExpired();
                break;
            case E_SESSIONS_LOGIN_CUSTOMERSELFEXCLUDED:
                listener.onCustomerSelfExcluded();
                break;
            case E_SESSIONS_LOGIN_CUSTOMERSELFEXCLUDEDFROMOTHERBRAND:
                listener.onCustomerSelfExcludedFromOtherBrand();
                break;
            case E_SESSIONS_LOGIN_TYPENOTALLOWED:
                listener.onPasswordLoginNotAllowed();
                break;
            case E_SESSIONS_LOGIN_TERMSANDCONDITIONSNOTACCEPTED:
                // Without a token the terms can only be accepted through the legacy flow.
                TermsAndConditionsRequiredError terms = (TermsAndConditionsRequiredError) error;
                // A token means the modern flow: the listener gets the error and the original
                // credentials. A null token means the legacy flow: only the username and password
                // are copied into a LegacyCredentials, and the token and iovationBlackBox fields
                // are dropped.
                if (terms.getToken() != null) {
                    listener.onTermsAndConditionsNotAccepted(terms, credentials);
                } else {
                    listener.onLegacyTermsAndConditionsNotAccepted(terms.getErrorCode(),
                            new LegacyCredentials(credentials.getUsername(), credentials.getPassword()));
                }
                break;
            // Catches every code not named above, including ones added later to the enum.
            default:
                listener.onLoginFailed(error);
        }
    }

    @Override
    public ResponseObserver<ForgotPasswordListener> forgotPassword(Email email) {
        // Same pattern as login: a fresh API proxy for each request, and the listener is read from
        // the observer at response time.
        final ResponseObserver<ForgotPasswordListener> observer = networkFactory.createNetworkResponseObserver(
                networkFactory.create(AuthenticationApi.class).forgotPassword(email), ForgotPasswordListener.class);
        return observer.networkingResponseListeners(new AbstractModelHandler<Blank>(Blank.class) {
            @Override
            public void onResponse(Blank blank) {
                observer.getListener().onForgotPasswordEmailSent();
            }
        }, new AbstractModelHandler<OBGError>(OBGError.class) {
            @Override
            public void onResponse(OBGError obgError) {
                // Wrapping gives access to the enum code through getErrorCode.
                AuthenticationOBGError error = new AuthenticationOBGError(obgError);
                // Only an invalid address gets its own callback; every other error code goes to
                // onForgotPasswordFailed.
                if (error.getErrorCode() == AuthenticationOBGError.Code.E_FORGOTTENPASSWORDS_INVALIDEMAILADDRESS) {
                    observer.getListener().onInvalidEmailAddressValidation();
                } else {
                    observer.getListener().onForgotPasswordFailed(error);
                }
            }
        });
    }

    @Override
    public String getLastUsedEmail() {
        // Returns null until a login succeeds with these preferences.
        return sharedPreferences.getString(LAST_USED_EMAIL, null);
    }
}
