/*
 * Checks the terms-acceptance round trip against the ApiServer, using services built by
 * AuthWiring. Each call runs with a recorder listener, and wiring.next() is compared with the name
 * of the listener method expected to fire. The test walks one account through a refused login,
 * acceptance with a bad token, the right token and a reused token, and then a login that passes.
 */
package obg.customers.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import obg.authentication.listener.LoginListener;
import obg.authentication.model.request.Credentials;
import obg.authentication.model.response.TermsAndConditionsRequiredError;
import obg.authentication.service.AuthenticationService;
import obg.customers.listener.TermsAndConditionsListener;
import obg.customers.model.request.TermsAndConditionsToken;
import stub.server.ApiServer;
import testutil.AuthWiring;

@RunWith(RobolectricTestRunner.class)
public class CustomersServiceImplTest {
    private ApiServer server;
    private AuthWiring wiring;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer().start();
        wiring = new AuthWiring();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs the login synchronously through run() and returns what the recorder saw.
     */
    private String login(Credentials credentials) {
        AuthenticationService service = wiring.authentication.provideAuthenticationService();
        service.login(credentials).listener(wiring.<LoginListener>recorder(LoginListener.class)).run();
        return wiring.next();
    }

    private String accept(String token) {
        wiring.customers.provideCustomersService().acceptTermsAndConditions(new TermsAndConditionsToken(token))
                .listener(wiring.<TermsAndConditionsListener>recorder(TermsAndConditionsListener.class)).run();
        return wiring.next();
    }

    @Test
    public void acceptingTheTermsWithTheLoginTokenLetsTheNextLoginPass() {
        Credentials credentials = new Credentials("newterms@example.com", "Secret123");
        // replaceAll drops everything from the first '[', so
        // "onTermsAndConditionsNotAccepted[...]" compares as the bare method name.
        assertEquals("onTermsAndConditionsNotAccepted", login(credentials).replaceAll("\\[.*", ""));
        // lastArguments holds the arguments of the last callback: the error first, then the
        // credentials it was given.
        TermsAndConditionsRequiredError error = (TermsAndConditionsRequiredError) wiring.lastArguments[0];
        assertEquals(credentials, wiring.lastArguments[1]);
        assertEquals("SGA", error.getJurisdiction());
        assertNotNull(error.getToken());

        // An unknown token fails, the login's token is accepted once, and reusing it fails.
        assertEquals("onAcceptTermsAndConditionsFailed", accept("not-a-token"));
        assertEquals("onTermsAndConditionsAccepted", accept(error.getToken()));
        assertEquals("onAcceptTermsAndConditionsFailed", accept(error.getToken()));
        // With the terms accepted, the same credentials now log in.
        assertEquals("onLoggedIn", login(credentials));
    }
}
