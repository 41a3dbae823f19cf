package app.push.hits;

import java.util.List;

/**
 * The listener is registered for the queue's whole life, so items go out as soon as they are
 * added; the third argument only matters to InstantBatchQueue.
 */
class ManualBatchQueue<T> implements BatchQueue<T> {
    private final FileQueue<T> queue;

    public ManualBatchQueue(FileQueue<T> queue, BatchListener<T> listener, boolean instant) {
        this.queue = queue;
        // Registering dispatches at once any items loaded from the file.
        queue.register(listener);
    }

    @Override
    public void flush(List<T> items) {
        queue.add(items);
    }
}
