package app.push.hits;

import android.app.Activity;

import java.util.List;

import util.ActivityTracker;

/**
 * Items gather while a screen is visible and go out as one batch when a screen stops; the third
 * argument only matters to InstantBatchQueue.
 */
class VisibilityBatchQueue<T> implements BatchQueue<T>, ActivityTracker.ActivityListener {
    private final FileQueue<T> queue;
    private final BatchListener<T> listener;

    public VisibilityBatchQueue(FileQueue<T> queue, BatchListener<T> listener, boolean instant) {
        this.queue = queue;
        this.listener = listener;
        // The queue stays registered with the tracker for its whole life.
        ActivityTracker.getInstance().register(this);
    }

    @Override
    public void flush(List<T> items) {
        queue.add(items);
    }

    @Override
    public void onActivityCreated(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Starting any screen takes the listener off, so added items only collect in the file.
        queue.unregister(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Stopping any screen puts the listener back, which dispatches whatever has collected.
        queue.register(listener);
    }
}
