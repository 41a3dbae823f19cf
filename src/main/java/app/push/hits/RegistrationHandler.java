package app.push.hits;

import android.content.Context;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import util.PushPrefs;

/**
 * Answer to the registration: stores the device id the server gave and opens the request queue
 * that initialize closed. After a failure the queue stays closed until the next initialize.
 */
class RegistrationHandler extends BaseResponseHandler {
    private final WeakReference<Context> contextRef;

    RegistrationHandler(Context context) {
        super("RegistrationHandler", "Registration failed: ");
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        try {
            // getString throws when "id" is missing, so such an answer counts as a failure and the
            // queue stays closed.
            String id = new JSONObject(content).getString("id");
            PushPrefs.setKey(id, context);
            // The key is stored before the queue opens, so queued requests find the device id.
            ConnectionManager.getInstance().setQueueEnabled(true);
        } catch (JSONException e) {
            onFailure(statusCode, headers, content, e);
        }
    }
}
