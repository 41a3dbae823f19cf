/*
 * The callbacks login reports through. onLoginError picks exactly one of them from the error code,
 * and onLoginFailed takes every code without its own callback.
 */
package obg.authentication.listener;

import obg.authentication.model.error.AuthenticationOBGError;
import obg.authentication.model.request.Credentials;
import obg.authentication.model.request.LegacyCredentials;
import obg.authentication.model.response.TermsAndConditionsRequiredError;

/**
 * Outcome of AuthenticationService.login: one call per response, on the main thread.
 */
public interface LoginListener {
    void onLoggedIn();

    void onInvalidCredentials();

    void onMaxAttemptsReached();

    void onAccountNotVerified();

    /**
     * Receives SuspiciousLoginError.isThreatMetrix() for the refused login.
     */
    void onCustomerNotAllowed(boolean isBlocked);

    void onSessionLimitExpired();

    void onCustomerSelfExcluded();

    void onCustomerSelfExcludedFromOtherBrand();

    void onPasswordLoginNotAllowed();

    /**
     * Used when the error carries a token; the original credentials are passed back so the login
     * can be retried.
     */
    void onTermsAndConditionsNotAccepted(TermsAndConditionsRequiredError errorDetails, Credentials credentials);

    /**
     * Used when the error carries no token; only the username and password are kept.
     */
    void onLegacyTermsAndConditionsNotAccepted(AuthenticationOBGError.Code errorCode, LegacyCredentials legacyCredentials);

    void onLoginFailed(AuthenticationOBGError error);
}
