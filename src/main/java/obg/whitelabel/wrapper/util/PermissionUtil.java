package obg.whitelabel.wrapper.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks runtime permissions.
 */
public class PermissionUtil
{
    /**
     * @return {@code true} when every given permission is granted.
     */
    public static boolean hasPermissions(final Context context, final String... permissions)
    {
        // With no permissions given the loop is skipped and the result is true.
        for (final String permission : permissions)
        {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
            {
                return false;
            }
        }
        return true;
    }
}
