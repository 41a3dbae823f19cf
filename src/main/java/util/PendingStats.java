package util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Device values waiting for the next pending-stats request, kept in the "pending_stats" shared
 * preferences.
 */
public final class PendingStats {
    private PendingStats() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("pending_stats", Context.MODE_PRIVATE);
    }

    public static Map<String, String> get(Context context) {
        Map<String, String> stats = new HashMap<>();
        // Every value comes out as a string; for example a stored int 3 is read as "3".
        for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
            stats.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return stats;
    }

    public static void put(Context context, String key, String value) {
        // apply writes in the background; get in the same process already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Forgets the sent values, except those that changed while the request was out.
     */
    public static void remove(Context context, Map<String, String> sent) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, String> entry : sent.entrySet()) {
            // Example: sent os=13 but os=14 is now stored, so os stays for the next request. A key
            // no longer stored reads as null and is left alone.
            if (entry.getValue().equals(prefs.getString(entry.getKey(), null))) {
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
    }
}
