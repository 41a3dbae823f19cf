package ie.imobile.extremepush.api.model;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the push SDK's badge event: the activity showing the badge, none to clear it.
 */
public class InboxBadge {
    public final WeakReference<Activity> activityRef;

    public InboxBadge(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
    }
}
