package ie.imobile.extremepush.location;

import android.location.Location;

/**
 * Stand-in for the push SDK's location provider. No location service feeds it here, so it has no
 * fix yet and callers go on without one.
 */
public class LocationProvider {
    private static final LocationProvider instance = new LocationProvider();
    private Location lastLocation;

    public static LocationProvider getInstance() {
        return instance;
    }

    public Location getLastLocation() {
        return lastLocation;
    }
}
