package e6;

import android.util.Log;

/**
 * Stand-in for the push SDK's connector class whose name is lost: {@link #s} is the connector
 * the SDK sets up (none is started here), {@link #o} records the screen now shown and
 * {@link #a0} asks for the notification permission prompt.
 */
public class i_2 {
    private static final String TAG = "PushConnector";

    public static i_2 s;

    public static void o(String screen) {
        Log.i(TAG, "screen " + screen);
    }

    public void a0(boolean show) {
        Log.i(TAG, "notification prompt " + show);
    }
}
