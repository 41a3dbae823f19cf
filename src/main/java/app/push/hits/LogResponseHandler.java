package app.push.hits;

import android.content.Context;

/**
 * Logs the answer of a hit whose response needs no handling.
 */
class LogResponseHandler extends TaggedResponseHandler {
    LogResponseHandler(Context context, String tag, String failureMessage) {
        // The caller picks the tag and the failure message; the context is not kept.
        super(tag, failureMessage);
    }
}
