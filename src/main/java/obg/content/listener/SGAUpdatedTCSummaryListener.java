/*
 * Receives the summary of the terms changes, or notice that fetching it failed.
 */
package obg.content.listener;

import obg.content.model.response.TermsAndConditionsSummaryUpdated;

public interface SGAUpdatedTCSummaryListener {
    void onUpdatedSummaryTextReceived(TermsAndConditionsSummaryUpdated text);

    void onUpdatedSummaryTextRequestFailed();
}
