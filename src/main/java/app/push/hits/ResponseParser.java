package app.push.hits;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.Logger;

final class ResponseParser {
    private static final String TAG = "ResponseParser";

    private ResponseParser() {
    }

    /**
     * The "messages" array of an inbox answer as JSON text, or "" when it holds none.
     */
    static String parseInbox(String content, Context context) {
        try {
            JSONArray messages = new JSONObject(content).optJSONArray("messages");
            // A missing array and an empty array both give "", so callers test a single value.
            return messages == null || messages.length() == 0 ? "" : messages.toString();
        } catch (JSONException e) {
            Logger.error(TAG, "Bad inbox answer", e);
            return "";
        }
    }

    /**
     * The "badge" number of a badge answer as text, or "" when it has none.
     */
    static String parseBadge(String content) {
        try {
            JSONObject answer = new JSONObject(content);
            // A badge that is not a number throws, which also gives "".
            return answer.has("badge") ? String.valueOf(answer.getInt("badge")) : "";
        } catch (JSONException e) {
            Logger.error(TAG, "Bad badge answer", e);
            return "";
        }
    }
}
