package app.push.hits;

import cz.msebera.android.httpclient.Header;

import util.Logger;

/**
 * Logs the answer under its tag and does nothing more.
 */
class TaggedResponseHandler extends BaseResponseHandler {
    /**
     * Subclasses choose only the tag and the failure message.
     */
    TaggedResponseHandler(String tag, String failureMessage) {
        super(tag, failureMessage);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        // The whole body is logged at debug level.
        Logger.debug(tag, "Response " + statusCode + ": " + content);
    }
}
