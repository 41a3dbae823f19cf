/*
 * Checks whether an activity or fragment can still take UI work: not null, not finishing and not
 * destroyed, and for a fragment also added.
 */
package obg.common.ui.util;

import android.app.Activity;
import android.app.Fragment;

public class UICheckUtil {

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isFragmentAttached(Fragment fragment) {
        return fragment.isAdded() && isActivityAlive(fragment.getActivity());
    }
}
