/*
 * Runs the wired AuthenticationService against the ApiServer stub, whose answers depend on the
 * email address used. login and forgotPassword attach a recorder listener from AuthWiring, run the
 * request and return the name of the listener method that was called. When the method has
 * arguments, they follow in brackets, and the latest call's arguments are read from
 * wiring.lastArguments.
 */
package obg.authentication.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import obg.authentication.listener.ForgotPasswordListener;
import obg.authentication.listener.LoginListener;
import obg.authentication.model.error.AuthenticationOBGError;
import obg.authentication.model.request.Credentials;
import obg.authentication.model.request.Email;
import obg.authentication.service.AuthenticationService;
import stub.server.ApiServer;
import testutil.AuthWiring;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationServiceImplTest {
    private static final String PASSWORD = "Secret123";
    private ApiServer server;
    private AuthWiring wiring;
    private AuthenticationService service;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer().start();
        wiring = new AuthWiring();
        service = wiring.authentication.provideAuthenticationService();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private String login(String email, String password) {
        // The explicit type argument gives the recorder the listener interface this request
        // expects.
        service.login(new Credentials(email, password)).listener(wiring.<LoginListener>recorder(LoginListener.class)).run();
        return wiring.next();
    }

    private String forgotPassword(String email) {
        service.forgotPassword(new Email(email)).listener(wiring.<ForgotPasswordListener>recorder(ForgotPasswordListener.class)).run();
        return wiring.next();
    }

    @Test
    public void aSuccessfulLoginStoresTheSessionAndTheLastUsedEmail() {
        // Nothing is remembered before the first successful login.
        assertNull(service.getLastUsedEmail());
        assertEquals("onLoggedIn", login("player@example.com", PASSWORD));
        assertNotNull(wiring.authentication.provideSession().getSessionToken());
        assertEquals("player@example.com", service.getLastUsedEmail());
    }

    @Test
    public void wrongPasswordsLockTheAccountAfterTheThirdAttempt() {
        // An unknown address is also refused as invalid credentials.
        assertEquals("onInvalidCredentials", login("nobody@example.com", PASSWORD));
        assertEquals("onInvalidCredentials", login("player@example.com", "wrong"));
        assertEquals("onInvalidCredentials", login("player@example.com", "wrong"));
        // The third wrong password locks the account. Afterwards even the right password is
        // refused with the same callback.
        assertEquals("onMaxAttemptsReached", login("player@example.com", "wrong"));
        assertEquals("onMaxAttemptsReached", login("player@example.com", PASSWORD));
        // No login succeeded, so no email was remembered.
        assertNull(service.getLastUsedEmail());
    }

    @Test
    public void eachRefusalReachesItsListenerMethod() {
        assertEquals("onAccountNotVerified", login("unverified@example.com", PASSWORD));
        // The blocked account's callback gets true as its argument.
        assertEquals("onCustomerNotAllowed[true]", login("blocked@example.com", PASSWORD));
        assertEquals("onCustomerSelfExcluded", login("excluded@example.com", PASSWORD));
        assertEquals("onCustomerSelfExcludedFromOtherBrand", login("excluded.elsewhere@example.com", PASSWORD));
        assertEquals("onPasswordLoginNotAllowed", login("bankid@example.com", PASSWORD));
        assertEquals("onSessionLimitExpired", login("limited@example.com", PASSWORD));
        // The legacy terms refusal passes the error code and the credentials to retry with,
        // password included.
        assertEquals("onLegacyTermsAndConditionsNotAccepted[E_SESSIONS_LOGIN_TERMSANDCONDITIONSNOTACCEPTED, "
                + "LegacyCredentials(username=legacy@example.com, password=" + PASSWORD + ")]", login("legacy@example.com", PASSWORD));
    }

    @Test
    public void anUnansweredLoginFailsWithAnUnspecifiedError() {
        // With the server gone, the login gets no answer. The bracketed arguments are cut off
        // before comparing.
        server.stop();
        server = null;
        assertEquals("onLoginFailed", login("player@example.com", PASSWORD).replaceAll("\\[.*", ""));
        // The error handed to onLoginFailed has no server code, so it reads as UNSPECIFIED.
        assertEquals(AuthenticationOBGError.Code.UNSPECIFIED, ((AuthenticationOBGError) wiring.lastArguments[0]).getErrorCode());
    }

    @Test
    public void forgottenPasswordIsSentOnlyToAKnownValidAddress() {
        assertEquals("onForgotPasswordEmailSent", forgotPassword("player@example.com"));
        // An address without "@" gets its own validation callback.
        assertEquals("onInvalidEmailAddressValidation", forgotPassword("player.example.com"));
        assertEquals("onForgotPasswordFailed", forgotPassword("nobody@example.com").replaceAll("\\[.*", ""));
        // An unknown address fails with the forgotten-password code the server returns.
        assertEquals(AuthenticationOBGError.Code.E_FORGOTTENPASSWORDS, ((AuthenticationOBGError) wiring.lastArguments[0]).getErrorCode());
    }
}
