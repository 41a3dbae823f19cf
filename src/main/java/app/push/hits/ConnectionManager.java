/*
 * Singleton that turns calls from the rest of the library into request objects and runs them one
 * after another on its own handler thread. Most queue methods put a BaseRequest subclass on
 * taskQueue and post queueRunner, which drains that queue while queueEnabled holds. Each request's
 * execute reads its weakly held Context and passes its data and a response handler to ApiClient or
 * HttpSender. Pending-stats sends take a separate path: they wait in pendingRequests and are moved
 * to taskQueue one per processNextRequest call, gated by requestInFlight. initialize must run
 * first, because it sets appContext and the tag and impression batch queues that the tag,
 * impression and event paths use.
 */
package app.push.hits;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import analytics.Analytics;
import beacon.Beacon;
import http.HttpSender;
import ie.imobile.extremepush.api.model.ImpressionItem;
import ie.imobile.extremepush.api.model.TagItem;
import ie.imobile.extremepush.location.LocationProvider;
import util.ActivityTracker;
import util.Diagnostics;
import util.Logger;
import util.PendingStats;
import util.PushPrefs;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

/*
    Manages sending data requests (through our ApiClient class), as well as processing
    lists of items sent for tracking (such as location, tags and tracking).
*/
public class ConnectionManager{
    // Variables
    private Context appContext;

    // Singleton
    private static ConnectionManager instance;

    // Queue of pending request objects
    private boolean queueEnabled = true;
    /**
     * Set when a pending-stats request is moved to taskQueue and cleared through
     * setRequestInFlight or after a NullPointerException in processNextRequest; while it is true,
     * queueRequest leaves new pending requests waiting instead of releasing them.
     */
    private boolean requestInFlight = false;
    /**
     * Pending-stats requests wait here, not in taskQueue, so only one of them is released at a
     * time by processNextRequest. It and requestInFlight are touched on the main and the handler
     * thread, so only under this manager's lock.
     */
    private ArrayDeque<BaseRequest> pendingRequests = new ArrayDeque<>();
    /**
     * Unbounded FIFO of requests ready to run, filled from any thread by the queue methods and
     * emptied only by queueRunner on the handler thread, so requests execute in the order they
     * were offered.
     */
    private BlockingQueue<BaseRequest> taskQueue = new LinkedBlockingQueue<>();
    /**
     * Each post of this runnable drains taskQueue until it is empty or queueEnabled turns false;
     * several posts may be waiting at once, but they run one after another on the same looper, so
     * a later one often finds the queue empty and ends at once.
     */
    private final Runnable queueRunner = new Runnable() {
        @Override
        public void run()
        {
            // The isEmpty check before take keeps take from blocking the handler thread, since
            // this loop is the only consumer; when the queue is disabled, the remaining requests
            // stay queued until a later post of this runner finds it enabled.
            while(!ConnectionManager.getInstance().taskQueue.isEmpty() && ConnectionManager.this.queueEnabled){
                try {
                    // Requests run here one at a time on the handler thread, so each execute
                    // starts only after the previous execute has returned.
                    ConnectionManager.getInstance().taskQueue.take().execute();
                } catch (java.lang.InterruptedException en) {
                    // An interrupt is only logged, and the loop then checks the queue and the
                    // enabled flag again.
                    Logger.info(TAG, "Error retrieving task in mQueue");
                }
            }
        }
    };
    /**
     * Started once in the constructor and not quit anywhere here; its looper backs every Handler
     * that processPendingRequests creates.
     */
    private final HandlerThread handlerThread = new HandlerThread("apiHandlerThread");

    //Log Tag
    private static final String TAG = "ConnectionManager";

    /**
     * Both batch queues are created in initialize by QueueFactory and stay null until then; the
     * tag and impression requests hand their items back to them through flush when a send fails or
     * times out.
     */
    private BatchQueue<TagItem> tagQueue;
    private BatchQueue<ImpressionItem> impressionQueue;

    /**
     * Private so the only instance comes from getInstance; starting the thread here means
     * getLooper can wait for its looper instead of returning null.
     */
    private ConnectionManager() {
        handlerThread.start();
    }

    //Get a device token using Firebase
    private void fetchDeviceToken(final Context context){
        // The default FirebaseApp is initialised before FirebaseMessaging.getInstance is called,
        // because that call needs it.
        FirebaseApp.initializeApp(context);
        FirebaseMessaging.getInstance().getToken()
            .addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    // A failed task is dropped: nothing is stored and no retry is scheduled here.
                    if (!task.isSuccessful()) {
                        return;
                    }

                    // Get new FCM registration token
                    String token = task.getResult();

                    // A null or empty token is ignored, leaving any stored token unchanged.
                    if (TextUtils.isEmpty(token)) return;
                    // The analytics copy is written only when that singleton already exists, while
                    // the token always goes to PushPrefs.
                    Analytics analytics = Analytics.instance;
                    if (analytics != null){
                        analytics.put("deviceToken", token);
                    }
                    PushPrefs.setDeviceToken(token, context);
                    // Once a token is saved, a pending-stats send is queued; getInstance returns
                    // this same singleton.
                    ConnectionManager.getInstance().queueRequest(context);
                }
            });
    }

    //Returns the current version code of the app
    private int getAppVersionCode(Context context){
        try {
            // versionCode is the old int form of the app version; when the lookup fails,
            // Integer.MIN_VALUE is returned and getStoredRegistration compares it like any other
            // code.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG,"Could not get package name", e);
            return Integer.MIN_VALUE;
        }
    }

    /**
     * Creates the singleton on first use, and that first call also starts the handler thread.
     */
    public static ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    //Returns the registration id stored in the app's preferences
    //For version codes that differ from the current, an empty string is returned
    private String getStoredRegistration(Context context){
        String registrationId = PushPrefs.getRegistrationId(context);
        String msg;
        // An empty stored id also yields an empty result, and in that case the stored version is
        // not touched.
        if(registrationId.isEmpty()){
            msg = "Registration not found.";
        }else{
            // A registration stored under another app version is not reused;
            // the current version is stored instead.
            int registeredVersion = PushPrefs.getAppVersion(context);
            int currentVersion = getAppVersionCode(context);
            // Example: an id is stored with version 41 and the app now reports 42, so 42 is saved,
            // the message is logged and the empty string makes initialize consider fetching a new
            // token.
            if(registeredVersion == currentVersion){
                return registrationId;
            }else{
                PushPrefs.setAppVersion(context, currentVersion);
                msg = "App version changed.";
            }
        }
        Logger.info(TAG, msg);
        return "";
    }

    private boolean hasStoredId(Context context) {
        // Checks the device token, not the registration id that getStoredRegistration reads, so it
        // is true once any token is saved in PushPrefs.
        return !PushPrefs.getDeviceToken(context).isEmpty();
    }

    /*
       Executes the next request in the queue, setting the flag that a request is happening
    */
    public synchronized void processNextRequest()
    {
        // Synchronized with queueRequest and setRequestInFlight, so the size check, the poll and
        // the flag change happen together; only one pending request moves to taskQueue per call,
        // and with none waiting nothing changes, requestInFlight included.
        try
        {
            if(pendingRequests.size() > 0)
            {
                if(taskQueue != null)
                {
                    requestInFlight = true;
                    taskQueue.offer(pendingRequests.poll());
                }
                // The runner is posted even while queueEnabled is false, but it then exits without
                // taking anything.
                processPendingRequests();
            }
        }
        catch(NullPointerException en)
        {
           Logger.info(TAG, "process update queue null");
           // Clearing the flag here lets a later queueRequest start the chain again after a null
           // pointer during the release.
           requestInFlight = false;
        }
    }

    /*
       Executes the items in the task queue on the handler thread
    */
    public void processPendingRequests()
    {
        // getLooper returns null only when the handler thread is no longer alive; nothing is
        // posted then, and queued requests stay in taskQueue.
        if(handlerThread.getLooper() == null)
        {
            Logger.info(TAG, "processPendingRequests - Looper null");
        }
        else
        {
            // A new Handler each time is enough, since all of them feed the same looper and run
            // queueRunner in post order.
            new Handler(handlerThread.getLooper()).post(queueRunner);
        }
    }

    /*
       Sends the list of items sent to be tracked to the 'send impressions data' request
    */
    void queueImpressions(List<ImpressionItem> impressionItemList ) {
        // Reached from the impression BatchListener built by QueueFactory; the request carries
        // appContext, so it relies on initialize having run.
        taskQueue.offer(new ImpressionsRequest(appContext, impressionItemList));
        processPendingRequests();
    }

    /*
       Sends the requested data through the ApiClient 'data request'
    */
    public void sendDataRequest(final Context context, final Map<Long, String> sessions, AsyncHttpResponseHandler responseHandler){
        // Without a stored device token nothing is sent and responseHandler is never called;
        // Diagnostics.report runs instead. Unlike the queue methods, the send starts directly on
        // the caller's thread.
        if(!hasStoredId(context)){
            Diagnostics.report();
            return;
        }
        ApiClient.sendRequest(context, responseHandler, sessions);
    }

    /*
       Sends the list of tags items sent to be tracked to the 'send tag data' request
    */
    void queueTags(List<TagItem> tagItemList ) {
       // Reached from the tag BatchListener; like queueImpressions, it uses the appContext set in
       // initialize.
       taskQueue.offer(new TagsRequest(appContext, tagItemList));
       processPendingRequests();
    }

    /**
     * Enabling the queue posts the runner, so requests held while it was off start running;
     * disabling it also posts, but the runner stops at its first check.
     */
    public void setQueueEnabled(boolean newState)
    {
        queueEnabled = newState;
        processPendingRequests();
    }

    /**
     * Clearing the flag alone does not release the next pending request; that takes
     * processNextRequest or a new queueRequest that finds a single waiting entry.
     */
    public synchronized void setRequestInFlight(boolean newState)
    {
        requestInFlight = newState;
    }

    /**
     * A null context is ignored, and the application context is stored so a waiting request does
     * not hold an Activity. A send starts at once only when this is the only waiting request and
     * none is in flight. Example: after one call has started a send, two more calls leave size 2
     * with the flag set, and neither runs until processNextRequest is called.
     */
    public synchronized void queueRequest(Context context)
    {
        if(context == null) return;
        pendingRequests.offer(new SendPendingRequest(context.getApplicationContext()));
        if(pendingRequests.size() == 1 && !requestInFlight)
        {
            processNextRequest();
        }
    }

    /**
     * This and the queue methods below only enqueue a request and post the runner; the network
     * call happens later on the handler thread, and a request whose Context has been cleared by
     * then is skipped.
     */
    public void queueActionWithData(Context context, final String actionId, JSONObject data)
    {
        taskQueue.offer(new ActionJsonRequest(context, actionId, data));
        processPendingRequests();
    }

    public void queueActionDelivered(Context context, final String actionId, final String campaignId) {
        taskQueue.offer(new ActionDeliveredRequest(context, actionId, campaignId));
        processPendingRequests();
    }

    public void queueDeviceRequest(Context context, String pushToken)
    {
        // When run, the token goes to ApiClient.sendDeviceToken and DeviceResponseHandler handles
        // the answer.
        taskQueue.offer(new DeviceRequest(context, pushToken));
        processPendingRequests();
    }

    public void queueLocationCheck(Context context, Location loc) {
        // A null location is accepted here, but LocationCheckRequest skips the send when it runs.
        taskQueue.offer(new LocationCheckRequest(context, loc));
        processPendingRequests();
    }

    public void queueBeaconExit(Context context, final Beacon beacon, final long delay) {
        // delay reaches only the ApiClient path; in HTTP beacon mode the request is built without
        // it.
        taskQueue.offer(new BeaconExitRequest(context, beacon, delay));
        processPendingRequests();
    }

    public void queueLocationExit(final Context context, final String locationId, final Location loc) {
        // A null loc is replaced with the last known location from LocationProvider when the
        // request runs, not when it is queued.
        taskQueue.offer(new LocationExitRequest(context, locationId, loc));
        processPendingRequests();
    }

    /**
     * Null until initialize sets it; QueueFactory reads it to place its queue files.
     */
    public Context getContext() {
        return appContext;
    }

    public void queueInboxRequest(Context context) {
        taskQueue.offer(new InboxRequest(context));
        processPendingRequests();
    }

    public void queueInboxBadge(Context context, WeakReference<Activity> activityRef) {
        // The Activity is passed on still weakly referenced to InboxBadgeHandler, so a queued
        // request does not keep it alive.
        taskQueue.offer(new InboxBadgeRequest(context, activityRef));
        processPendingRequests();
    }

    public boolean isQueueEnabled() {
        return queueEnabled;
    }

    public void queueActionHit(Context context, String actionId, Integer clicks, boolean unique) {
        // The action-hit overloads all end in queueActionHitFull, passing null for any missing
        // label, creativeId or attributes.
        queueActionHitLabeled(context, actionId, null, clicks, unique);
    }

    public void queueActionHitFull(
        Context context, String actionId, String label, Integer clicks, Integer creativeId,
        JSONObject attributes, boolean unique) {
        // clicks becomes the request's value, creativeId its extra and unique its immediate flag.
        taskQueue.offer(new HitActionRequest(
            context, actionId, label, clicks, creativeId, attributes, unique)
        );
        processPendingRequests();
    }

    public void queueActionHitLabeled(Context context, String actionId, String label, Integer clicks, boolean unique) {
        queueActionHitFull(context, actionId, label, clicks, null, null, unique);
    }

    public void queueBeaconHit(Context context, final Beacon beacon, final long delay) {
        taskQueue.offer(new BeaconHitRequest(context, beacon, delay));
        processPendingRequests();
    }

    public void queueEvent(String category, String action, String label) {
        // Uses appContext instead of a caller's context, so an event queued before initialize
        // carries a null reference and is dropped when it runs.
        taskQueue.offer(new EventHitRequest(appContext, category, action, label));
        processPendingRequests();
    }

    /*
       Launches a 'send location' request through ApiClient
    */
    public void queueLocationHit(final Context context, final String locationId, final Location loc) {
        // In HTTP location mode the request goes through HttpSender instead of ApiClient.
        taskQueue.offer(new LocationHitRequest(context, locationId, loc));
        processPendingRequests();
    }

    /**
     * This method should be the first one called in order todo any processing in the
     * library.
     * It will generate a registration id (if we don't have one yet) and send it to the
     * server.
     *
     * @param context current context
     */
    public void initialize(final Context context, BatchQueue.SendMode tagMode, BatchQueue.SendMode impsMode, Set topics, int tagCapacity, int impCapacity){
        // A null context returns early, leaving appContext and both batch queues null.
        if(context == null){
            return;
        }
        // appContext must be set before the factory calls below, which read it through getContext
        // to build their file paths.
        appContext = context.getApplicationContext();
        ActivityTracker.getInstance().start(appContext);
        tagQueue = QueueFactory.createTagQueue(ConnectionManager.this, tagMode, tagCapacity);
        impressionQueue = QueueFactory.createImpressionQueue(ConnectionManager.this, impsMode, impCapacity);
        //Calls the function to check if a device token has aready been stored in the preferences
        //If so, it returns the string containing the token, otherwise an empty string
        String storedId = getStoredRegistration(appContext);
        ApiClient.setTopics(topics);
        Logger.info(TAG, "GCM id:"+storedId);
        // A token is fetched only when no registration id is valid for this app version and
        // fetching is enabled in PushPrefs; the fetch finishes later on its own listener.
        if(storedId.isEmpty() && PushPrefs.isTokenFetchEnabled(appContext)){
            fetchDeviceToken(appContext);
        }
        //If no device token is stored, registers the device through ApiClient calls
        if (PushPrefs.getDeviceToken(context).isEmpty()){
            // With no device token yet, the queue is paused before registering, so requests queued
            // meanwhile stay in taskQueue until setQueueEnabled(true) is called.
            setQueueEnabled(false);
            ApiClient.registerDevice(appContext, new ResponseCallback(appContext, new RegistrationHandler(appContext)));
        }
    }

    //Private inner class for impressions request through ApiClient calls
    private class ImpressionsRequest extends BaseRequest{
        /**
         * The batch taken from the impression file queue; it is handed back to
         * impressionQueue.flush if the send fails.
         */
        private List<ImpressionItem> items;

        //Constuctor
        public ImpressionsRequest(Context context, List<ImpressionItem> itemList) {
            super(context);
            this.items = itemList;
        }

        //Impressions request through ApiClient calls
        @Override
        public void execute() {
            Context context = contextRef.get();
            if (context == null) return;
            ApiClient.sendImpressions(
               context,
                new ResponseCallback(
                    context,
                    new TaggedResponseHandler(TAG, "On impressionsHit failure: ") {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                            super.onFailure(statusCode, headers, content, error);
                            // On failure the same items go back into the batch queue before the
                            // shared flag is cleared, so they can be sent again.
                            impressionQueue.flush(items);
                            // FileQueue.impressionsInFlight is static and shared; it is cleared on
                            // both failure and success.
                            FileQueue.impressionsInFlight = false;
                        }
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String content) {
                            super.onSuccess(statusCode, headers, content);
                            FileQueue.impressionsInFlight = false;
                        }
                    }
                ),
                items);
        }
    }

    //Private inner class for tags request through ApiClient calls
    private class TagsRequest extends BaseRequest{
        private List<TagItem> tags;
        /**
         * Marks the request as settled by whichever of the timeout, onFailure or onSuccess runs
         * first; the later ones then leave the queue and the flag alone.
         */
        private Boolean handled = false;

        public TagsRequest(Context context, List<TagItem> tagItems) {
            super(context);
            this.tags = tagItems;
        }

        //Tags request through ApiClient calls
        @Override
        public void execute() {
            Context context = contextRef.get();
            if (context == null) return;

            // new Handler() binds to the looper of the calling thread, which is the handler thread
            // when queueRunner runs this, so the timeout fires there too.
            Handler timeoutHandler = new Handler();
            // If neither callback has run within 30000 ms, the tags are put back and the in-flight
            // flag is cleared so batching can go on; a late answer then changes nothing.
            timeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!handled){
                        tagQueue.flush(tags);
                        FileQueue.tagsInFlight = false;
                        setHandled(true);
                    }
                }
            },30000);

            ApiClient.sendTags(
                context,
                new ResponseCallback(context, new TaggedResponseHandler(TAG, "On tagsHit failure: ") {
                    @Override
                        public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                            super.onFailure(statusCode, headers, content, error);
                            // If handled is already true here, the timeout has put these tags
                            // back, and returning keeps them from being added a second time.
                            if (handled) return;
                            tagQueue.flush(tags);
                            FileQueue.tagsInFlight = false;
                            setHandled(true);
                    }
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String content) {
                            super.onSuccess(statusCode, headers, content);
                            if (handled) return;
                            FileQueue.tagsInFlight = false;
                            setHandled(true);
                    }
                }),
                tags);
        }

        public void setHandled(boolean newState) {
            handled = newState;
        }
    }

    /**
     * Reports leaving a beacon through HttpSender when PushPrefs selects HTTP beacon mode and
     * through ApiClient otherwise; an exception from either path is only logged.
     */
    private class BeaconExitRequest extends BaseRequest {
        private final Beacon beacon;
        private final long delay;

        public BeaconExitRequest(Context context, Beacon beacon, long delay) {
            super(context);
            this.beacon = beacon;
            this.delay = delay;
        }

        @Override
        public void execute() {
            Context context = contextRef.get();
            if (context == null) return;
            try {
                if (PushPrefs.isHttpBeaconMode(context)) {
                    HttpSender httpSender = new HttpSender();
                    // context is held in a local, so this second get returns the same object.
                    httpSender.send(contextRef.get(), RequestBuilder.gcmBeaconExitRequest(context, beacon));
                }else{
                    ApiClient.sendBeaconExit(
                        context,
                        new TrackingResponseHandler(
                                context,
                                new LogResponseHandler(context, TAG, "On beaconExit failure: "),
                                beacon,
                                "iBeaconExit"),
                        beacon,
                        delay
                    );
                }
            } catch (Exception e) {
                Logger.warn(TAG, "Issue sending  beacon exit : " + e.toString());
            }
        }
    }

    /**
     * Same as BeaconExitRequest, but it reports a beacon hit.
     */
    private class BeaconHitRequest extends BaseRequest{
        private final Beacon beacon;
        private final long delay;

        public BeaconHitRequest(Context context, Beacon beacon, long delay) {
            super(context);
            this.beacon = beacon;
            this.delay = delay;
        }

        @Override
        public void execute() {
            Context context = contextRef.get();
            if (context == null) return;
            try {
                if (PushPrefs.isHttpBeaconMode(context)) {
                    HttpSender httpSender = new HttpSender();
                    httpSender.send(contextRef.get(), RequestBuilder.gcmBeaconHitRequest(context, beacon));
                }else{
                    ApiClient.sendBeaconHit(
                        context,
                        new TrackingResponseHandler(
                            context,
                            new LogResponseHandler(context, TAG, "On beaconHit failure: "),
                            beacon,
                            "iBeaconHit"
                        ),
                        beacon,
                        delay
                    );
                }
            } catch (Exception e) {
                Logger.warn(TAG, "Issue sending  beacon hit : " + e.toString());
            }
        }
    }

    private class LocationExitRequest extends BaseRequest{
        private final String locationId;
        /**
         * Not final, so a missing location can be filled from LocationProvider when the request
         * runs.
         */
        private Location location;

        public LocationExitRequest(Context context, final String locationId, final Location loc) {
            super(context);
            this.locationId = locationId;
            this.location = loc;
        }

        @Override
        public void execute() {
            Context context = contextRef.get();
            if (context == null) return;
            if (location == null){
                location = LocationProvider.getInstance().getLastLocation();
            }
            try {
                if (PushPrefs.isHttpLocationMode(context)) {
                    HttpSender httpSender = new HttpSender();
                    httpSender.send(contextRef.get(), RequestBuilder.gcmLocationExitRequest(context, locationId, location));
                }else{
                    ApiClient.sendLocationExit(
                        context,
                        new TrackingResponseHandler(
                                context,
                                new LogResponseHandler(context, TAG, "HitLocation failed: "),
                                location,
                                locationId,
                                "locationExit"
                        ),
                        locationId,
                        location
                    );
                }
            } catch (Exception e) {
                Logger.warn(TAG, "Issue sending  location exit : " + e.toString());
            }
        }
    }

    /**
     * Same as LocationExitRequest, but for a location hit, with the same fallback to the last
     * known location.
     */
    private class LocationHitRequest extends BaseRequest{
        private final String locationId;
        private Location location;

        public LocationHitRequest(Context context, String locationId, Location loc) {
            super(context);
            this.locationId = locationId;
            this.location = loc;
        }

        @Override
        public void execute() {
            Context context = contextRef.get();
            if (context == null) return;
            if (location == null){
                location = LocationProvider.getInstance().getLastLocation();
            }
            try {
                if (PushPrefs.isHttpLocationMode(context)) {
                    HttpSender httpSender = new HttpSender();
                    httpSender.send(contextRef.get(), RequestBuilder.gcmLocationHitRequest(context, locationId, location));
                }else{
                    ApiClient.sendLocationHit(
                        context,
                        new TrackingResponseHandler(
                                context,
                                new LogResponseHandler(context, TAG, "HitLocation failed: "),
                                location,
                                locationId,
                                "locationHit"
                        ),
                        locationId,
                        location
                    );
                }
            } catch (Exception e) {
                Logger.warn(TAG, "Issue sending  location hit : " + e.toString());
            }
        }
    }

    /**
     * Carries the push token given to queueDeviceRequest to ApiClient.sendDeviceToken.
     */
    private class DeviceRequest extends BaseRequest{
        private final String token;

        public DeviceRequest(Context context, String pushToken) {
            super(context);
            this.token = pushToken;
        }

        @Override
        public void execute() {
            Context context = contextRef.get();
            if (context == null) return;
            // Update the device PushToken on the server
            ApiClient.sendDeviceToken(
                context,
                new ResponseCallback(
                        context,
                        new DeviceResponseHandler(context)
                ),
                token
            );
        }
    }

    private class ActionDeliveredRequest extends BaseRequest{
        private final String actionId;
        private final String campaignId;

        public ActionDeliveredRequest(Context context, final String actionId, final String campaignId) {
            super(context);
            this.actionId = actionId;
            this.campaignId = campaignId;
        }

        /**
        * Sends a request to the Server to indicate that the user has received a particular action (i.e campaignId with his deviceToken)
        */
        @Override
        public void execute() {
            Context context = contextRef.get();
            if (context == null) {
                return;
            }
            ApiClient.sendActionDelivered(
                context,
                new ResponseCallback(
                        context,
                        new TaggedResponseHandler(TAG, "ActionDelivered failed.")
                ),
                actionId,
                campaignId
            );
        }
    }

    private class ActionJsonRequest extends BaseRequest{
        /**
         * Failures are logged with the same text as ActionDeliveredRequest, so the two look alike
         * in the log.
         */
        private final String actionId;
        private final JSONObject data;

        public ActionJsonRequest(Context context, final String actionId, JSONObject data) {
            super(context);
            this.actionId = actionId;
            this.data = data;
        }

        /**
        * Attaches custom data to an action
        */
        @Override
        public void execute() {
            Context context = contextRef.get();
            if (context == null) {
                return;
            }
            ApiClient.sendActionData(
                context,
                new ResponseCallback(
                        context,
                        new TaggedResponseHandler(TAG, "ActionDelivered failed.")
                ),
                actionId,
                data
            );
        }
    }

    /**
     * value and extra carry the clicks and creativeId given to queueActionHitFull, and immediate
     * carries its unique flag; all are passed on unchanged.
     */
    private class HitActionRequest extends BaseRequest{
        private final String action;
        private final String label;
        private final Integer value;
        private final Integer extra;
        private final JSONObject data;
        private final boolean immediate;

        public HitActionRequest(
                Context context,
                final String action,
                final String label,
                final Integer value,
                Integer extra,
                JSONObject data,
                boolean immediate
        ) {
            super(context);
            this.action = action;
            this.label = label;
            this.value = value;
            this.extra = extra;
            this.data = data;
            this.immediate = immediate;
        }

        /**
        * Sends a hit on an action to the Server
        */
        @Override
        public void execute() {
            Context context = contextRef.get();
            if (context == null) return;
            ApiClient.sendHitAction(
                context,
                new ResponseCallback(
                        context,
                        new TaggedResponseHandler(TAG, "HitAction failed.")
                ),
                action,
                label,
                value,
                extra,
                data,
                immediate
            );
        }
    }

    private class LocationCheckRequest extends BaseRequest{
        private final Location location;

        public LocationCheckRequest(Context context, Location location) {
            super(context);
            this.location = location;
        }

        /**
        * Sends the given location of the device to the server
        */
        @Override
        public void execute() {
            Context context = contextRef.get();
            // Unlike the location hit and exit requests, no fallback location is looked up, so a
            // null location skips the send.
            if (context == null || location == null) return;
            ApiClient.sendLocationCheck(
                    context,
                    new TrackingResponseHandler(
                            context,
                            new LocationCheckHandler(context),
                            "locationCheck",
                            location
                    ),
                    location
            );
        }
    }

    private class InboxBadgeRequest extends BaseRequest{
        WeakReference<Activity> activityRef;

        public InboxBadgeRequest(Context context, WeakReference<Activity> activityRef) {
            super(context);
            this.activityRef = activityRef;
        }

        /**
         * Retrieve the inbox badge for the device
         */
        @Override
        public void execute() {
            Context context = contextRef.get();
            if (context == null) return;
            ApiClient.sendInboxBadge(
                context,
                new ResponseCallback(
                    context,
                    new InboxBadgeHandler(context, activityRef)
                )
            );
        }
    }

    private class InboxRequest extends BaseRequest{
        public InboxRequest(Context context) {
            super(context);
        }

        /**
         * Retrieve the inbox messages for the device
         */
        @Override
        public void execute() {
            Context context = contextRef.get();
            if (context == null) return;
            ApiClient.sendInbox(
                context,
                new ResponseCallback(
                        context,
                        new InboxResponseHandler(context)
                )
            );
        }
    }

    /**
     * Built with appContext by queueEvent, so it is sent only once initialize has run.
     */
    private class EventHitRequest extends BaseRequest{
        private final String category;
        private final String action;
        private final String label;

        public EventHitRequest(Context context, String category, String action, String label) {
            super(context);
            this.category = category;
            this.action = action;
            this.label = label;
        }

        @Override
        public void execute() {
            Context context = contextRef.get();
            if (context == null) return;
            ApiClient.sendEventHit(
                context,
                new ResponseCallback(
                        context,
                        new LogResponseHandler(context, TAG, "Event hit failed.")
                ),
                this.category,
                this.action,
                this.label
            );
        }
    }

    //Private inner class for the device pending requests
    private class SendPendingRequest extends BaseRequest{
        protected SendPendingRequest(Context context) {
            super(context);
        }

        //Send pending requests to the server
        @Override
        public void execute() {
            Context context = this.contextRef.get();
            // With no context or no pending stats, this request clears the flag and releases the
            // next waiting one itself, so the chain keeps moving without a network call.
            if (context == null || PendingStats.get(context).isEmpty())
            {
                setRequestInFlight(false);
                processNextRequest();
            }
            else
            {
                // Stats are read again for the send, and the second empty check covers them
                // becoming empty between the two reads.
                Map<String, String> stats = PendingStats.get(context);
                ResponseCallback callback = new ResponseCallback(
                    context,
                    new MapResponseHandler(context, stats)
                );
                if(stats.isEmpty()){
                    setRequestInFlight(false);
                    processNextRequest();
                    return;
                }
                // requestInFlight is left true once the send starts, so the next pending request
                // waits until setRequestInFlight(false) and processNextRequest are called.
                ApiClient.sendPendingStats(
                    context,
                    callback,
                    stats
                );
            }
        }
    }

    //Private inner base class for the queued API requests
    private abstract class BaseRequest{
        /**
         * Weak so a queued request does not keep its Context alive; each subclass reads it once in
         * execute and skips the request when it has been cleared.
         */
        protected final WeakReference<Context> contextRef;
        protected BaseRequest(Context context) {
            contextRef = new WeakReference<>(context);
        }
        /**
         * Empty default; each subclass replaces it with its own send.
         */
        public void execute(){}
    }
}
