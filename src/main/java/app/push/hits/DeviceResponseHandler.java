package app.push.hits;

import android.content.Context;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import util.PushPrefs;

/**
 * Answer to a device token update: the server answers with the device's values, and the token
 * it now holds is stored.
 */
class DeviceResponseHandler extends BaseResponseHandler {
    private final WeakReference<Context> contextRef;

    DeviceResponseHandler(Context context) {
        super("DeviceResponseHandler", "Device update failed: ");
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        // The context is held weakly so a pending answer does not keep it alive. Once it is
        // collected, the answer is ignored.
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        try {
            // optString gives "" for a missing key, so an answer without a token leaves the stored
            // one unchanged.
            String token = new JSONObject(content).optString("deviceToken");
            if (!token.isEmpty()) {
                PushPrefs.setDeviceToken(token, context);
            }
        } catch (JSONException e) {
            // An unparseable body is reported as a failure with the same status.
            onFailure(statusCode, headers, content, e);
        }
    }
}
