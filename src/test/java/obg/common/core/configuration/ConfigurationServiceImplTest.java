/*
 * Tests the configuration service taken from the core module. Its Config already holds the app
 * name and endpoints with no setup, and each setter changes that same Config object in memory.
 * getBaseUrl cuts a URL down to scheme and authority with a trailing slash, or returns null.
 */
package obg.common.core.configuration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import obg.common.core.configuration.model.Config;
import testutil.CoreWiring;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationServiceImplTest {

    @Test
    public void loadsTheAssetAndChangesItInMemory() {
        ConfigurationService service = new CoreWiring().core.provideConfigurationService();
        // Fetched once before the setters run; the later asserts read this same reference, so they
        // pass only if the setters change the held object instead of replacing it.
        Config config = service.getConfig();
        assertEquals("Wrapper", config.getAppName());
        assertEquals("http://127.0.0.1:18080/api/", config.getApiEndpoint());
        assertEquals("http://127.0.0.1:18080/web/", config.getWebEndpoint());
        assertFalse(config.isLegacyApp());

        service.setApiURL("http://127.0.0.2:1/api/");
        service.setWebURL("http://127.0.0.2:1/web/");
        service.setThreatMetrixEnabledFlag(true);
        service.setBiometricLoginEnabledFlag(true);
        service.setAppsflyerTrackingEnabled(true);
        service.setFirebaseRCBaseUrls(new String[]{"http://a/"});
        assertEquals("http://127.0.0.2:1/api/", config.getApiEndpoint());
        assertEquals("http://127.0.0.2:1/web/", config.getWebEndpoint());
        assertTrue(config.isThreatmetrixEnabled() && config.isBiometricLoginEnabled() && config.isAppsflyerTrackingEnabled());
        assertArrayEquals(new String[]{"http://a/"}, config.getFirebaseRCBaseUrls());
    }

    @Test
    public void baseUrlIsSchemeAndAuthorityOrNull() {
        ConfigurationService service = new CoreWiring().core.provideConfigurationService();
        assertEquals("https://user@host.example:8443/", service.getBaseUrl("https://user@host.example:8443/api/v1/x?y=1"));
        assertEquals("http://127.0.0.1:18080/", service.getBaseUrl("http://127.0.0.1:18080/api/"));
        // Null input, a relative path with no scheme, a host containing a space and an unknown
        // scheme all give null instead of throwing.
        assertNull(service.getBaseUrl(null));
        assertNull(service.getBaseUrl("relative/path"));
        assertNull(service.getBaseUrl("http://bad host/"));
        assertNull(service.getBaseUrl("nosuchscheme://host/"));
    }
}
