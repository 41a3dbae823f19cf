/*
 * Checks for app updates against the ApiServer stub. The installed versionCode is set to 3, and a
 * Version record is put under KEY in the static VersionEndpoints table. check then runs
 * checkForUpdates and records which UpdateListener method fires.
 */
package obg.appconfiguration.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import obg.appconfiguration.listener.UpdateListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.ApiServer;
import stub.server.VersionEndpoints;
import stub.server.VersionEndpoints.Version;
import testutil.Await;
import testutil.CoreWiring;

@RunWith(RobolectricTestRunner.class)
public class AppConfigurationServiceTest {
    private static final String KEY = "android/obg.whitelabel.wrapper";
    private static final String URL = "http://127.0.0.1:18080/downloads/update.apk";
    private ApiServer server;
    /**
     * The original record, put back in tearDown because VERSIONS is shared static state.
     */
    private Version seed;
    private AppConfigurationService service;

    @Before
    public void setUp() throws Exception {
        CoreWiring wiring = new CoreWiring();
        // Installed version 3 is the value each record is compared against.
        shadowOf(wiring.application.getPackageManager()).getInternalMutablePackageInfo(wiring.application.getPackageName()).versionCode = 3;
        service = wiring.appConfiguration.provideAppConfigurationService();
        seed = VersionEndpoints.VERSIONS.get(KEY);
        server = new ApiServer().start();
    }

    @After
    public void tearDown() {
        VersionEndpoints.VERSIONS.put(KEY, seed);
        // Null after a test that stopped the server itself, so it is not stopped twice.
        if (server != null) {
            server.stop();
        }
    }

    private List<String> check() {
        List<String> calls = new ArrayList<>();
        service.checkForUpdates().listener(new UpdateListener() {
            @Override
            public void onMandatoryUpdateAvailable(String updateUrl) {
                calls.add("mandatory " + updateUrl);
            }

            @Override
            public void onNoUpdateAvailable() {
                calls.add("none");
            }

            @Override
            public void onOptionalUpdateAvailable(String updateUrl) {
                calls.add("optional " + updateUrl);
            }

            @Override
            public void onUpdateCheckingFailed() {
                calls.add("failed");
            }

            @Override
            public void onVersionNotFound() {
                calls.add("not found");
            }
        }).run();
        // Returns as soon as one callback is recorded. The list equality checks then require
        // exactly that single call.
        Await.until(() -> !calls.isEmpty());
        return calls;
    }

    @Test
    public void comparesTheInstalledVersionWithTheApiRecord() {
        // Against installed version 3, (3, 1) gives no update, (4, 3) an optional one and (5, 4) a
        // mandatory one, each carrying the record's URL.
        VersionEndpoints.VERSIONS.put(KEY, new Version(3, 1, URL));
        assertEquals(List.of("none"), check());
        VersionEndpoints.VERSIONS.put(KEY, new Version(4, 3, URL));
        assertEquals(List.of("optional " + URL), check());
        VersionEndpoints.VERSIONS.put(KEY, new Version(5, 4, URL));
        assertEquals(List.of("mandatory " + URL), check());
        // Without a record for KEY, the check reports not found rather than failure.
        VersionEndpoints.VERSIONS.remove(KEY);
        assertEquals(List.of("not found"), check());
    }

    @Test
    public void unreachableServerFailsTheCheck() {
        // With nothing listening, the request cannot complete, and only onUpdateCheckingFailed is
        // called.
        server.stop();
        server = null;
        assertEquals(List.of("failed"), check());
    }
}
