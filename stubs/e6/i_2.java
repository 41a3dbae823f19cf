package e6;

import android.app.Application;
import android.util.Log;

import java.util.Collections;

import app.push.hits.BatchQueue;
import app.push.hits.ConnectionManager;

/**
 * Stand-in for the push SDK's connector class whose name is lost: {@link #s} is the connector
 * that the app sets up at its start, which starts the push client with the plainest settings
 * (QueueFactory's default VISIBILITY mode for tags and impressions, no topics, a small queue
 * capacity). {@link #o} records the screen now shown and {@link #a0} asks for the notification
 * permission prompt.
 */
public class i_2 {
    private static final String TAG = "PushConnector";
    private static final int CAPACITY = 10;

    public static i_2 s;

    public i_2(Application application) {
        ConnectionManager.getInstance().initialize(application, BatchQueue.SendMode.VISIBILITY,
                BatchQueue.SendMode.VISIBILITY, Collections.emptySet(), CAPACITY, CAPACITY);
    }

    public static void o(String screen) {
        Log.i(TAG, "screen " + screen);
    }

    public void a0(boolean show) {
        Log.i(TAG, "notification prompt " + show);
    }
}
