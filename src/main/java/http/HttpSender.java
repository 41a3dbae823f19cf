/*
 * Sends on the calling thread because SyncHttpClient blocks. Its callbacks run before send
 * returns. The outcome is only logged, so the caller learns nothing about success or failure. The
 * one declared exception comes from the StringEntity constructor, which send passes on to the
 * caller.
 */
package http;

import android.content.Context;

import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import util.Logger;

/**
 * Posts a map-form request (RequestBuilder's gcm... builders) on the calling thread: its "data"
 * JSON text to its "url".
 */
public class HttpSender {
    private static final String TAG = "HttpSender";
    private static final SyncHttpClient client = new SyncHttpClient();

    public void send(Context context, Map<String, String> request) throws UnsupportedEncodingException {
        // The URL is kept in a final local so the anonymous handler can name it in both log lines.
        final String url = request.get("url");
        // The "data" text is sent as UTF-8 under the JSON content type.
        client.post(context, url, new StringEntity(request.get("data"), "UTF-8"), "application/json",
                new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String content) {
                        Logger.info(TAG, url + ": " + statusCode);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                        Logger.warn(TAG, url + " failed: " + statusCode + " " + content);
                    }
                });
    }
}
