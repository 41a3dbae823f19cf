package app.push.hits;

import ie.imobile.extremepush.api.model.TagItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import util.Logger;

/**
 * Items waiting to be sent, saved in a file so they outlive the process. It keeps at most
 * {@code capacity} items, dropping the oldest. While a listener is registered, the items are
 * handed to it as one batch, unless a batch of the same kind is still in flight; the response
 * handlers clear the in-flight flags.
 */
class FileQueue<T> {
    private static final String TAG = "FileQueue";
    /**
     * These flags are static, so one flag per kind is shared by every FileQueue instance, not kept
     * per queue.
     */
    static volatile boolean tagsInFlight = false;
    static volatile boolean impressionsInFlight = false;

    private final File file;
    private final int capacity;
    private final ArrayList<T> items;
    private BatchListener<T> listener;

    FileQueue(File file, int capacity) {
        this.file = file;
        this.capacity = capacity;
        // A missing or unreadable file starts the queue empty, and the unread items are lost.
        this.items = load();
    }

    @SuppressWarnings("unchecked")
    private ArrayList<T> load() {
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The cast is unchecked, so the items must be Serializable to be saved and read back.
            return (ArrayList<T>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Logger.error(TAG, "Could not read " + file, e);
            return new ArrayList<>();
        }
    }

    private void save() {
        // The whole list is rewritten on every save.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(items);
        } catch (IOException e) {
            Logger.error(TAG, "Could not write " + file, e);
        }
    }

    synchronized void add(List<T> newItems) {
        items.addAll(newItems);
        // The oldest items are dropped first. With capacity 3 holding 2, adding 2 removes the
        // oldest, leaving 3. A capacity of 0 keeps nothing.
        while (items.size() > capacity) {
            items.remove(0);
        }
        save();
        dispatch();
    }

    synchronized void register(BatchListener<T> batchListener) {
        listener = batchListener;
        dispatch();
    }

    synchronized void unregister(BatchListener<T> batchListener) {
        if (listener == batchListener) {
            listener = null;
        }
    }

    private void dispatch() {
        if (listener == null || items.isEmpty()) {
            return;
        }
        // The kind is decided by the first item alone; anything that is not a TagItem counts as
        // impressions.
        boolean tags = items.get(0) instanceof TagItem;
        if (tags ? tagsInFlight : impressionsInFlight) {
            // The items wait until the flag is cleared and a later add or register dispatches
            // again.
            return;
        }
        if (tags) {
            tagsInFlight = true;
        } else {
            impressionsInFlight = true;
        }
        List<T> batch = new ArrayList<>(items);
        items.clear();
        // The queue is cleared and saved before the hand-off, so a batch whose send fails does not
        // come back.
        save();
        // The listener runs under the queue's lock, since every caller is synchronized.
        listener.onBatch(batch);
    }
}
