/*
 * Drives the splash screen against the stub API and push servers and checks where it leads. It
 * covers push registration at start, going straight to the web view when no update is offered, the
 * optional and mandatory update dialogs, falling back across remote-config base URLs, and a game
 * URL passed in the launch intent. Tests change shared static state: this app's entry in the stub
 * version table and the remote-config defaults. tearDown puts the saved entry back and empties the
 * defaults so each test starts from the same seed.
 */
package obg.whitelabel.wrapper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Map;

import obg.whitelabel.wrapper.AppStart;
import obg.whitelabel.wrapper.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stub.server.ApiServer;
import stub.server.PushServer;
import stub.server.VersionEndpoints;
import stub.server.VersionEndpoints.Version;
import testutil.Await;
import util.PushPrefs;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String KEY = "android/obg.whitelabel.wrapper";
    private static final String UPDATE_URL = "http://127.0.0.1:18080/downloads/update.apk";
    private ApiServer server;
    /**
     * The version entry as it was before the test, saved in setUp before any test replaces it.
     */
    private Version seed;

    @Before
    public void setUp() throws Exception {
        seed = VersionEndpoints.VERSIONS.get(KEY);
        server = new ApiServer().start();
        AppStart.restart();
    }

    @After
    public void tearDown() {
        VersionEndpoints.VERSIONS.put(KEY, seed);
        // Map.of() is empty, so the remote config stub is left with no values and its getString
        // gives empty strings again.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of());
        server.stop();
    }

    /**
     * Looks the button up among the dialog's own views; an id the dialog lacks gives null and so a
     * NullPointerException on the click.
     */
    private static void click(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
    }

    @Test
    public void theAppStartRegistersTheDeviceWithThePushServer() throws Exception {
        // The push server exists only for this test, and the finally block stops it even when the
        // wait or the assertion fails.
        PushServer push = new PushServer().start();
        try {
            // The app is started again here, after the push server, since the start in setUp ran
            // while no push server was up.
            AppStart.restart();
            Application application = RuntimeEnvironment.getApplication();
            // Await idles the main looper until a non-empty push key has been stored, and fails
            // the test after about ten seconds.
            Await.until(() -> !PushPrefs.getKey(application).isEmpty());
            assertNotNull(push.device(PushPrefs.getKey(application)));
        } finally {
            push.stop();
        }
    }

    @Test
    public void noUpdateOpensTheWebViewOnTheWebEndpoint() {
        SplashActivity splash = AppStart.splash(null);

        // The splash is expected to finish itself once it has opened the web view.
        assertTrue(splash.isFinishing());
        WebViewActivity web = AppStart.webView(splash);
        // With no update, the web view is expected to load the web path on the stub server's base
        // URL.
        assertEquals("http://127.0.0.1:18080/web/", shadowOf(AppStart.pxWebView(web)).getLastLoadedUrl());
    }

    @Test
    public void optionalUpdateNotNowOpensTheWebViewAndDownloadEnqueuesTheUpdate() {
        // The test expects this entry to bring up the optional-update dialog, and the entry below
        // to bring up the mandatory one.
        VersionEndpoints.VERSIONS.put(KEY, new Version(2, 1, UPDATE_URL));
        SplashActivity splash = AppStart.splash(null);
        Dialog dialog = AppStart.dialog();
        assertTrue(AppStart.texts(dialog.getWindow().getDecorView()).contains(splash.getString(R.string.update_available)));
        // The secondary button declines the optional update: the splash must still finish and go
        // on to the web view.
        click(dialog, obg.common.ui.R.id.dialog_secondary_button);
        assertTrue(splash.isFinishing());
        AppStart.webView(splash);

        Application application = RuntimeEnvironment.getApplication();
        // The second start runs with storage permissions granted, and its primary button is
        // expected to enqueue exactly one download, for the update URL.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        splash = AppStart.splash(null);
        click(AppStart.dialog(), obg.common.ui.R.id.dialog_primary_button);
        DownloadManager downloads = (DownloadManager) application.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(UPDATE_URL, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mandatoryUpdateCloseFinishesTheSplash() {
        VersionEndpoints.VERSIONS.put(KEY, new Version(2, 2, UPDATE_URL));
        SplashActivity splash = AppStart.splash(null);
        Dialog dialog = AppStart.dialog();
        assertTrue(AppStart.texts(dialog.getWindow().getDecorView()).contains(splash.getString(R.string.update_mandatory_message)));

        // On the mandatory dialog the secondary button ends the app: the splash finishes and no
        // next activity is started.
        click(dialog, obg.common.ui.R.id.dialog_secondary_button);
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void failingUpdateCheckTriesTheNextRemoteUrlAndStoresTheWorkingOne() {
        // Two base URLs are separated by a semicolon, and the test expects the update check on the
        // first to fail. The second, the stub server, is then tried and stored as WORKING_URL.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("base_urls_prod", "http://127.0.0.1:18089/;http://127.0.0.1:18080/"));
        SplashActivity splash = AppStart.splash(null);

        assertTrue(splash.isFinishing());
        assertEquals("http://127.0.0.1:18080/", RuntimeEnvironment.getApplication()
                .getSharedPreferences("obg.whitelabel.wrapper", Context.MODE_PRIVATE).getString("WORKING_URL", null));
        AppStart.webView(splash);
    }

    @Test
    public void widgetGameUrlIsLoggedAndLoaded() {
        String game = "http://127.0.0.1:18080/web/games/starburst";
        // EXTRA_GAME_URL in the launch intent is expected to be logged as a Recently_Played_Widget
        // event and loaded in place of the site.
        SplashActivity splash = AppStart.splash(new Intent().putExtra(WebViewActivity.EXTRA_GAME_URL, game));

        // The analytics stub writes each event to the log under the FirebaseAnalytics tag, which
        // is what lets ShadowLog see it.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.equals("Recently_Played_Widget")));
        assertEquals(game, shadowOf(AppStart.pxWebView(AppStart.webView(splash))).getLastLoadedUrl());
    }
}
