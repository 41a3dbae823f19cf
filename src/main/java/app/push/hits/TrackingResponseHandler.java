/*
 * Logs each beacon or location answer with a text naming the hit, then passes it on. The three
 * constructors differ only in how they build that text from a beacon, a location id plus location,
 * or a location alone. Both callbacks log first and then call super. Because of that order, the
 * line is logged even when ResponseCallback skips forwarding because the context is gone.
 */
package app.push.hits;

import android.content.Context;
import android.location.Location;

import beacon.Beacon;
import cz.msebera.android.httpclient.Header;

import util.Logger;

/**
 * ResponseCallback for a beacon or location hit that logs which hit the answer belongs to.
 */
class TrackingResponseHandler extends ResponseCallback {
    private static final String TAG = "TrackingResponseHandler";
    private final String hit;

    TrackingResponseHandler(Context context, BaseResponseHandler handler, Beacon beacon, String name) {
        super(context, handler);
        // With name "ibeaconHit", major 1 and minor 2 the text reads "ibeaconHit <uuid> 1/2".
        hit = name + " " + beacon.getUuid() + " " + beacon.getMajor() + "/" + beacon.getMinor();
    }

    TrackingResponseHandler(Context context, BaseResponseHandler handler, Location location, String locationId, String name) {
        super(context, handler);
        // The location appears through its toString.
        hit = name + " " + locationId + " at " + location;
    }

    TrackingResponseHandler(Context context, BaseResponseHandler handler, String name, Location location) {
        super(context, handler);
        hit = name + " at " + location;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        Logger.info(TAG, hit + ": " + statusCode);
        super.onSuccess(statusCode, headers, content);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        Logger.warn(TAG, hit + " failed: " + statusCode);
        super.onFailure(statusCode, headers, content, error);
    }
}
