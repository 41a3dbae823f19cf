package app.push.hits;

import android.content.Context;

/**
 * Answer to a location check: the server only records the location, so the answer is logged.
 */
class LocationCheckHandler extends TaggedResponseHandler {
    LocationCheckHandler(Context context) {
        // A success is logged at debug level and a failure as a warning.
        super("LocationCheckHandler", "Location check failed: ");
    }
}
