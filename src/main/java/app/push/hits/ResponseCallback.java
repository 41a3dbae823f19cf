package app.push.hits;

import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;

/**
 * loopj handler that passes the push server's text answer to a BaseResponseHandler while the
 * caller's context is alive. Callbacks run on the looper of the thread that made it.
 */
class ResponseCallback extends TextHttpResponseHandler {
    private final WeakReference<Context> contextRef;
    private final BaseResponseHandler handler;

    ResponseCallback(Context context, BaseResponseHandler handler) {
        this.contextRef = new WeakReference<>(context);
        this.handler = handler;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        // A weak reference keeps the pending request from holding the context. Once it is gone,
        // neither callback reaches the wrapped handler, including its failure handling.
        if (contextRef.get() != null) {
            handler.onSuccess(statusCode, headers, content);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        if (contextRef.get() != null) {
            handler.onFailure(statusCode, headers, content, error);
        }
    }
}
