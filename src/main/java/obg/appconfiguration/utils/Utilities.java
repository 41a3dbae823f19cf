/*
 * Reports whether the running app is debuggable, by testing FLAG_DEBUGGABLE in its application
 * flags.
 */
package obg.appconfiguration.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class Utilities {
    public static boolean isDebugApp(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
