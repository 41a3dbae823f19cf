/*
 * Builds the JSON request bodies that the push client sends to its server, one static method per
 * event: action and campaign delivery, action redeem, beacon and location hits and exits, event
 * tags, inbox, push and message actions, statistics, impressions, tags, registration and updates.
 * Most methods read credentials and user ids from PushPrefs, fill a JSONObject, log the text and
 * return it as a UTF-8 StringEntity. The gcm methods return a map of url, type and a JSON data
 * string instead. No state is kept between calls, and prefs are read again on every call.
 * entityForStatisticHit and entityForUpdate return null when there is nothing to send.
 */
package app.push.hits;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cz.msebera.android.httpclient.entity.StringEntity;

import ie.imobile.extremepush.api.model.ImpressionItem;
import ie.imobile.extremepush.api.model.ImpressionList;
import ie.imobile.extremepush.api.model.TagItem;
import ie.imobile.extremepush.api.model.TagList;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import res.DeviceModelsRes;
import beacon.Beacon;
import json.JsonConverter;
import util.Logger;
import util.PushPrefs;
import util.SimInfoStore;
import util.TimezoneHelper;

/**
 * All members are static, and each builds one request from the Context and its arguments alone.
 */
public final class RequestBuilder {
    /**
     * PushPrefs.getUserId must not return null here or in the other builders, because equals is
     * called on its result before any null check. The context key is added only when actionContext
     * is non-null.
     */
    static StringEntity entityForActionDelivered(Context context, String actionId, JSONObject actionContext) throws JSONException, UnsupportedEncodingException {
        JSONObject entity = new JSONObject();
        String userId;
        entity.put("id", PushPrefs.getAppId(context));
        entity.put("appkey", PushPrefs.getAppKey(context));
        entity.put("key", PushPrefs.getKey(context));
        entity.put("action_id", actionId);
        if (actionContext != null) {
            entity.put("context", actionContext);
        }
        userId = PushPrefs.getUserId(context);
        // a user id other than the stored one is sent as temporary
        if (!userId.equals("") && !userId.equals(PushPrefs.getStoredUserId(context))) {
            entity.put("user_tmp", "1");
        }
        // user_id is always written, even when empty; for example, an empty current id gives
        // "user_id":"" with no user_tmp flag.
        entity.put("user_id", userId);
        String json = entity.toString();
        Logger.debug("RequestBuilder", "EntityForActionDelivered" + json);
        // The explicit UTF-8 charset is why every builder declares UnsupportedEncodingException.
        return new StringEntity(json, "UTF-8");
    }

    /**
     * Carries only the app id with the two ids, with no appkey, key or user fields, unlike the
     * other delivery bodies.
     */
    static StringEntity entityForCampaignDelivered(Context context, String actionId, String campaignId) throws JSONException, UnsupportedEncodingException {
        JSONObject entity = new JSONObject();
        entity.put("id", PushPrefs.getAppId(context));
        entity.put("action_id", actionId);
        entity.put("campaign_id", campaignId);
        String json = entity.toString();
        Logger.debug("RequestBuilder", "EntityForActionDelivered" + json);
        return new StringEntity(json, "UTF-8");
    }

    static StringEntity entityForActionRedeem(Context context, String actionId) throws JSONException, UnsupportedEncodingException {
        JSONObject entity = new JSONObject();
        entity.put("id", PushPrefs.getAppId(context));
        entity.put("appkey", PushPrefs.getAppKey(context));
        entity.put("key", PushPrefs.getKey(context));
        entity.put("action_id", actionId);
        String userId = PushPrefs.getUserId(context);
        // Same test as in entityForActionDelivered written with De Morgan: the flag is set only
        // when the current id is non-empty and differs from the stored one. For example, stored
        // "u1" and current "u2" gives user_tmp "1", while current "u1" or "" gives no flag.
        if (!(userId.equals("") || userId.equals(PushPrefs.getStoredUserId(context)))) {
            entity.put("user_tmp", "1");
        }
        entity.put("user_id", userId);
        String entityString = entity.toString();
        Logger.debug("RequestBuilder", "EntityForActionRedeem" + entityString);
        return new StringEntity(entityString, "UTF-8");
    }

    /**
     * Timestamp comes in milliseconds. Major and minor keep their own types here, unlike the gcm
     * builders, which turn them into strings.
     */
    static StringEntity entityForBeaconExit(Context context, Beacon beacon, long timestamp) throws UnsupportedEncodingException, JSONException {
        JSONObject entity = new JSONObject();
        entity.put("id", PushPrefs.getAppId(context));
        entity.put("appkey", PushPrefs.getAppKey(context));
        entity.put("key", PushPrefs.getKey(context));
        entity.put("uuid", beacon.getUuid());
        entity.put("major", beacon.getMajor());
        entity.put("minor", beacon.getMinor());
        // Integer division drops the milliseconds, so 12345678 becomes 12345 seconds.
        entity.put("timestamp", timestamp / 1000L);
        String userId = PushPrefs.getUserId(context);
        if (!(userId.equals("") || userId.equals(PushPrefs.getStoredUserId(context)))) {
            entity.put("user_tmp", "1");
        }
        entity.put("user_id", userId);
        String json = entity.toString();
        Logger.debug("RequestBuilder", "EntityForBeaconExit " + json);
        return new StringEntity(json, "UTF-8");
    }

    /**
     * The body is identical to entityForBeaconExit; only the log text differs.
     */
    static StringEntity entityForBeaconHit(Context context, Beacon beacon, long timestamp) throws UnsupportedEncodingException, JSONException {
        JSONObject entity = new JSONObject();
        entity.put("id", PushPrefs.getAppId(context));
        entity.put("appkey", PushPrefs.getAppKey(context));
        entity.put("key", PushPrefs.getKey(context));
        entity.put("uuid", beacon.getUuid());
        entity.put("major", beacon.getMajor());
        entity.put("minor", beacon.getMinor());
        entity.put("timestamp", timestamp / 1000L);
        String userId = PushPrefs.getUserId(context);
        if (!(userId.equals("") || userId.equals(PushPrefs.getStoredUserId(context)))) {
            entity.put("user_tmp", "1");
        }
        entity.put("user_id", userId);
        String json = entity.toString();
        Logger.debug("RequestBuilder", "EntityForBeaconHit " + json);
        return new StringEntity(json, "UTF-8");
    }

    /**
     * The title and event are sent as given. Value is sent nested when it parses as a JSON object,
     * and as text otherwise.
     */
    static StringEntity entityForEventTag(Context context, String event, String title, String value) throws JSONException, UnsupportedEncodingException {
        JSONObject entity = new JSONObject();
        entity.put("id", PushPrefs.getAppId(context));
        entity.put("appkey", PushPrefs.getAppKey(context));
        entity.put("key", PushPrefs.getKey(context));
        entity.put("event", event);
        entity.put("title", title);
        JSONObject jsObject = null;
        // Any parse failure, including a null value or a JSON array string such as "[1]", leaves
        // jsObject null, so the raw string is used. For example, "{\"a\":1}" is sent as an object
        // and "red" as a string.
        try {
            jsObject = new JSONObject(value);
        }
        catch (Exception exception) {
            // value is not a JSON object, sent as plain string
        }
        if (jsObject == null) {
            // With a null value, org.json's put removes the key, so the body then has no "value"
            // field.
            entity.put("value", value);
        } else {
            entity.put("value", jsObject);
        }
        String userId = PushPrefs.getUserId(context);
        if (!(userId.equals("") || userId.equals(PushPrefs.getStoredUserId(context)))) {
            entity.put("user_tmp", "1");
        }
        entity.put("user_id", userId);
        String json = entity.toString();
        Logger.debug("RequestBuilder", "buildJsonEntityForEventTag " + json);
        return new StringEntity(json, "UTF-8");
    }

    /**
     * Returns a plain map instead of an entity: url is the server url plus the endpoint path, type
     * is "request", and data is the JSON body already turned into a string. No timestamp is sent.
     */
    static Map gcmBeaconExitRequest(Context context, Beacon beacon) throws UnsupportedEncodingException, JSONException {
        Logger.debug("RequestBuilder", "GCMBeaconExit request builder");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("url", PushPrefs.getServerUrl(context) + "/push/api/ibeaconExit");
        map.put("type", "request");
        JSONObject dataMap = new JSONObject();
        dataMap.put("appkey", PushPrefs.getAppKey(context));
        dataMap.put("key", PushPrefs.getKey(context));
        dataMap.put("id", PushPrefs.getAppId(context));
        dataMap.put("uuid", beacon.getUuid());
        // String concatenation sends major and minor as strings, so 7 becomes "7".
        dataMap.put("major", "" + beacon.getMajor());
        dataMap.put("minor", "" + beacon.getMinor());
        // upstream is always 1 in these gcm bodies and appears in no entity builder.
        dataMap.put("upstream", 1);
        String userId = PushPrefs.getUserId(context);
        if (!(userId.equals("") || userId.equals(PushPrefs.getStoredUserId(context)))) {
            dataMap.put("user_tmp", "1");
        }
        dataMap.put("user_id", userId);
        map.put("data", dataMap.toString());
        return map;
    }

    /**
     * Same shape as gcmBeaconExitRequest; only the endpoint path and log text differ.
     */
    static Map gcmBeaconHitRequest(Context context, Beacon beacon) throws UnsupportedEncodingException, JSONException {
        Logger.debug("RequestBuilder", "GCMBeaconHit request builder");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("url", PushPrefs.getServerUrl(context) + "/push/api/ibeaconHit");
        map.put("type", "request");
        JSONObject dataMap = new JSONObject();
        dataMap.put("appkey", PushPrefs.getAppKey(context));
        dataMap.put("key", PushPrefs.getKey(context));
        dataMap.put("id", PushPrefs.getAppId(context));
        dataMap.put("uuid", beacon.getUuid());
        dataMap.put("major", "" + beacon.getMajor());
        dataMap.put("minor", "" + beacon.getMinor());
        dataMap.put("upstream", 1);
        String userId = PushPrefs.getUserId(context);
        if (!(userId.equals("") || userId.equals(PushPrefs.getStoredUserId(context)))) {
            dataMap.put("user_tmp", "1");
        }
        dataMap.put("user_id", userId);
        map.put("data", dataMap.toString());
        return map;
    }

    /**
     * When location is null the "location" key is left out entirely rather than sent empty.
     */
    static Map gcmLocationExitRequest(Context context, String locationId, Location location) throws UnsupportedEncodingException, JSONException {
        Logger.debug("RequestBuilder", "GCMLocationExit request builder");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("url", PushPrefs.getServerUrl(context) + "/push/api/locationExit");
        map.put("type", "request");
        JSONObject dataMap = new JSONObject();
        dataMap.put("appkey", PushPrefs.getAppKey(context));
        dataMap.put("key", PushPrefs.getKey(context));
        dataMap.put("id", PushPrefs.getAppId(context));
        dataMap.put("location_id", locationId);
        if (location != null) {
            JSONObject jsonLocation = new JSONObject();
            jsonLocation.put("latitude", location.getLatitude());
            jsonLocation.put("longitude", location.getLongitude());
            dataMap.put("location", jsonLocation);
        }
        dataMap.put("upstream", 1);
        String userId = PushPrefs.getUserId(context);
        if (!(userId.equals("") || userId.equals(PushPrefs.getStoredUserId(context)))) {
            dataMap.put("user_tmp", "1");
        }
        dataMap.put("user_id", userId);
        map.put("data", dataMap.toString());
        return map;
    }

    /**
     * Same shape as gcmLocationExitRequest, with the hit endpoint path.
     */
    static Map gcmLocationHitRequest(Context context, String locationId, Location location) throws UnsupportedEncodingException, JSONException {
        Logger.debug("RequestBuilder", "GCMLocationHit request builder");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("url", PushPrefs.getServerUrl(context) + "/push/api/locationHit");
        map.put("type", "request");
        JSONObject dataMap = new JSONObject();
        dataMap.put("appkey", PushPrefs.getAppKey(context));
        dataMap.put("key", PushPrefs.getKey(context));
        dataMap.put("id", PushPrefs.getAppId(context));
        dataMap.put("location_id", locationId);
        if (location != null) {
            JSONObject jsonLocation = new JSONObject();
            jsonLocation.put("latitude", location.getLatitude());
            jsonLocation.put("longitude", location.getLongitude());
            dataMap.put("location", jsonLocation);
        }
        dataMap.put("upstream", 1);
        String userId = PushPrefs.getUserId(context);
        if (!(userId.equals("") || userId.equals(PushPrefs.getStoredUserId(context)))) {
            dataMap.put("user_tmp", "1");
        }
        dataMap.put("user_id", userId);
        map.put("data", dataMap.toString());
        return map;
    }
    
    /**
     * Turns a map of sessions into a "sessions" array. A String value must hold a whole session as
     * JSON text and its key is ignored; a Long value is the length of a session whose start is the
     * key. Sessions of length zero and values of any other type are dropped. Returns null when no
     * session survives.
     */
    public static StringEntity entityForStatisticHit(Context context, Map<Long, ?> sessionMap) throws JSONException, UnsupportedEncodingException, NullPointerException {
        JSONObject entity = new JSONObject();
        PackageManager pm = context.getPackageManager();
        String packageVersion = null;
        // packageVersion stays null when there is no PackageManager, and org.json then omits
        // bundle_version; it is "none" when the package lookup fails.
        if (pm != null) {
            packageVersion = "none";
            try {
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                // For example, versionName "1.2" and versionCode 12 give "1.2 12".
                packageVersion = pi.versionName + " " + pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        
        entity.put("id", PushPrefs.getAppId(context));
        entity.put("appkey", PushPrefs.getAppKey(context));
        entity.put("key", PushPrefs.getKey(context));

        JSONArray sessionList = new JSONArray();
        Iterator<?> iterator = sessionMap.entrySet().iterator();
        // iterate over map, converting each key/value pair to json object
        while (iterator.hasNext()) {
            Map.Entry<?, ?> pairs = (Map.Entry<?, ?>) iterator.next();
            JSONObject sessionObject = new JSONObject();

            // string values hold the session as json data
            if (pairs.getValue() instanceof String) {
                // Invalid JSON text here throws JSONException out of the whole method, so one bad
                // entry fails the request.
                sessionObject = new JSONObject(pairs.getValue().toString());

                // if no length or length is 0 then continue
                if (!sessionObject.has("length") || (Integer)sessionObject.get("length") == 0L) {
                    continue;
                }
            } else if (pairs.getValue() instanceof Long) {
                // For example, an entry 1000 → 30 becomes {"start":1000,"length":30}.
                sessionObject.put("start", pairs.getKey());
                sessionObject.put("length", pairs.getValue());

                // if session length is 0 then continue
                if (Long.valueOf(pairs.getValue().toString()).longValue() == 0L) {
                    continue;
                }
            } else {
                // Values that are neither String nor Long are skipped without logging.
                continue;
            }

            sessionList.put(sessionObject);
        }

        // if session array is empty then return null
        if (sessionList.length() == 0) {
            // Callers must check for null before sending, since no entity is built when all
            // sessions were dropped.
            return null;
        }

        // add json array of sessions to main request object
        entity.put("sessions", sessionList);
        entity.put("bundle_version", packageVersion);
        // The same lib_version string is also sent by entityForRegistration.
        entity.put("lib_version", "a-25112022");

        String entityString = entity.toString();
        Logger.debug("RequestBuilder", "Entity For hit statistic" + entityString);
        return new StringEntity(entityString, "UTF-8");
    }

    /**
     * The credentials and the list are wrapped in an ImpressionList, and JsonConverter decides the
     * field names of the result. No user id is added.
     */
    public static StringEntity entityForImpressions(Context context, List<ImpressionItem> list) throws JSONException, UnsupportedEncodingException {
        String appId = PushPrefs.getAppId(context);
        String appKey = PushPrefs.getAppKey(context);
        String key = PushPrefs.getKey(context);
        ImpressionList item = new ImpressionList(appId, appKey, key, list);
        String json = new JsonConverter().toJson(item);
        Logger.debug("RequestBuilder", "EntityForEntityForImpressionsBundle: " + json);
        return new StringEntity(json, "UTF-8");
    }

    /**
     * Sends only the credentials and the user fields.
     */
    static StringEntity entityForInbox(Context context) throws UnsupportedEncodingException, JSONException {
        JSONObject entity = new JSONObject();
        entity.put("id", PushPrefs.getAppId(context));
        entity.put("appkey", PushPrefs.getAppKey(context));
        entity.put("key", PushPrefs.getKey(context));
        String userId = PushPrefs.getUserId(context);
        if (!(userId.equals("") || userId.equals(PushPrefs.getStoredUserId(context)))) {
            entity.put("user_tmp", "1");
        }
        entity.put("user_id", userId);
        String entityString = entity.toString();
        Logger.debug("RequestBuilder", "buildJsonEntityForInbox " + entityString);
        return new StringEntity(entityString, "UTF-8");
    }

    /**
     * Wraps a single action in an "actions" array. The top-level id is the app id and the message
     * id goes into the action's own "id". user_tmp is written inside the action object, while
     * user_id sits at the top level.
     */
    static StringEntity entityForPushActions(Context context, String messageId, String actionId, Integer clicks, Integer dismiss, JSONObject actionContext) throws JSONException, UnsupportedEncodingException {
        JSONObject actionObject = new JSONObject();
        JSONObject entity = new JSONObject();
        entity.put("id", PushPrefs.getAppId(context));
        entity.put("appkey", PushPrefs.getAppKey(context));
        entity.put("key", PushPrefs.getKey(context));
        actionObject.put("id", messageId);
        // Null arguments are left out; for example, clicks 1 and dismiss null give an action with
        // "click":1 and no "close" key.
        if (actionId != null) {
            actionObject.put("action_id", actionId);
        }
        if (clicks != null) {
            actionObject.put("click", clicks);
        }
        if (dismiss != null) {
            actionObject.put("close", dismiss);
        }
        if (actionContext != null) {
            actionObject.put("context", actionContext);
        }
        String userId = PushPrefs.getUserId(context);
        if (!(userId.equals("") || userId.equals(PushPrefs.getStoredUserId(context)))) {
            actionObject.put("user_tmp", "1");
        }
        entity.put("user_id", userId);
        JSONArray actions = new JSONArray();
        // Each call produces an array of exactly one action.
        actions.put(actionObject);
        entity.put("actions", actions);
        String json = entity.toString();
        Logger.debug("RequestBuilder", "EntityForPushAction" + json);
        return new StringEntity(json, "UTF-8");
    }

    /**
     * The body is identical to entityForInbox; only the log text differs.
     */
    static StringEntity entityForInboxBadge(Context context) throws UnsupportedEncodingException, JSONException {
        JSONObject entity = new JSONObject();
        entity.put("id", PushPrefs.getAppId(context));
        entity.put("appkey", PushPrefs.getAppKey(context));
        entity.put("key", PushPrefs.getKey(context));
        String userId = PushPrefs.getUserId(context);
        if (!(userId.equals("") || userId.equals(PushPrefs.getStoredUserId(context)))) {
            entity.put("user_tmp", "1");
        }
        entity.put("user_id", userId);
        String entityString = entity.toString();
        Logger.debug("RequestBuilder", "buildJsonEntityForInboxBadge " + entityString);
        return new StringEntity(entityString, "UTF-8");
    }

    /**
     * Unlike the hit and exit builders, "location" is always present and is an empty object when
     * newLocation is null.
     */
    static StringEntity entityForLocationCheck(Context context, Location newLocation) throws UnsupportedEncodingException, JSONException {
        JSONObject entity = new JSONObject();
        entity.put("id", PushPrefs.getAppId(context));
        entity.put("appkey", PushPrefs.getAppKey(context));
        entity.put("key", PushPrefs.getKey(context));
        String userId = PushPrefs.getUserId(context);
        if (!(userId.equals("") || userId.equals(PushPrefs.getStoredUserId(context)))) {
            entity.put("user_tmp", "1");
        }
        entity.put("user_id", userId);
        JSONObject location = new JSONObject();
        if (newLocation != null) {
            location.put("latitude", newLocation.getLatitude());
            location.put("longitude", newLocation.getLongitude());
        }
        entity.put("location", location);
        String entityString = entity.toString();
        Logger.debug("RequestBuilder", "EntityForLocationCheck" + entityString);
        return new StringEntity(entityString, "UTF-8");
    }

    /**
     * Same body as the location part of gcmLocationExitRequest, but sent as an entity, without
     * url, type or upstream.
     */
    static StringEntity entityForLocationExit(Context context, String locationId, Location location) throws UnsupportedEncodingException, JSONException {
        JSONObject entity = new JSONObject();
        entity.put("id", PushPrefs.getAppId(context));
        entity.put("appkey", PushPrefs.getAppKey(context));
        entity.put("key", PushPrefs.getKey(context));
        entity.put("location_id", locationId);
        if (location != null) {
            JSONObject jsonLocation = new JSONObject();
            jsonLocation.put("latitude", location.getLatitude());
            jsonLocation.put("longitude", location.getLongitude());
            entity.put("location", jsonLocation);
        }
        String userId = PushPrefs.getUserId(context);
        if (!(userId.equals("") || userId.equals(PushPrefs.getStoredUserId(context)))) {
            entity.put("user_tmp", "1");
        }
        entity.put("user_id", userId);
        String json = entity.toString();
        Logger.debug("RequestBuilder", "EntityForLocationExit " + json);
        return new StringEntity(json, "UTF-8");
    }

    /**
     * Same body as entityForLocationExit; only the log text differs.
     */
    static StringEntity entityForLocationHit(Context context, String locationId, Location location) throws UnsupportedEncodingException, JSONException {
        JSONObject entity = new JSONObject();
        entity.put("id", PushPrefs.getAppId(context));
        entity.put("appkey", PushPrefs.getAppKey(context));
        entity.put("key", PushPrefs.getKey(context));
        entity.put("location_id", locationId);
        if (location != null) {
            JSONObject jsonLocation = new JSONObject();
            jsonLocation.put("latitude", location.getLatitude());
            jsonLocation.put("longitude", location.getLongitude());
            entity.put("location", jsonLocation);
        }
        String userId = PushPrefs.getUserId(context);
        if (!(userId.equals("") || userId.equals(PushPrefs.getStoredUserId(context)))) {
            entity.put("user_tmp", "1");
        }
        entity.put("user_id", userId);
        String json = entity.toString();
        Logger.debug("RequestBuilder", "EntityForLocationHit " + json);
        return new StringEntity(json, "UTF-8");
    }

    /**
     * Flat form of entityForPushActions: message_id, the optional action fields and user_tmp all
     * sit at the top level next to user_id.
     */
    static StringEntity entityForMessageAction(Context context, String messageId, String actionId, Integer clicks, Integer dismiss, JSONObject actionContext) throws JSONException, UnsupportedEncodingException {
        JSONObject entity = new JSONObject();
        entity.put("id", PushPrefs.getAppId(context));
        entity.put("appkey", PushPrefs.getAppKey(context));
        entity.put("key", PushPrefs.getKey(context));
        entity.put("message_id", messageId);
        if (actionId != null) {
            entity.put("action_id", actionId);
        }
        if (clicks != null) {
            entity.put("click", clicks);
        }
        if (dismiss != null) {
            entity.put("close", dismiss);
        }
        if (actionContext != null) {
            entity.put("context", actionContext);
        }
        String userId = PushPrefs.getUserId(context);
        if (!(userId.equals("") || userId.equals(PushPrefs.getStoredUserId(context)))) {
            entity.put("user_tmp", "1");
        }
        entity.put("user_id", userId);
        String entityString = entity.toString();
        Logger.debug("RequestBuilder", "EntityForPushAction" + entityString);
        return new StringEntity(entityString, "UTF-8");
    }

    /**
     * Registration carries only appkey from the credentials, plus device, carrier, country,
     * timezone, version and language fields. Building it also stores the carrier name and country
     * for later use.
     */
    static StringEntity entityForRegistration(Context context) throws UnsupportedEncodingException, JSONException {
        JSONObject entity = new JSONObject();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The device id is the platform's ANDROID_ID read through the application context.
        String deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        PackageManager pm = context.getPackageManager();
        String packageVersion = null;
        if (pm != null) {
            packageVersion = "none";
            try {
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                packageVersion = pi.versionName + " " + pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        entity.put("appkey", PushPrefs.getAppKey(context));
        entity.put("type", "android");
        entity.put("name", Build.BRAND);
        entity.put("device_id", deviceId);
        entity.put("auth", 2);
        entity.put("device_os", Build.VERSION.RELEASE);
        entity.put("device_type", Build.MANUFACTURER);
        // Build.MODEL is passed through resolveDeviceModel, so a model listed in the bundled
        // properties is sent under its readable name.
        entity.put("device_model", resolveDeviceModel(context, Build.MODEL));
        entity.put("environment", "production");
        String carrierName = telephonyManager.getSimOperatorName();
        String networkName = telephonyManager.getNetworkOperatorName();
        // The SIM operator name is preferred, with the network operator name as fallback. When
        // both are null or empty, no carrier_name is sent and nothing is saved.
        if (carrierName != null && !carrierName.equals("")) {
            entity.put("carrier_name", carrierName);
            SimInfoStore.saveCarrierName(context, carrierName);
        } else if (networkName != null && !networkName.equals("")) {
            entity.put("carrier_name", networkName);
            SimInfoStore.saveCarrierName(context, networkName);
        }
        String networkCountryIso = telephonyManager.getNetworkCountryIso();
        if (networkCountryIso != null && !networkCountryIso.equals("")) {
            // Upper-cased before it is sent and stored, so "ie" becomes "IE" in the body and in
            // both stores.
            networkCountryIso = networkCountryIso.toUpperCase();
            entity.put("country", networkCountryIso);
            PushPrefs.saveCountry(networkCountryIso, context);
            SimInfoStore.saveCountryIso(context, networkCountryIso);
        }
        entity.put("timezone", TimezoneHelper.getTimezone());
        entity.put("bundle_version", packageVersion);
        entity.put("lib_version", "a-25112022");
        entity.put("language", Locale.getDefault().getLanguage());
        // Strips every backslash from the serialized text, so the escaped slashes org.json writes,
        // such as a timezone "Area\/City", reach the server as "Area/City".
        String jsonStr = entity.toString().replace("\\", "");
        Logger.debug("RequestBuilder", "EntityForRegistration: " + jsonStr);
        return new StringEntity(jsonStr, "UTF-8");
    }

    /**
     * Same pattern as entityForImpressions, wrapping the list in a TagList for JsonConverter.
     */
    public static StringEntity entityForTags(Context context, List<TagItem> list) throws JSONException,
            UnsupportedEncodingException {
        String appId = PushPrefs.getAppId(context);
        String appKey = PushPrefs.getAppKey(context);
        String key = PushPrefs.getKey(context);
        TagList item = new TagList(appId, appKey, key, list);
        String json = new JsonConverter().toJson(item);
        Logger.debug("RequestBuilder", "EntityForTagsBundle: " + json);
        return new StringEntity(json, "UTF-8");
    }
    
    /**
     * Returns null for an empty map before any pref is read. Map entries are copied first, so the
     * id, appkey and key put afterwards replace any map entries with the same names; for example,
     * {"id":"x"} is sent with the app id instead.
     */
    static StringEntity entityForUpdate(Context context, Map<String, String> map) throws UnsupportedEncodingException, JSONException {
        JSONObject post = new JSONObject();
        if (map.isEmpty()) {
            return null;
        }
        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            post.put(key, map.get(key));
        }
        post.put("id", PushPrefs.getAppId(context));
        post.put("appkey", PushPrefs.getAppKey(context));
        post.put("key", PushPrefs.getKey(context));
        // Unlike the other builders, only the stored user id is sent, never the current one, and
        // user_tmp is never set. user_id is left out when the stored id is empty.
        String userKey = PushPrefs.getStoredUserId(context);
        if (!userKey.equals("")) {
            post.put("user_id", PushPrefs.getStoredUserId(context));
        }
        String entityString = post.toString();
        Logger.debug("RequestBuilder", "EntityForUpdate: " + entityString);
        return new StringEntity(entityString, "UTF-8");
    }

    // maps a raw model name to its readable name; an empty entry means underscores become spaces
    private static String resolveDeviceModel(Context context, String deviceModel) {
        // The properties are loaded again from the raw resource on every call; nothing is cached.
        Properties properties = new Properties();
        InputStream inputStream = context.getResources().openRawResource(DeviceModelsRes.ANDROID_MODELS);
        try {
            properties.load(inputStream);
        } catch (IOException e) {
            Logger.error("RequestBuilder", "Couldn't load device models.", e);
            // A load failure falls back to the raw model name; the finally block still closes the
            // stream on this path.
            return deviceModel;
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                Logger.error("RequestBuilder", "Error closing android_models.properties", e);
            }
        }

        // The lookup is by the exact raw model string. A model not listed is returned unchanged.
        String readableName = properties.getProperty(deviceModel);
        if (readableName == null) {
            return deviceModel;
        }
        if (readableName.isEmpty()) {
            // For example, "Foo_Bar" with an empty entry becomes "Foo Bar". replaceAll takes a
            // regex, but "_" matches only itself.
            return deviceModel.replaceAll("_", " ");
        }
        return readableName;
    }
}
