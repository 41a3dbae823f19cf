package obg.authentication.service.impl;

import obg.authentication.model.error.AuthenticationOBGError;
import obg.authentication.model.error.SuspiciousLoginError;
import obg.authentication.model.response.TermsAndConditionsRequiredError;
import obg.common.core.networking.PostProcessor;
import obg.common.core.networking.model.OBGError;

/**
 * A missing or unreadable login error becomes an UNSPECIFIED one; a customer-not-allowed error
 * keeps its raw body as a {@link SuspiciousLoginError}.
 */
public class LoginErrorHandler implements PostProcessor<TermsAndConditionsRequiredError> {
    @Override
    public Object process(TermsAndConditionsRequiredError error, String body) {
        // A null error means the body was missing or did not parse. A generic OBGError is wrapped
        // instead, so null is never passed on.
        if (error == null) {
            return new AuthenticationOBGError(OBGError.createOBGError());
        }
        if (error.getErrorCode() == AuthenticationOBGError.Code.E_SESSIONS_LOGIN_CUSTOMERNOTALLOWED) {
            return new SuspiciousLoginError(error, body);
        }
        // Every other error code passes through unchanged.
        return error;
    }
}
