/*
 * Checks how I18nService gets the current country from the ApiServer. Each test gets a fresh
 * CoreWiring, empty remote config defaults and a listener that appends the country, or "failed",
 * to answers. The tests cover the bootstrap request waiting on the remote config, the stored
 * WORKING_URL and cache clearing on error, a stored URL replacing the API base, and a legacy app
 * that never asks.
 */
package obg.i18n.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import obg.i18n.bootstrapping.I18nBootstrap;
import obg.i18n.listener.CountryListener;
import obg.i18n.service.I18nService;
import stub.server.ApiServer;
import stub.server.I18nEndpoints;
import testutil.Await;
import testutil.CoreWiring;

@RunWith(RobolectricTestRunner.class)
public class I18nServiceImplTest {
    /**
     * Static, so one server started once serves every test in the class.
     */
    private static ApiServer server;
    private CoreWiring wiring;
    private I18nService service;
    private final List<String> answers = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        wiring = new CoreWiring();
        // Empty defaults, so each test starts without remote values left by an earlier one.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of());
        service = wiring.i18n.provideI18nService();
        service.setListener(new CountryListener() {
            @Override
            public void onCountryReturned(String country) {
                answers.add(country);
            }

            @Override
            public void onGetCountryFailed() {
                answers.add("failed");
            }
        });
    }

    private void fetchRemoteConfig() {
        wiring.appConfiguration.provideRemoteConfigService().getRemoteConfig(wiring.application);
    }

    @Test
    public void theBootstrapRequestWaitsForTheRemoteConfigThenAnErrorClearsTheCache() {
        new I18nBootstrap().init();
        ShadowLooper.idleMainLooper();
        // The bootstrap request has not answered yet, because the remote config has not been
        // fetched.
        assertTrue(answers.isEmpty());

        fetchRemoteConfig();
        Await.until(() -> answers.size() == 1);
        assertEquals("MT", answers.get(0));
        assertEquals("MT", service.getCachedCurrentCountryCode());
        // A successful answer records the base URL that worked.
        assertEquals("http://127.0.0.1:18080/", wiring.core.provideSharedPreferences().getString("WORKING_URL", null));

        I18nEndpoints.COUNTRIES.remove("127.0.0.1");
        try {
            service.getCurrentCountryCode();
            Await.until(() -> answers.size() == 2);
        } finally {
            I18nEndpoints.COUNTRIES.put("127.0.0.1", "MT");
        }
        assertEquals("failed", answers.get(1));
        // The failure also clears the cached country.
        assertNull(service.getCachedCurrentCountryCode());
    }

    @Test
    public void aStoredWorkingUrlReplacesTheConfiguredBase() {
        fetchRemoteConfig();
        ShadowLooper.idleMainLooper();
        // Written after the fetch, so the stored URL is what the next request uses.
        wiring.core.provideSharedPreferences().edit().putString("WORKING_URL", "http://localhost:18080/").apply();
        service.getCurrentCountryCode();
        Await.until(() -> answers.size() == 1);
        assertEquals("MT", answers.get(0));
        assertEquals("http://localhost:18080/api/", wiring.core.provideConfigurationService().getConfig().getApiEndpoint());
    }

    @Test
    public void aLegacyAppNeverAsks() {
        wiring.core.provideConfigurationService().getConfig().setLegacyApp(true);
        fetchRemoteConfig();
        ShadowLooper.idleMainLooper();
        service.getCurrentCountryCode();
        // A legacy app sends no request, so no working URL is stored and no answer arrives.
        assertNull(wiring.core.provideSharedPreferences().getString("WORKING_URL", null));
        ShadowLooper.idleMainLooper();
        assertTrue(answers.isEmpty());
    }
}
