/*
 * Checks that a FileQueue of capacity 3 keeps only the newest items on disk. A new instance over
 * the same file hands them to a registered consumer at once when the static tagsInFlight flag is
 * clear, and add holds items back while the flag is set.
 */
package app.push.hits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ie.imobile.extremepush.api.model.TagItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import json.JsonConverter;

@RunWith(RobolectricTestRunner.class)
public class FileQueueTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void keepsTheNewestItemsUpToItsCapacityAcrossInstances() throws Exception {
        File file = new File(folder.getRoot(), "tags_log.txt");
        FileQueue<TagItem> queue = new FileQueue<>(file, 3);
        queue.add(Arrays.asList(new TagItem("t1", "1"), new TagItem("t2", "2")));
        // Four items into capacity 3 drop t1, so t2 to t4 are what gets sent.
        queue.add(Arrays.asList(new TagItem("t3", "3"), new TagItem("t4", "4")));

        List<List<TagItem>> batches = new ArrayList<>();
        FileQueue.tagsInFlight = false;
        FileQueue<TagItem> reopened = new FileQueue<>(file, 3);
        reopened.register(batches::add);
        assertEquals(1, batches.size());
        String sent = new JsonConverter().toJson(batches.get(0));
        assertTrue(sent, sent.startsWith("[{\"tag\":\"t2\"") && sent.contains("t4"));
        assertTrue(FileQueue.tagsInFlight);

        reopened.add(Arrays.asList(new TagItem("t5", "5")));
        // t5 waits because a batch is still in flight.
        assertEquals(1, batches.size());
        FileQueue.tagsInFlight = false;
        reopened.add(Arrays.asList(new TagItem("t6", "6")));
        // After clearing the flag, adding t6 sends only t5 and t6, so the first batch left the
        // queue when it was handed out.
        assertEquals(2, batches.get(1).size());
        // The flag is static, so it is reset here to keep it out of other tests.
        FileQueue.tagsInFlight = false;
    }
}
