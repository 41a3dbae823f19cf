/*
 * Fetches remote configuration through the wired RemoteConfigService and checks what it copies
 * into Config and the shared preferences. The values come from the Firebase Remote Config defaults
 * set in setUp. fetch waits until the fetch listener has fired once more than before, which
 * happens after both success and failure.
 */
package obg.appconfiguration.remoteconfig.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import obg.appconfiguration.remoteconfig.RemoteConfigService;
import obg.common.core.configuration.model.Config;
import testutil.Await;
import testutil.CoreWiring;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigServiceImplTest {
    private CoreWiring wiring;
    private RemoteConfigService service;
    private SharedPreferences preferences;
    private Config config;
    private final AtomicInteger fetched = new AtomicInteger();

    @Before
    public void setUp() {
        wiring = new CoreWiring();
        service = wiring.appConfiguration.provideRemoteConfigService();
        // Counts completed fetches so fetch can tell when its own call has finished.
        service.addRemoteConfigFetchListener(fetched::incrementAndGet);
        preferences = wiring.core.provideSharedPreferences();
        config = wiring.core.provideConfigurationService().getConfig();
        // The flag is given once as a boolean and once as the string "true", and both read back as
        // true. The prod list has empty pieces between and after its separators.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of(
                "threatmetrix_enabled", true, "biometrics_login_enabled", "true",
                "base_urls_prod", "http://a/;;http://b/;", "base_urls_qa", "http://qa/"));
    }

    private void fetch() {
        int before = fetched.get();
        service.getRemoteConfig(wiring.application);
        Await.until(() -> fetched.get() > before);
    }

    @Test
    public void copiesFlagsAndUrlsAndResetsTheWorkingUrlOnlyWhenStale() {
        fetch();
        assertTrue(config.isThreatmetrixEnabled());
        assertTrue(config.isBiometricLoginEnabled());
        assertFalse(config.isAppsflyerTrackingEnabled());
        // Splitting on ";" drops the empty pieces, leaving two URLs, and the first becomes the
        // working URL.
        assertArrayEquals(new String[]{"http://a/", "http://b/"}, config.getFirebaseRCBaseUrls());
        assertEquals("http://a/", preferences.getString("WORKING_URL", null));
        // A successful fetch marks the config as not stale.
        assertFalse(preferences.getBoolean("CONFIG_STALE", true));

        preferences.edit().putString("WORKING_URL", "http://kept/").apply();
        // Empty defaults clear the URLs and the flag. The working URL set above survives because
        // the config is not stale.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of());
        fetch();
        assertNull(config.getFirebaseRCBaseUrls());
        assertFalse(config.isThreatmetrixEnabled());
        assertEquals("http://kept/", preferences.getString("WORKING_URL", null));
    }

    @Test
    public void failedFetchClearsTheUrlsAndStillNotifies() {
        config.setFirebaseRCBaseUrls(new String[]{"http://old/"});
        preferences.edit().putString("WORKING_URL", "http://old/").apply();
        ConnectivityManager connectivity = (ConnectivityManager) wiring.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the fetch fail.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        fetch();
        // A failure clears the URLs, removes the working URL and marks the config stale. fetch
        // still returns, so the listener was notified.
        assertNull(config.getFirebaseRCBaseUrls());
        assertNull(preferences.getString("WORKING_URL", null));
        assertTrue(preferences.getBoolean("CONFIG_STALE", true));
    }
}
