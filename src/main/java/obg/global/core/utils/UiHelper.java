/*
 * Converts between density-independent pixels and physical pixels, using the screen density
 * relative to the default baseline density.
 */
package obg.global.core.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UiHelper {
    private static final Logger log = LoggerFactory.getLogger(UiHelper.class);

    public static float dp2px(Context context, float dp) {
        // Example: a densityDpi of 320 over the baseline of 160 gives a factor of 2, so 10 dp
        // becomes 20 px.
        return dp * (context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    public static float px2dp(Context context, float px) {
        return px / (context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }
}
