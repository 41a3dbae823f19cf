/*
 * Contract for item batch queues, plus the send modes QueueFactory picks from.
 */
package app.push.hits;

import java.util.List;

public interface BatchQueue<T> {
    enum SendMode {
        VISIBILITY,
        MANUAL,
        INSTANT
    }
    void flush(List<T> items);
}
