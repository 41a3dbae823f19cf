package app.push.hits;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cz.msebera.android.httpclient.Header;

import ie.imobile.extremepush.api.model.InboxBadge;

import java.lang.ref.WeakReference;

import util.EventBus;
import util.Logger;
import util.PushPrefs;

class InboxBadgeHandler extends BaseResponseHandler {


    private static final String TAG = "InboxBadgeHandler";
    private InboxBadge badge;
    private WeakReference<Context> contextRef;

    //Constructor
    public InboxBadgeHandler(Context context, WeakReference<Activity> activityRef){
        super(TAG, "Failed to retrieve inboxBadge: ");
        this.contextRef = new WeakReference<>(context);
        this.badge = new InboxBadge(activityRef);
    }

    private void clearBadge() {
        // A badge holding a null activity is posted to tell subscribers to clear the badge.
        EventBus.getInstance().post(new InboxBadge(new WeakReference<Activity>(null)));
    }

    //If the download of the inbox badge fails
    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        super.onFailure(statusCode, headers, content, error);

        // Since we encountered a failure, clear the badge count
        clearBadge();
    }

    //If the download of the inbox badge is successful
    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        Context context = this.contextRef.get();
        Logger.info(TAG, "Caught response: " + content);
        // If the context is gone the badge is left as it is, with no clear event.
        if (context == null) {
            return;
        }
        if(TextUtils.isEmpty(content)){
            clearBadge();
            return;
        }
        String badgeNo = ResponseParser.parseBadge(content);
        // Check whether the current badge is different from the new one
        String currentBadge = String.valueOf(PushPrefs.getBadge(context));
        // An event is posted only when the parsed badge is non-empty and differs from the stored
        // one; otherwise a clear is posted.
        if(!TextUtils.isEmpty(badgeNo) && !TextUtils.equals(currentBadge, badgeNo)){
            PushPrefs.setBadge(badgeNo, context);
            // Trigger event so we can give the relevant caller the new badge
            EventBus.getInstance().post(this.badge);
        } else {
            clearBadge();
        }
    }
}
