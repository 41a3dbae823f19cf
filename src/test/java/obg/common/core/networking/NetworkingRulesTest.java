/*
 * Exercises how the network factory turns HTTP outcomes into response models through the
 * HttpStatusMapping annotation on a Retrofit interface served by MockWebServer. Each call enqueues
 * a response, runs an observer with one handler per model class, and waits until a handler stores
 * the model it got. Statuses with their own handle use it. The handle without a status takes every
 * other status and a failed connection, and its OBGErrorHandler turns the body into OBGValidation
 * or an UNSPECIFIED OBGError.
 */
package obg.common.core.networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import obg.common.core.networking.model.OBGError;
import obg.common.core.networking.model.OBGValidation;
import retrofit2.http.GET;
import testutil.Await;
import testutil.CoreWiring;

@RunWith(RobolectricTestRunner.class)
public class NetworkingRulesTest {
    interface TestApi {
        /**
         * Two handles name a status: 200 maps to a raw String and 202 to OBGError. The status-less
         * handle catches 400, 401, 500, 503 and connection failures in these tests, and its body
         * passes through OBGErrorHandler.
         */
        @HttpStatusMapping(handles = {@HttpStatusHandle(httpStatus = 200, model = String.class),
                @HttpStatusHandle(httpStatus = 202, model = OBGError.class),
                @HttpStatusHandle(model = OBGError.class, processes = OBGErrorHandler.class)})
        @GET("v1/thing")
        Trigger thing();
    }

    private final MockWebServer server = new MockWebServer();
    private NetworkFactory networkFactory;

    @Before
    public void setUp() throws Exception {
        server.start();
        networkFactory = new CoreWiring().core.provideNetworkFactory();
        // Points Retrofit at the mock server's /api/ path, so the relative v1/thing resolves to
        // /api/v1/thing.
        networkFactory.updateRetrofitApiUrl(server.url("/api/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Runs one call and returns what reached a handler; each handler checks it runs on the main
     * looper.
     */
    private Object call(MockResponse response) {
        // A null response enqueues nothing; the last test uses this after shutting the server down
        // to force a failed call.
        if (response != null) {
            server.enqueue(response);
        }
        AtomicReference<Object> received = new AtomicReference<>();
        networkFactory.createNetworkResponseObserver(networkFactory.create(TestApi.class).thing(), Object.class)
                .networkingResponseListeners(handler(String.class, received), handler(OBGError.class, received),
                        handler(OBGValidation.class, received))
                .run();
        // Completion is detected only by a non-null value landing in received.
        Await.until(() -> received.get() != null);
        return received.get();
    }

    private static <M> AbstractModelHandler<M> handler(Class<M> modelClass, AtomicReference<Object> received) {
        return new AbstractModelHandler<M>(modelClass) {
            @Override
            public void onResponse(M model) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                received.set(model);
            }
        };
    }

    private static String code(Object error) {
        return ((OBGError) error).getCode();
    }

    @Test
    public void theStatusPicksItsHandleElseTheDefaultOne() {
        // A 200 picks the String handle, so the body arrives as raw text and is not parsed as
        // JSON.
        assertEquals("{\"code\":\"text\"}", call(new MockResponse().setBody("{\"code\":\"text\"}")));
        // 202 has its own OBGError handle. 401 has none, so it falls to the default handle, which
        // still parses the code from the body.
        assertEquals("E_ROUTENOTFOUND", code(call(new MockResponse().setResponseCode(202).setBody("{\"code\":\"E_ROUTENOTFOUND\"}"))));
        assertEquals("E_UNAUTHORIZED", code(call(new MockResponse().setResponseCode(401).setBody("{\"code\":\"E_UNAUTHORIZED\"}"))));
    }

    @Test
    public void errorBodiesArePostProcessed() {
        // A 400 whose body lists field errors comes out as OBGValidation instead of a plain
        // OBGError.
        Object validation = call(new MockResponse().setResponseCode(400)
                .setBody("{\"code\":\"E_VALIDATION\",\"errors\":[{\"code\":\"E_EMAIL\",\"field\":\"email\"}]}"));
        assertEquals(OBGValidation.class, validation.getClass());
        assertTrue(((OBGValidation) validation).hasError("E_EMAIL"));
        // A non-JSON body and an empty 503 body both end up as an OBGError with code UNSPECIFIED.
        assertEquals("UNSPECIFIED", code(call(new MockResponse().setResponseCode(500).setBody("<html>down</html>"))));
        assertEquals("UNSPECIFIED", code(call(new MockResponse().setResponseCode(503))));
    }

    @Test
    public void failedCallsGoToTheDefaultHandleAndOneRedirectIsFollowed() throws Exception {
        // Enqueued before call() adds its 200, so the first request gets the 302 and the second
        // gets the body; the recorded paths show exactly these two requests in that order.
        server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", "/api/v1/moved").setBody("see /api/v1/moved"));
        assertEquals("moved", call(new MockResponse().setBody("moved")));
        assertEquals("/api/v1/thing", server.takeRequest().getPath());
        assertEquals("/api/v1/moved", server.takeRequest().getPath());

        // With the server down the call fails at the connection, yet the default handle still
        // delivers an UNSPECIFIED OBGError.
        server.shutdown();
        assertEquals("UNSPECIFIED", code(call(null)));
    }
}
