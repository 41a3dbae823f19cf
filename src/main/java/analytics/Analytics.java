package analytics;

import android.content.Context;

import app.push.hits.ConnectionManager;
import util.PendingStats;

/**
 * Device values the push client reports; each one waits in PendingStats until the next
 * pending-stats request sends it.
 */
public final class Analytics {
    public static final Analytics instance = new Analytics();

    private Analytics() {
    }

    public void put(String key, String value) {
        Context context = ConnectionManager.getInstance().getContext();
        // With no context yet from ConnectionManager, the value is dropped rather than kept for
        // later.
        if (context != null) {
            PendingStats.put(context, key, value);
        }
    }
}
