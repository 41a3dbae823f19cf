/*
 * Tests the content service's three terms-and-conditions requests against a local stub ApiServer.
 * Each request gets a recorder listener from AuthWiring. next() gives the name of the callback
 * that fired, and lastArguments holds that callback's arguments, which are checked for text the
 * stub serves. Stopping the server turns the plain terms request into its failure callback.
 */
package obg.content.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import obg.content.listener.PageTypeListener;
import obg.content.listener.SGAUpdatedTCListener;
import obg.content.listener.SGAUpdatedTCSummaryListener;
import obg.content.model.response.BaseTermsAndConditions;
import obg.content.model.response.TermsAndConditionsSummaryUpdated;
import obg.content.model.response.TermsAndConditionsUpdated;
import obg.content.service.ContentService;
import stub.server.ApiServer;
import testutil.AuthWiring;

@RunWith(RobolectricTestRunner.class)
public class ContentServiceImplTest {
    private ApiServer server;
    private AuthWiring wiring;
    private ContentService service;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer().start();
        wiring = new AuthWiring();
        service = wiring.content.provideContentService();
    }

    @After
    public void tearDown() {
        // Null when the test has already stopped the server, so it is not stopped twice.
        if (server != null) {
            server.stop();
        }
    }

    private Object terms() {
        // The generic type argument lets the recorder stand in for
        // PageTypeListener<BaseTermsAndConditions>; the recorded call from next() is returned
        // unchanged.
        service.getTermsAndConditions().listener(wiring.<PageTypeListener<BaseTermsAndConditions>>recorder(PageTypeListener.class)).run();
        return wiring.next();
    }

    @Test
    public void theThreeTermsTextsArriveAndFailWithoutTheServer() {
        // The recorded text is the method name followed by its arguments in brackets; the regex
        // deletes from the first [ onward, leaving just the name.
        assertEquals("onTermsAndConditionsReceived", ((String) terms()).replaceAll("\\[.*", ""));
        assertTrue(((BaseTermsAndConditions) wiring.lastArguments[0]).getContent().startsWith("<h1>Terms and conditions</h1>"));

        service.getTermsAndConditionsSGAUpdateText().listener(wiring.<SGAUpdatedTCListener>recorder(SGAUpdatedTCListener.class)).run();
        assertEquals("onUpdatedTextReceived", wiring.next().replaceAll("\\[.*", ""));
        assertTrue(((TermsAndConditionsUpdated) wiring.lastArguments[0]).getText().contains("Swedish Gambling Authority"));

        service.getTermsAndConditionsSGAUpdateSummaryText().listener(wiring.<SGAUpdatedTCSummaryListener>recorder(SGAUpdatedTCSummaryListener.class)).run();
        assertEquals("onUpdatedSummaryTextReceived", wiring.next().replaceAll("\\[.*", ""));
        assertTrue(((TermsAndConditionsSummaryUpdated) wiring.lastArguments[0]).getText().contains("Spelpaus"));

        server.stop();
        server = null;
        // With no server the request fails. The recorded text is compared whole here, so the
        // failure callback must record no bracketed arguments.
        assertEquals("onTermsAndConditionsRequestFailed", terms());
    }
}
