/*
 * Batch queue that writes flushed items into its FileQueue and, each time an activity starts or
 * resumes, attaches or detaches the batch listener on that queue according to its instant flag. It
 * registers itself with ActivityTracker when it is built.
 */
package app.push.hits;

import android.app.Activity;

import java.util.List;

import util.ActivityTracker;

class InstantBatchQueue<T> implements BatchQueue<T>, ActivityTracker.ActivityListener {

    private final FileQueue<T> queue;
    private final BatchListener<T> listener;
    /**
     * When true, the listener is registered again on every start or resume; when false, it is
     * removed each time.
     */
    private final boolean instant;

    public InstantBatchQueue(FileQueue<T> queue, BatchListener<T> listener, boolean instant) {
        ActivityTracker.getInstance().register(this);
        this.queue  = queue;
        this.listener = listener;
        this.instant = instant;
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
        if (instant){
            queue.register(listener);
        } else {
            queue.unregister(listener);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (instant){
            queue.register(listener);
        } else {
            queue.unregister(listener);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }
}
