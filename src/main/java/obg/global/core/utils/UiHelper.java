package obg.global.core.utils;

import android.content.Context;
import android.content.res.Resources;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UiHelper {
    private static final Logger log = LoggerFactory.getLogger(UiHelper.class);

    /**
     * Converts dp to px at the mdpi baseline of 160 dpi. For example, 10 dp at 480 dpi gives 10 ×
     * 3 = 30 px.
     */
    public static float dp2px(Context context, float dp) {
        float px;
        Resources r = context.getResources();
        px = dp * ((r.getDisplayMetrics().densityDpi) / 160f);
        return px;
    }

    public static float px2dp(Context context, float px) {
        float dp;
        Resources r = context.getResources();
        // This is the inverse of dp2px. For example, 30 px at 480 dpi gives 10 dp.
        dp = px / ((r.getDisplayMetrics().densityDpi) / 160f);
        return dp;
    }
}
