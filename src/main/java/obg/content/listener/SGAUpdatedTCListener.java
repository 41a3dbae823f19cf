/*
 * Receives the updated-terms text, or notice that the request for it failed.
 */
package obg.content.listener;

import obg.content.model.response.TermsAndConditionsUpdated;

public interface SGAUpdatedTCListener {
    void onUpdatedTextReceived(TermsAndConditionsUpdated text);

    void onUpdatedTextRequestFailed();
}
