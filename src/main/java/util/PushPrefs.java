/*
 * Reads and writes the push client's settings in the "push_prefs" shared preferences. String
 * getters return an empty string for keys never written, except the server URL and badge, which
 * have their own defaults. Setters use apply, so a new value can be read at once while the write
 * to disk finishes later. Some setters take the value first and others take the context first.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push client's settings and state, kept in the "push_prefs" shared preferences.
 */
public final class PushPrefs {
    /**
     * Used when no server_url has been stored.
     */
    private static final String DEFAULT_SERVER_URL = "http://127.0.0.1:18081";

    private PushPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("push_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Missing keys come back as an empty string, not null, so callers can call isEmpty directly.
     */
    private static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background.
     */
    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * The push server's base URL, without a trailing slash.
     */
    public static String getServerUrl(Context context) {
        // The stored value is returned as it is, with no trailing slash trimmed here.
        return prefs(context).getString("server_url", DEFAULT_SERVER_URL);
    }

    public static String getAppId(Context context) {
        return get(context, "app_id");
    }

    public static String getAppKey(Context context) {
        return get(context, "app_key");
    }

    /**
     * The device id the server gave at registration.
     */
    public static String getKey(Context context) {
        return get(context, "key");
    }

    public static void setKey(String key, Context context) {
        put(context, "key", key);
    }

    public static String getUserId(Context context) {
        return get(context, "user_id");
    }

    public static String getStoredUserId(Context context) {
        return get(context, "stored_user_id");
    }

    public static String getDeviceToken(Context context) {
        return get(context, "device_token");
    }

    public static void setDeviceToken(String token, Context context) {
        put(context, "device_token", token);
    }

    /**
     * The registration id is the device token fetched from Firebase.
     */
    public static String getRegistrationId(Context context) {
        // Reads the same "device_token" key, so setDeviceToken also changes this value.
        return getDeviceToken(context);
    }

    public static int getAppVersion(Context context) {
        // 0 when no version has been saved.
        return prefs(context).getInt("app_version", 0);
    }

    public static void setAppVersion(Context context, int version) {
        prefs(context).edit().putInt("app_version", version).apply();
    }

    public static boolean isTokenFetchEnabled(Context context) {
        // Token fetching is on unless it has been turned off.
        return prefs(context).getBoolean("token_fetch", true);
    }

    public static boolean isHttpBeaconMode(Context context) {
        // Beacon and location modes are both off until stored as true.
        return prefs(context).getBoolean("http_beacon_mode", false);
    }

    public static boolean isHttpLocationMode(Context context) {
        return prefs(context).getBoolean("http_location_mode", false);
    }

    public static void saveCountry(String country, Context context) {
        put(context, "country", country);
    }

    public static String getBadge(Context context) {
        // Falls back to "0" when no badge has been stored.
        return prefs(context).getString("badge", "0");
    }

    public static void setBadge(String badge, Context context) {
        put(context, "badge", badge);
    }
}
