/*
 * Drives ConnectionManager against a local PushServer stub and checks what reaches the server, the
 * shared preferences, the on-disk queue files and the EventBus. Most tests first call register,
 * which initializes the manager and waits until the device has a stored key and the server holds
 * its token. Later calls are then matched by that key. Between phases newManager stops the current
 * singleton's request thread, clears the singleton field by reflection and resets FileQueue's
 * static in-flight flags, so the next getInstance starts from the files and preferences left
 * behind. Sends happen off the test thread, so the tests poll with Await.until.
 */
package app.push.hits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import ie.imobile.extremepush.api.model.ImpressionItem;
import ie.imobile.extremepush.api.model.InboxBadge;
import ie.imobile.extremepush.api.model.InboxMessage;
import ie.imobile.extremepush.api.model.TagItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import analytics.Analytics;
import beacon.Beacon;
import stub.server.PushServer;
import testutil.Await;
import util.EventBus;
import util.PendingStats;
import util.PushPrefs;

import static app.push.hits.BatchQueue.SendMode.INSTANT;
import static app.push.hits.BatchQueue.SendMode.MANUAL;
import static app.push.hits.BatchQueue.SendMode.VISIBILITY;

/** A plain Application: the app's own start would register the device before each test. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectionManagerTest {
    /**
     * Started once for the whole class, so the calls it records pile up across tests. That is why
     * count filters by device key and dataRequestNeedsAStoredId compares against a count taken
     * beforehand.
     */
    private static PushServer server;
    /**
     * Copy-on-write so the test can stream over the list while the bus may be adding to it from
     * another thread.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    /**
     * Kept in a field so tearDown unregisters the very instance that setUp registered.
     */
    private final EventBus.Subscriber subscriber = events::add;
    private Application context;
    private ConnectionManager manager;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new PushServer().start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The manager is replaced before subscribing, so a leftover instance from the previous
        // test is shut down first.
        newManager();
        EventBus.getInstance().register(subscriber);
    }

    @After
    public void tearDown() {
        // Without this, each test's subscriber would stay on the shared bus and keep collecting
        // into an old list.
        EventBus.getInstance().unregister(subscriber);
    }

    /** A fresh singleton; the old one's request thread is stopped first, as its loop reads the singleton. */
    private void newManager() throws Exception {
        Field instance = ConnectionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        ConnectionManager old = (ConnectionManager) instance.get(null);
        if (old != null) {
            // Disabling the queue first means the old manager takes no new work while its thread
            // drains.
            old.setQueueEnabled(false);
            // quitSafely lets messages already posted finish, and the bounded join keeps a stuck
            // thread from holding the test for more than ten seconds.
            Field thread = ConnectionManager.class.getDeclaredField("handlerThread");
            thread.setAccessible(true);
            ((HandlerThread) thread.get(old)).quitSafely();
            ((HandlerThread) thread.get(old)).join(10_000);
        }
        // With the field null, getInstance below builds a new manager instead of returning the
        // stopped one.
        instance.set(null, null);
        // These flags are static. If a send the old manager started left them true, the new queues
        // would not hand out their seeded items, as FileQueueTest shows for register.
        FileQueue.tagsInFlight = false;
        FileQueue.impressionsInFlight = false;
        manager = ConnectionManager.getInstance();
    }

    /** Initializes as the app does and waits until the device is registered with its token. */
    private String register() {
        manager.initialize(context, MANUAL, MANUAL, Collections.singleton("news"), 10, 10);
        // The key stays empty until registration stores it. The second wait covers the token,
        // which the server may record only after the key exists.
        Await.until(() -> !PushPrefs.getKey(context).isEmpty());
        String id = PushPrefs.getKey(context);
        Await.until(() -> server.device(id).has("deviceToken"));
        return id;
    }

    private int count(String call, String id) {
        // Counts only bodies whose "key" equals this device id, so calls from earlier tests or
        // from an overwritten key are left out.
        return (int) server.received(call).stream()
                .filter(b -> b.has("key") && b.get("key").getAsString().equals(id)).count();
    }

    private JsonObject last(String call) {
        List<JsonObject> all = server.received(call);
        // Throws if nothing was received under that call name, so callers wait on a count first.
        return all.get(all.size() - 1);
    }

    private void seed(String name, Object... items) {
        // Writes the items through a FileQueue of capacity 10 into the files directory before
        // initialize runs, so the new manager finds them pending on disk.
        new FileQueue<Object>(new File(context.getFilesDir(), name), 10).add(Arrays.asList(items));
    }

    private List<?> stored(String name) throws Exception {
        // Reads the queue file directly as one serialized List, the form FileQueue leaves on disk,
        // to count what is still pending.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(context.getFilesDir(), name)))) {
            return (List<?>) in.readObject();
        }
    }

    @Test
    public void initializeRegistersTheDeviceAndSendsItsToken() {
        String id = register();
        assertTrue(manager.isQueueEnabled());
        assertEquals(PushPrefs.getDeviceToken(context), server.device(id).get("deviceToken").getAsString());
        assertEquals("news", server.device(id).getAsJsonArray("topics").get(0).getAsString());
        // Registration leaves no pending statistics behind once its calls finish.
        Await.until(() -> PendingStats.get(context).isEmpty());
    }

    @Test
    public void tagsAndImpressionsGoOutInEachSendModeAndComeBackOnFailure() throws Exception {
        String id = register();
        newManager();
        // In MANUAL mode the seeded level 1 and banner must both go out as soon as initialize
        // runs, one bundle call each.
        seed("tags_log.txt", new TagItem("level", "1"));
        seed("imps_log.txt", new ImpressionItem("banner"));
        manager.initialize(context, MANUAL, MANUAL, null, 10, 10);
        Await.until(() -> count("tagsBundle", id) == 1 && count("impressionsBundle", id) == 1);
        assertEquals("level", last("tagsBundle").getAsJsonArray("tags").get(0).getAsJsonObject().get("tag").getAsString());

        newManager();
        seed("tags_log.txt", new TagItem("level", "2"));
        seed("imps_log.txt", new ImpressionItem("promo"));
        manager.initialize(context, VISIBILITY, VISIBILITY, null, 10, 10);
        // In VISIBILITY mode, starting an activity sends nothing: after the main looper idles, the
        // tags count is still 1.
        Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count("tagsBundle", id));
        // Stopping an activity is what flushes both queues, taking each count to 2.
        Robolectric.buildActivity(Activity.class).setup().stop();
        Await.until(() -> count("tagsBundle", id) == 2 && count("impressionsBundle", id) == 2);

        newManager();
        seed("tags_log.txt", new TagItem("level", "3"));
        seed("imps_log.txt", new ImpressionItem("popup"));
        manager.initialize(context, INSTANT, INSTANT, null, 10, 10);
        // In INSTANT mode, starting an activity sends the tags (count 3). Impressions stay at 2
        // calls, and the popup item remains as the single entry in imps_log.txt.
        Robolectric.buildActivity(Activity.class).setup();
        Await.until(() -> count("tagsBundle", id) == 3);
        assertEquals(2, count("impressionsBundle", id));
        assertEquals(1, stored("imps_log.txt").size());

        // A key the server does not know makes the sends fail, so the items must go back to their
        // files.
        context.getSharedPreferences("push_prefs", Context.MODE_PRIVATE).edit().putString("key", "unknown").apply();
        newManager();
        seed("tags_log.txt", new TagItem("level", "4"));
        seed("imps_log.txt", new ImpressionItem("video"));
        manager.initialize(context, MANUAL, MANUAL, null, 10, 10);
        // Both flags clear once the failed sends are done, and only then can the files be read.
        Await.until(() -> !FileQueue.tagsInFlight && !FileQueue.impressionsInFlight);
        // Tags hold only level 4, since level 3 went out earlier. Impressions hold 2: the leftover
        // popup plus video.
        assertEquals(1, stored("tags_log.txt").size());
        assertEquals(2, stored("imps_log.txt").size());
    }

    @Test
    public void eventsAndActionsReachTheServer() throws Exception {
        String id = register();
        manager.queueEvent("game", "open", "{\"level\":2}");
        // Each queue call maps to one server call. The hit for m1 goes to pushActions. The full
        // hit goes to messageAction, with its fourth argument, 3, sent as close. The data hit goes
        // to actionDelivered, with its JSON as context.
        manager.queueActionHit(context, "m1", 1, false);
        manager.queueActionHitFull(context, "m2", "a2", 1, 3, new JSONObject("{\"seen\":1}"), true);
        manager.queueActionDelivered(context, "a1", "c1");
        manager.queueActionWithData(context, "a1", new JSONObject("{\"score\":9}"));
        // campaignDelivered is matched by campaign id rather than by key. It is the call that
        // carries queueActionDelivered's c1, which is why actionDelivered is awaited only once.
        Await.until(() -> count("eventHit", id) == 1 && count("pushActions", id) == 1 && count("messageAction", id) == 1
                && count("actionDelivered", id) == 1 && server.received("campaignDelivered").stream()
                .anyMatch(b -> b.get("campaign_id").getAsString().equals("c1")));
        assertEquals(2, last("eventHit").getAsJsonObject("value").get("level").getAsInt());
        assertEquals("m1", last("pushActions").getAsJsonArray("actions").get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(3, last("messageAction").get("close").getAsInt());
        assertEquals(9, last("actionDelivered").getAsJsonObject("context").get("score").getAsInt());
    }

    @Test
    public void locationsAndBeaconsGoOutInBothModes() {
        String id = register();
        Location location = new Location("gps");
        location.setLatitude(53.35);
        location.setLongitude(-6.26);
        Beacon beacon = new Beacon("f7826da6", 1, 2);
        manager.queueLocationCheck(context, location);
        manager.queueLocationHit(context, "L1", location);
        // A null location leaves the exit body without a location field.
        manager.queueLocationExit(context, "L1", null);
        // The hit is queued with 2000, and the check below requires its timestamp, in seconds, to
        // be at least one second before now.
        manager.queueBeaconHit(context, beacon, 2000);
        manager.queueBeaconExit(context, beacon, 0);
        Await.until(() -> count("locationCheck", id) == 1 && count("locationHit", id) == 1 && count("locationExit", id) == 1
                && count("ibeaconHit", id) == 1 && count("ibeaconExit", id) == 1);
        assertEquals(53.35, last("locationHit").getAsJsonObject("location").get("latitude").getAsDouble(), 0);
        assertFalse(last("locationExit").has("location"));
        long seen = last("ibeaconHit").get("timestamp").getAsLong();
        // Divided by 1000 because the body's timestamp is in seconds.
        assertTrue(seen <= System.currentTimeMillis() / 1000 - 1);

        // Turning on both flags sends the next location and beacon calls in the other mode. Each
        // call must still arrive, taking every count to 2.
        context.getSharedPreferences("push_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("http_location_mode", true).putBoolean("http_beacon_mode", true).apply();
        manager.queueLocationHit(context, "L2", location);
        manager.queueLocationExit(context, "L2", location);
        manager.queueBeaconHit(context, beacon, 0);
        manager.queueBeaconExit(context, beacon, 0);
        Await.until(() -> count("locationHit", id) == 2 && count("locationExit", id) == 2
                && count("ibeaconHit", id) == 2 && count("ibeaconExit", id) == 2);
        assertEquals("L2", last("locationExit").get("location_id").getAsString());
        // In this mode the exit body carries upstream 1.
        assertEquals(1, last("ibeaconExit").get("upstream").getAsInt());
        // The beacon's third constructor argument comes back as the string "2" under minor.
        assertEquals("2", last("ibeaconHit").get("minor").getAsString());
    }

    @Test
    public void inboxAndBadgeArePostedOnTheEventBus() {
        String id = register();
        JsonObject message = JsonParser.parseString("{\"id\":\"m1\",\"text\":\"Welcome\"}").getAsJsonObject();
        // The stub holds one inbox message for this device and returns it on the inbox request.
        server.addMessage(id, message);
        manager.queueInboxRequest(context);
        Await.until(() -> events.stream().anyMatch(e -> e instanceof InboxMessage));
        // Index 0 works because the inbox message is the first event this test's subscriber sees.
        InboxMessage inbox = (InboxMessage) events.get(0);
        assertTrue(inbox.messages.contains("Welcome"));

        // The activity is kept in a local variable so the weak reference stays reachable until the
        // assertion.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        manager.queueInboxBadge(context, new WeakReference<>(activity));
        Await.until(() -> events.stream().anyMatch(e -> e instanceof InboxBadge));
        // With one stored message the badge is saved as "1", and the badge event carries back the
        // activity it was given.
        assertEquals("1", PushPrefs.getBadge(context));
        assertSame(activity, ((InboxBadge) events.get(1)).activityRef.get());
    }

    @Test
    public void pendingStatsAreSentAndForgotten() {
        String id = register();
        // Stats put into Analytics go out with the plain queued request and are then dropped from
        // PendingStats. The server then shows the country on the device.
        Analytics.instance.put("country", "IE");
        manager.queueRequest(context);
        Await.until(() -> PendingStats.get(context).isEmpty() && server.device(id).has("country"));
        assertEquals("IE", server.device(id).get("country").getAsString());
    }

    @Test
    public void deviceTokenUpdateIsStoredOnBothSides() {
        String id = register();
        manager.queueDeviceRequest(context, "token-2");
        // The wait ends when the local token changes; the server record must then match it.
        Await.until(() -> PushPrefs.getDeviceToken(context).equals("token-2"));
        assertEquals("token-2", server.device(id).get("deviceToken").getAsString());
    }

    @Test
    public void dataRequestNeedsAStoredId() {
        AtomicInteger answers = new AtomicInteger();
        // Success adds the status code and failure subtracts one, so 0 means neither callback ran
        // and 200 means exactly one success.
        TextHttpResponseHandler handler = new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String content) {
                answers.addAndGet(statusCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                answers.decrementAndGet();
            }
        };
        int before = server.received("statisticHit").size();
        // Sent before any key is stored. After the main looper idles, no callback has run.
        manager.sendDataRequest(context, Collections.singletonMap(1700000000L, "{\"start\":1,\"length\":30}"), handler);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, answers.get());

        String id = register();
        manager.sendDataRequest(context, Collections.singletonMap(1700000000L, "{\"start\":1,\"length\":30}"), handler);
        Await.until(() -> answers.get() == 200);
        // Exactly one new statisticHit arrives, and it is tagged with the registered key.
        assertEquals(before + 1, server.received("statisticHit").size());
        assertEquals(id, last("statisticHit").get("key").getAsString());
    }
}
