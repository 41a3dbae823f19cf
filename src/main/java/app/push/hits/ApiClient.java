/*
 * Turns each push-client call into one POST to the push server. Every send method passes post a
 * lambda that builds its JSON entity through RequestBuilder. post runs that lambda inside its try
 * block, adds "/push/api/" and the call's path to PushPrefs.getServerUrl, and sends through one
 * shared AsyncHttpClient. A builder exception or a null entity never reaches the network; it goes
 * to the handler's failure callback instead. The static topics set is the only other shared state:
 * setTopics replaces it and registerDevice reads it.
 */
package app.push.hits;

import android.content.Context;
import android.location.Location;
import android.net.Uri;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.HttpEntity;

import ie.imobile.extremepush.api.model.ImpressionItem;
import ie.imobile.extremepush.api.model.TagItem;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import beacon.Beacon;
import util.Logger;
import util.PushPrefs;

/**
 * Posts RequestBuilder's entities with loopj's AsyncHttpClient to the push server
 * (PushPrefs.getServerUrl plus one path per call) and hands the answer to the given handler.
 */
final class ApiClient {
    private static final String TAG = "ApiClient";
    /**
     * One static client carries every request sent from here, whatever the call or context.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient();
    /**
     * The topics the device registers for.
     */
    private static Set<?> topics = Collections.emptySet();

    /**
     * Building is deferred to post so that any exception thrown while building, checked ones
     * included, is caught there and reported like a send failure.
     */
    private interface EntitySource {
        HttpEntity build() throws Exception;
    }

    private ApiClient() {
    }

    /**
     * A builder's error, or a builder that finds nothing to send, is reported to the handler as
     * a failure with status 0.
     */
    private static void post(Context context, String path, AsyncHttpResponseHandler handler, EntitySource source) {
        try {
            HttpEntity entity = source.build();
            // Treating a null entity as an exception lets an empty build share the same catch and
            // status-0 failure path as a builder error.
            if (entity == null) {
                throw new IllegalStateException("Nothing to send to " + path);
            }
            // The path may carry a query string, so deviceCreate with topics a and b is posted to
            // the server URL plus "/push/api/deviceCreate?topic=a&topic=b".
            client.post(context, PushPrefs.getServerUrl(context) + "/push/api/" + path, entity, "application/json", handler);
        } catch (Exception e) {
            Logger.error(TAG, "Request " + path + " not sent", e);
            // Status 0 with null headers and body lets the handler tell a request that was never
            // sent from a server answer.
            handler.sendFailureMessage(0, null, null, e);
        }
    }

    static void setTopics(Set newTopics) {
        // A null argument becomes the empty set, so registerDevice's loop never meets null.
        topics = newTopics == null ? Collections.emptySet() : newTopics;
    }

    static void registerDevice(final Context context, AsyncHttpResponseHandler handler) {
        Uri.Builder path = Uri.parse("deviceCreate").buildUpon();
        // Topics are read when the call is made, not when the entity is built, and each one
        // becomes its own repeated "topic" parameter.
        for (Object topic : topics) {
            path.appendQueryParameter("topic", String.valueOf(topic));
        }
        post(context, path.build().toString(), handler, () -> RequestBuilder.entityForRegistration(context));
    }

    static void sendDeviceToken(final Context context, AsyncHttpResponseHandler handler, final String token) {
        // The token is wrapped in a one-entry map so that the same update builder and the same
        // "deviceUpdate" path serve both the token and the pending stats.
        post(context, "deviceUpdate", handler,
                () -> RequestBuilder.entityForUpdate(context, Collections.singletonMap("deviceToken", token)));
    }

    static void sendPendingStats(final Context context, AsyncHttpResponseHandler handler, final Map<String, String> stats) {
        post(context, "deviceUpdate", handler, () -> RequestBuilder.entityForUpdate(context, stats));
    }

    static void sendRequest(final Context context, AsyncHttpResponseHandler handler, final Map<Long, String> sessions) {
        post(context, "statisticHit", handler, () -> RequestBuilder.entityForStatisticHit(context, sessions));
    }

    static void sendTags(final Context context, AsyncHttpResponseHandler handler, final List<TagItem> tags) {
        post(context, "tagsBundle", handler, () -> RequestBuilder.entityForTags(context, tags));
    }

    static void sendImpressions(final Context context, AsyncHttpResponseHandler handler, final List<ImpressionItem> impressions) {
        post(context, "impressionsBundle", handler, () -> RequestBuilder.entityForImpressions(context, impressions));
    }

    static void sendEventHit(final Context context, AsyncHttpResponseHandler handler, final String category, final String action, final String label) {
        post(context, "eventHit", handler, () -> RequestBuilder.entityForEventTag(context, category, action, label));
    }

    static void sendActionDelivered(final Context context, AsyncHttpResponseHandler handler, final String actionId, final String campaignId) {
        post(context, "campaignDelivered", handler, () -> RequestBuilder.entityForCampaignDelivered(context, actionId, campaignId));
    }

    static void sendActionData(final Context context, AsyncHttpResponseHandler handler, final String actionId, final JSONObject data) {
        post(context, "actionDelivered", handler, () -> RequestBuilder.entityForActionDelivered(context, actionId, data));
    }

    /**
     * An immediate hit goes out as a single message action, any other in the push actions list.
     */
    static void sendHitAction(final Context context, AsyncHttpResponseHandler handler, final String messageId, final String actionId,
                              final Integer clicks, final Integer dismiss, final JSONObject data, boolean immediate) {
        if (immediate) {
            post(context, "messageAction", handler,
                    () -> RequestBuilder.entityForMessageAction(context, messageId, actionId, clicks, dismiss, data));
        } else {
            post(context, "pushActions", handler,
                    () -> RequestBuilder.entityForPushActions(context, messageId, actionId, clicks, dismiss, data));
        }
    }

    static void sendLocationCheck(final Context context, AsyncHttpResponseHandler handler, final Location location) {
        post(context, "locationCheck", handler, () -> RequestBuilder.entityForLocationCheck(context, location));
    }

    static void sendLocationHit(final Context context, AsyncHttpResponseHandler handler, final String locationId, final Location location) {
        post(context, "locationHit", handler, () -> RequestBuilder.entityForLocationHit(context, locationId, location));
    }

    static void sendLocationExit(final Context context, AsyncHttpResponseHandler handler, final String locationId, final Location location) {
        post(context, "locationExit", handler, () -> RequestBuilder.entityForLocationExit(context, locationId, location));
    }

    /**
     * The beacon was seen {@code delay} milliseconds ago.
     */
    static void sendBeaconHit(final Context context, AsyncHttpResponseHandler handler, final Beacon beacon, final long delay) {
        // The time of the sighting is derived inside the builder, which post runs straight away:
        // with delay 5000 and a clock reading T, the entity gets T - 5000.
        post(context, "ibeaconHit", handler,
                () -> RequestBuilder.entityForBeaconHit(context, beacon, System.currentTimeMillis() - delay));
    }

    static void sendBeaconExit(final Context context, AsyncHttpResponseHandler handler, final Beacon beacon, final long delay) {
        post(context, "ibeaconExit", handler,
                () -> RequestBuilder.entityForBeaconExit(context, beacon, System.currentTimeMillis() - delay));
    }

    static void sendInbox(final Context context, AsyncHttpResponseHandler handler) {
        post(context, "inbox", handler, () -> RequestBuilder.entityForInbox(context));
    }

    static void sendInboxBadge(final Context context, AsyncHttpResponseHandler handler) {
        post(context, "inboxBadge", handler, () -> RequestBuilder.entityForInboxBadge(context));
    }
}
