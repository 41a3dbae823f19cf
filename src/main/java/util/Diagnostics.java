/*
 * Logs a warning about a dropped request, with the queue setting from the connection manager and
 * the push settings read from storage.
 */
package util;

import android.content.Context;

import app.push.hits.ConnectionManager;

/**
 * Logs the push client's state when a request had to be dropped.
 */
public final class Diagnostics {
    private Diagnostics() {
    }

    public static void report() {
        ConnectionManager manager = ConnectionManager.getInstance();
        Context context = manager.getContext();
        // With no context only the queue flag is logged. Otherwise unset values come back empty
        // from PushPrefs, so they are reported as not stored.
        Logger.warn("Diagnostics", "Request dropped. Queue enabled: " + manager.isQueueEnabled()
                + (context == null ? ", not initialized" : ", server: " + PushPrefs.getServerUrl(context)
                + ", device token stored: " + !PushPrefs.getDeviceToken(context).isEmpty()
                + ", device id stored: " + !PushPrefs.getKey(context).isEmpty()));
    }
}
