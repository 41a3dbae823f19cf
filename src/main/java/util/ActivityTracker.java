/*
 * Turns the application's activity lifecycle callbacks into calls on registered listeners, through
 * one shared tracker instance. start hooks the tracker into the application, register adds
 * listeners, and created, started, resumed and stopped events are passed to every listener in
 * registration order. Paused, saved-state and destroyed events are received but not passed on.
 */
package util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the application's activity lifecycle on to the registered listeners.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public interface ActivityListener {
        void onActivityCreated(Activity activity);

        void onActivityStarted(Activity activity);

        void onActivityResumed(Activity activity);

        void onActivityStopped(Activity activity);
    }

    /**
     * Created lazily on the first getInstance call.
     */
    private static ActivityTracker instance;
    /**
     * A copy-on-write list lets listeners be added from another thread, or from inside a callback,
     * while a dispatch loop is running.
     */
    private final List<ActivityListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Synchronized so that two threads asking at once still share one tracker.
     */
    public static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    /**
     * Follows the activities of the context's application; calling it again does not double
     * the callbacks.
     */
    public void start(Context context) {
        // The application context must be an Application, or the cast throws.
        Application application = (Application) context.getApplicationContext();
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Nothing checks for duplicates, so a listener registered twice gets each event twice.
     */
    public void register(ActivityListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (ActivityListener listener : listeners) {
            listener.onActivityCreated(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (ActivityListener listener : listeners) {
            listener.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (ActivityListener listener : listeners) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (ActivityListener listener : listeners) {
            listener.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
