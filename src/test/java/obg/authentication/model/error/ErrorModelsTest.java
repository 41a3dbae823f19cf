/*
 * Checks the error models. It covers how AuthenticationOBGError turns a server code into its Code
 * enum and when SuspiciousLoginError's isThreatMetrix holds for a login refusal. It also covers
 * how that error joins the raw response and the credentials into one JSON request, and how
 * OBGValidation finds errors by code.
 */
package obg.authentication.model.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import obg.authentication.model.request.Credentials;
import obg.common.core.networking.model.OBGError;
import obg.common.core.networking.model.OBGValidation;
import obg.common.core.networking.model.ValidationErrorCodeDefinition;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorModelsTest {

    /**
     * Constant names equal the codes they stand for, which is how hasError matches them below.
     */
    enum Field implements ValidationErrorCodeDefinition {
        E_EMAIL_INVALID, E_PASSWORD_SHORT
    }

    /**
     * Wraps an OBGError that carries only the given code.
     */
    private static AuthenticationOBGError error(String code) {
        OBGError error = new OBGError();
        error.setCode(code);
        return new AuthenticationOBGError(error);
    }

    @Test
    public void authenticationErrorCodeForKnownUnknownAndMissingCodes() {
        // A listed code maps to its own constant and an unlisted one to OBG. E_UNAUTHORIZED, or no
        // code at all, maps to UNSPECIFIED.
        assertEquals(AuthenticationOBGError.Code.E_SESSIONS_LOGIN_MAXATTEMPTSREACHED, error("E_SESSIONS_LOGIN_MAXATTEMPTSREACHED").getErrorCode());
        assertEquals(AuthenticationOBGError.Code.OBG, error("E_SOMETHING_NEW").getErrorCode());
        assertEquals(AuthenticationOBGError.Code.UNSPECIFIED, error("E_UNAUTHORIZED").getErrorCode());
        assertEquals(AuthenticationOBGError.Code.UNSPECIFIED, error(null).getErrorCode());
        assertEquals(OBGError.GenericCodes.UNSPECIFIED, OBGError.createOBGError().getOBGErrorCode());
    }

    @Test
    public void suspiciousLoginIsThreatMetrixOnlyForTheBareNotAllowedCode() {
        OBGError error = error("E_SESSIONS_LOGIN_CUSTOMERNOTALLOWED");
        // True only for the not-allowed code with no other field. An added blocked flag, another
        // code or a body that is not JSON all give false, the last without throwing.
        assertTrue(new SuspiciousLoginError(error, "{\"code\":\"E_SESSIONS_LOGIN_CUSTOMERNOTALLOWED\"}").isThreatMetrix());
        assertFalse(new SuspiciousLoginError(error, "{\"code\":\"E_SESSIONS_LOGIN_CUSTOMERNOTALLOWED\",\"blocked\":true}").isThreatMetrix());
        assertFalse(new SuspiciousLoginError(error, "{\"code\":\"E_SESSIONS_LOGIN_INVALIDCREDENTIALS\"}").isThreatMetrix());
        assertFalse(new SuspiciousLoginError(error, "not json").isThreatMetrix());
    }

    @Test
    public void suspiciousLoginRequestJsonJoinsResponseAndRequest() throws Exception {
        Credentials credentials = new Credentials("ann@example.com", "secret");
        credentials.setToken("tok");
        String response = "{\"code\":\"E_SESSIONS_LOGIN_CUSTOMERNOTALLOWED\"}";

        JSONObject json = new JSONObject(new SuspiciousLoginError(error("E_SESSIONS_LOGIN_CUSTOMERNOTALLOWED"), response)
                .assembleSuspiciousLoginRequestJson(credentials));
        // The raw response is embedded as a parsed object under loginResponse, next to
        // loginRequest, which is built from the credentials and their token.
        assertEquals("E_SESSIONS_LOGIN_CUSTOMERNOTALLOWED", json.getJSONObject("loginResponse").getString("code"));
        JSONObject request = json.getJSONObject("loginRequest");
        assertEquals("ann@example.com", request.getString("username"));
        assertEquals("tok", request.getString("token"));
        // A response that is not JSON yields null instead of a partial request.
        assertNull(new SuspiciousLoginError(error(null), "not json").assembleSuspiciousLoginRequestJson(credentials));
    }

    @Test
    public void validationFindsErrorsByCode() {
        OBGValidation validation = new OBGValidation();
        // A validation with no errors set reports none.
        assertFalse(validation.hasError(Field.E_EMAIL_INVALID));
        OBGValidation.ValidationError invalid = new OBGValidation.ValidationError();
        invalid.setCode("E_EMAIL_INVALID");
        validation.setErrors(new OBGValidation.ValidationError[]{invalid});
        assertTrue(validation.hasError(Field.E_EMAIL_INVALID));
        assertFalse(validation.hasError(Field.E_PASSWORD_SHORT));
    }
}
