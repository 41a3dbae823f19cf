package app.push.hits;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.Map;

import util.PendingStats;

/**
 * Answer to a pending-stats request: forgets the sent stats once the server has them, then lets
 * the next pending-stats request go. The answer comes on the request thread and the next request
 * is let go on the main thread; the manager's lock guards the in-flight flag and the pending queue.
 */
class MapResponseHandler extends BaseResponseHandler {
    private final WeakReference<Context> contextRef;
    private final Map<String, String> sent;

    MapResponseHandler(Context context, Map<String, String> sent) {
        super("MapResponseHandler", "Pending stats failed: ");
        this.contextRef = new WeakReference<>(context);
        this.sent = sent;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        Context context = contextRef.get();
        if (context != null) {
            // If the context is gone, the sent stats are not removed.
            PendingStats.remove(context, sent);
        }
        next();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        super.onFailure(statusCode, headers, content, error);
        // A failure also lets the next request go; otherwise the in-flight flag would stay set
        // from this request.
        next();
    }

    private void next() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ConnectionManager manager = ConnectionManager.getInstance();
            // The flag is cleared before processNextRequest so that call sees no request in
            // flight.
            manager.setRequestInFlight(false);
            manager.processNextRequest();
        });
    }
}
