/*
 * Checks dp to px conversion and back at a fixed screen density.
 */
package obg.global.core.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class UiHelperTest {

    /**
     * xxhdpi is density 3.0, so 10 dp gives 30 px and 30 px gives 10 dp.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void dpAndPxConvertAtTheScreenDensityBothWays() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(30f, UiHelper.dp2px(context, 10f), 0.001f);
        assertEquals(10f, UiHelper.px2dp(context, 30f), 0.001f);
    }
}
