/*
 * Tests ObgApiInterceptor on a plain OkHttpClient against two mock servers, one the origin and one
 * another host. A header provider adds headers to each request, and a header with a null value is
 * left out. The client's own redirect following is off, yet each 302 is followed, so the
 * interceptor does the following itself. A redirect to the same origin keeps the provider headers
 * and Authorization, and a redirect to the other host drops both.
 */
package obg.common.core.networking.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import obg.common.core.networking.HttpHeader;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ObgApiInterceptorTest {
    private final MockWebServer origin = new MockWebServer();
    private final MockWebServer other = new MockWebServer();
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        origin.start();
        other.start();
        ObgApiInterceptor interceptor = new ObgApiInterceptor();
        // One provider supplies two headers. X-Empty has a null value and must be left off instead
        // of being sent empty or failing the request.
        interceptor.addHttpHeaderProviders(() -> Arrays.asList(new HttpHeader("X-Brand", "brand"), new HttpHeader("X-Empty", null)));
        // Because the client does not follow redirects, the second request seen in each test can
        // only come from the interceptor.
        client = new OkHttpClient.Builder().followRedirects(false).addInterceptor(interceptor).build();
    }

    @After
    public void tearDown() throws Exception {
        origin.shutdown();
        other.shutdown();
    }

    private String get(String path) throws Exception {
        // Authorization is set by the caller, not the provider, to check that the interceptor also
        // keeps or strips it on a redirect.
        Request request = new Request.Builder().url(origin.url(path)).header("Authorization", "Bearer t").build();
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void addsProviderHeadersAndKeepsThemOnASameOriginRedirect() throws Exception {
        origin.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", "/next"));
        origin.enqueue(new MockResponse().setBody("done"));

        assertEquals("done", get("/start"));
        RecordedRequest first = origin.takeRequest();
        assertEquals("brand", first.getHeader("X-Brand"));
        assertNull(first.getHeader("X-Empty"));
        RecordedRequest second = origin.takeRequest();
        assertEquals("/next", second.getPath());
        assertEquals("brand", second.getHeader("X-Brand"));
        assertEquals("Bearer t", second.getHeader("Authorization"));
    }

    @Test
    public void dropsProviderHeadersAndAuthorizationOnACrossOriginRedirect() throws Exception {
        // An absolute Location on the second server, whose port differs from the origin's, makes
        // the redirect cross-origin.
        origin.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", other.url("/elsewhere")));
        other.enqueue(new MockResponse().setBody("there"));

        assertEquals("there", get("/start"));
        RecordedRequest redirected = other.takeRequest();
        assertEquals("/elsewhere", redirected.getPath());
        assertNull(redirected.getHeader("X-Brand"));
        assertNull(redirected.getHeader("Authorization"));
    }
}
