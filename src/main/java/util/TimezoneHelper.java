package util;

import java.util.TimeZone;

public final class TimezoneHelper {
    private TimezoneHelper() {
    }

    /**
     * The device's time zone id, for example "Europe/Dublin".
     */
    public static String getTimezone() {
        // The default is read on every call, so a changed default zone is seen.
        return TimeZone.getDefault().getID();
    }
}
