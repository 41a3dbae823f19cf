/*
 * Handles the answer to an inbox request. A non-empty body is parsed with ResponseParser, and the
 * result is posted on the EventBus as an InboxMessage. A failure, or a parse that gives nothing,
 * posts an InboxMessage holding null so listeners clear their messages.
 */
package app.push.hits;

import android.content.Context;
import android.text.TextUtils;

import cz.msebera.android.httpclient.Header;

import ie.imobile.extremepush.api.model.InboxMessage;

import java.lang.ref.WeakReference;

import util.EventBus;
import util.Logger;

class InboxResponseHandler extends BaseResponseHandler {
    private static final String TAG = "InboxResponseHandler";
    private WeakReference<Context> contextRef;

    //Constructor
    public InboxResponseHandler(Context context){
        super(TAG, "Failed to retrieve inbox: ");
        this.contextRef = new WeakReference<>(context);
    }

    private void clearInbox() {
        EventBus.getInstance().post(new InboxMessage(null));
    }

    //If the download of the inbox fails
    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        super.onFailure(statusCode, headers, content, error);

        // Since we encountered a failure, clear the messages
        clearInbox();
    }

    //If the download of the inbox messages is successful
    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        Context context = this.contextRef.get();
        Logger.info(TAG, "Caught response: " + content);
        // A cleared context or an empty body ends handling without posting anything, so listeners
        // keep what they already have.
        if (context == null) {
            return;
        }
        if(TextUtils.isEmpty(content)){
            return;
        }

        String inbox = ResponseParser.parseInbox(content, context);
        if(!TextUtils.isEmpty(inbox)){
            EventBus.getInstance().post(new InboxMessage(inbox));
        } else {
            clearInbox();
        }
    }

}
