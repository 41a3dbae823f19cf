package app.push.hits;

import java.util.List;

/**
 * Receives the items a FileQueue hands out as one batch.
 */
interface BatchListener<T> {
    /**
     * The list is a copy that the queue has already cleared and saved, so the listener owns it.
     */
    void onBatch(List<T> items);
}
