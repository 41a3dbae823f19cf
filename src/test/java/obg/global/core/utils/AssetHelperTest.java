/*
 * Checks that AssetHelper reads a bundled asset and finds it by folder and file name. It also
 * checks that a missing asset is raised as GlobalRequiredException with ASSET_ACCESS_ERROR instead
 * of being returned.
 */
package obg.global.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import obg.global.core.exception.GlobalRequiredException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readsAnAssetAndFindsItInItsFolder() throws Exception {
        // The configuration asset is expected to hold a JSON object, checked by its first
        // character after trimming.
        assertTrue(AssetHelper.readAssetFile("configuration/configuration.json", context).trim().startsWith("{"));
        assertTrue(AssetHelper.isFileExistsInAssetFolder(context, "configuration", "configuration.json"));
        assertFalse(AssetHelper.isFileExistsInAssetFolder(context, "configuration", "missing.json"));
    }

    @Test
    public void missingAssetIsARequiredError() {
        try {
            AssetHelper.readAssetFile("configuration/missing.json", context);
            // Reached only if no exception was thrown.
            fail();
        } catch (GlobalRequiredException e) {
            assertEquals(GlobalRequiredException.GlobalRequiredErrorCode.ASSET_ACCESS_ERROR, e.getErrorCode());
        }
    }
}
