/*
 * Outcome of a forgotten-password request: email sent, invalid address, or another error.
 */
package obg.authentication.listener;

import obg.authentication.model.error.AuthenticationOBGError;

public interface ForgotPasswordListener {
    void onForgotPasswordEmailSent();

    void onInvalidEmailAddressValidation();

    void onForgotPasswordFailed(AuthenticationOBGError error);
}
