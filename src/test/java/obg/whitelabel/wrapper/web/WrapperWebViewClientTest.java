/*
 * Opens the web view activity through the splash against the stub API server, then calls the
 * WrapperWebViewClient callbacks directly. It checks the error view, links that leave the app, the
 * session cookie, the game aspect ratio read from a resolution cookie, and recovery from a gone
 * renderer. Each test must call open first, since that fills the activity, webView and client
 * fields the helpers read.
 */
package obg.whitelabel.wrapper.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.global.ui.view.PxWebView;

import java.util.Map;

import obg.authentication.service.Session;
import obg.common.core.configuration.ConfigurationServiceImpl;
import obg.global.core.utils.ReflectionHelper;
import obg.whitelabel.wrapper.AppStart;
import obg.whitelabel.wrapper.R;
import obg.whitelabel.wrapper.main.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class WrapperWebViewClientTest {
    /**
     * The web root on the stub server; without a game URL the splash is expected to land here.
     */
    private static final String SITE = "http://127.0.0.1:18080/web/";
    private ApiServer server;
    private WebViewActivity activity;
    private PxWebView webView;
    private WrapperWebViewClient client;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer().start();
        AppStart.restart();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The client is taken from the web view's shadow and cast, so a different client type fails
     * the test with a ClassCastException.
     */
    private void open(Intent launch) {
        activity = AppStart.webView(AppStart.splash(launch));
        webView = AppStart.pxWebView(activity);
        client = (WrapperWebViewClient) shadowOf(webView).getWebViewClient();
    }

    /**
     * Reports an HTTP error for url as a main-frame GET with an HTML response that has no body, so
     * only the URL varies between calls.
     */
    private void httpError(String url) {
        client.onReceivedHttpError(webView, new Request(url), new WebResourceResponse("text/html", "utf-8", null));
    }

    /**
     * Gives the first text in the error view while it is shown, or null while it is hidden, so
     * null means no error is on screen.
     */
    private String shownError() {
        View errorView = activity.findViewById(R.id.error_view);
        return errorView.isShown() ? AppStart.texts(errorView).get(0) : null;
    }

    @Test
    public void loadErrors() {
        open(null);
        // Errors on paths listed in ignoreWebErrors are expected to be suppressed, so the promo
        // error below must leave the error view hidden.
        ReflectionHelper.singleton(ConfigurationServiceImpl.class).getConfig().setIgnoreWebErrors(new String[]{"/web/promo"});
        client.onPageStarted(webView, SITE + "promo", null);
        httpError(SITE + "promo");
        assertEquals(null, shownError());

        // With SITE as the started page, an error for another resource such as banner.png shows
        // nothing. An error for the page itself shows the load-error text.
        client.onPageStarted(webView, SITE, null);
        httpError(SITE + "banner.png");
        assertEquals(null, shownError());
        httpError(SITE);
        assertEquals(activity.getString(R.string.web_page_load_error), shownError());

        // Reload is expected to hide the error view again.
        activity.findViewById(R.id.reload_button).performClick();
        assertEquals(null, shownError());
        // With no active network, even a resource error shows the no-connection text, unlike the
        // banner.png error above.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        httpError(SITE + "banner.png");
        assertEquals(activity.getString(R.string.customer_no_internet_connection), shownError());
    }

    @Test
    public void externalLinkOpensOutsideTheApp() {
        open(null);
        String store = "https://play.google.com/store/apps/details?id=obg.whitelabel.wrapper";

        // A Play Store URL is taken over by the client and is expected to go out as an ACTION_VIEW
        // intent for the same URI.
        assertTrue(client.shouldOverrideUrlLoading(webView, store));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(store), intent.getData());
    }

    @Test
    public void navigatingToAnotherPageSetsTheSessionCookie() {
        open(null);
        ReflectionHelper.singleton(Session.class).setSessionToken("token-1");

        // A page on the site returns false, so the web view loads it itself; the current session
        // token is expected as a cookie for that URL.
        assertFalse(client.shouldOverrideUrlLoading(webView, SITE + "casino"));
        assertEquals("sessionToken=token-1", CookieManager.getInstance().getCookie(SITE + "casino"));

        // After the token changes, the test expects neither the deeper path nor the tel: link to
        // overwrite the stored token-1 cookie.
        ReflectionHelper.singleton(Session.class).setSessionToken("token-2");
        client.shouldOverrideUrlLoading(webView, SITE + "casino/slots");
        client.shouldOverrideUrlLoading(webView, "tel:123");
        assertEquals("sessionToken=token-1", CookieManager.getInstance().getCookie(SITE + "casino"));
    }

    @Test
    public void gameResolutionCookieSetsTheAspectRatio() {
        String game = SITE + "games/starburst";
        open(new Intent().putExtra(WebViewActivity.EXTRA_GAME_URL, game));
        // The cookie is set before onPageFinished, where the client is expected to read it.
        CookieManager.getInstance().setCookie(game, "resolution=1280x720");

        client.onPageFinished(webView, game);
        webView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        // A 1280x720 ratio on a 1000 px wide measure gives 1000 × 720 / 1280 = 562.5, asserted as
        // 562.
        assertEquals(562, webView.getMeasuredHeight());

        // Values with no usable WIDTHxHEIGHT pair are expected to leave the height at the full
        // 1000 px. Each value doubles as the failure message.
        for (String unusable : new String[]{"resolution=wide", "resolution=1280", "resolution"}) {
            // Cookies are cleared first, so only this value is present when the page finishes.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().setCookie(game, unusable);
            client.onPageFinished(webView, game);
            webView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            assertEquals(unusable, 1000, webView.getMeasuredHeight());
        }
    }

    @Test
    public void killedOrCrashedRendererIsReplacedByANewWebViewOnTheSite() {
        open(null);
        // A killed renderer (didCrash false) and a crashed one are expected to be handled the same
        // way.
        for (boolean crashed : new boolean[]{false, true}) {
            // Returning true tells the web view that the app has handled the gone renderer.
            assertTrue(client.onRenderProcessGone(webView, new RenderProcessGoneDetail() {
                @Override
                public boolean didCrash() {
                    return crashed;
                }

                @Override
                public int rendererPriorityAtExit() {
                    return 0;
                }
            }));

            // The activity is expected to hold a new PxWebView that has loaded SITE again.
            PxWebView replacement = AppStart.pxWebView(activity);
            assertNotSame(webView, replacement);
            assertEquals(SITE, shadowOf(replacement).getLastLoadedUrl());
            // The next round uses the replacement and its client, since the old view has been
            // replaced.
            webView = replacement;
            client = (WrapperWebViewClient) shadowOf(webView).getWebViewClient();
        }
    }

    /**
     * A fixed WebResourceRequest for httpError: always a main-frame GET with no redirect, gesture
     * or headers, so only the URL varies.
     */
    private static final class Request implements WebResourceRequest {
        private final Uri url;

        Request(String url) {
            this.url = Uri.parse(url);
        }

        @Override
        public Uri getUrl() {
            return url;
        }

        @Override
        public boolean isForMainFrame() {
            return true;
        }

        @Override
        public boolean isRedirect() {
            return false;
        }

        @Override
        public boolean hasGesture() {
            return false;
        }

        @Override
        public String getMethod() {
            return "GET";
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return Map.of();
        }
    }
}
