package app.push.hits;

import cz.msebera.android.httpclient.Header;

import util.Logger;

/**
 * Handles the push server's answer to one request; a failure is logged under the handler's tag.
 */
abstract class BaseResponseHandler {
    protected final String tag;
    private final String failureMessage;

    BaseResponseHandler(String tag, String failureMessage) {
        this.tag = tag;
        this.failureMessage = failureMessage;
    }

    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        // The error is appended only when present. With "Registration failed: " and status 500 the
        // line starts "Registration failed: 500 ", so each message ends in a space.
        Logger.warn(tag, failureMessage + statusCode + " " + content + (error == null ? "" : " " + error));
    }

    public abstract void onSuccess(int statusCode, Header[] headers, String content);
}
