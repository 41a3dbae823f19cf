package util;

import android.content.Context;

/**
 * Keeps what registration read from the SIM and the network, in the "sim_info" shared
 * preferences.
 */
public final class SimInfoStore {
    /**
     * No instances; only the static save methods.
     */
    private SimInfoStore() {
    }

    public static void saveCarrierName(Context context, String carrierName) {
        save(context, "carrier_name", carrierName);
    }

    public static void saveCountryIso(Context context, String countryIso) {
        save(context, "country_iso", countryIso);
    }

    /**
     * Each call commits a single key with apply(), so the write reaches disk asynchronously. A
     * null value removes the key.
     */
    private static void save(Context context, String key, String value) {
        context.getSharedPreferences("sim_info", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
