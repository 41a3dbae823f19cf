/*
 * Chooses the string resource shown for a login error code. The code must not be null, because a
 * switch on a null enum throws a NullPointerException. Any code not listed falls back to the
 * generic message.
 */
package obg.customer.login.ui.fragment;

import obg.authentication.model.error.AuthenticationOBGError;
import obg.customer.login.ui.R;

/**
 * Picks the message shown to the customer for a login error code.
 */
public final class ErrorMessageMapper {
    private ErrorMessageMapper() {
    }

    public static int getErrorMessageResource(AuthenticationOBGError.Code code) {
        switch (code) {
            case E_SESSIONS_LOGIN_INVALIDCREDENTIALS:
                return R.string.customer_message_e_sessions_login_invalidcredentials;
            case E_SESSIONS_LOGIN_ACCOUNTNOTVERIFIED:
                return R.string.customer_message_e_sessions_login_accountnotverified;
            case E_SESSION_LOGIN_SESSIONLIMITEXPIRED:
                return R.string.customer_message_e_session_login_sessionlimitexpired;
            case E_SESSIONS_LOGIN_CUSTOMERSELFEXCLUDED:
                return R.string.customer_message_e_sessions_login_customerselfexcluded;
            case E_SESSIONS_LOGIN_CUSTOMERSELFEXCLUDEDFROMOTHERBRAND:
                return R.string.customer_message_e_sessions_login_customerselfexcludedfromotherbrand;
            case E_SESSIONS_LOGIN_TYPENOTALLOWED:
                return R.string.customer_message_e_sessions_login_typenotallowed;
            case E_SESSIONS_LOGIN_CUSTOMERNOTALLOWED:
                return R.string.customer_message_e_sessions_login_customernotallowed;
            // Reaching the attempt limit shows the attempts dialog's text rather than a message of
            // its own.
            case E_SESSIONS_LOGIN_MAXATTEMPTSREACHED:
                return R.string.customer_attempts_dialog_text;
            // Every other code, known or not, gets the generic message instead of an exception.
            default:
                return R.string.customer_message_generic;
        }
    }
}
