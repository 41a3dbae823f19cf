/*
 * Callback pair for the terms acceptance call: success or failure.
 */
package obg.customers.listener;

public interface TermsAndConditionsListener {
    void onTermsAndConditionsAccepted();

    void onAcceptTermsAndConditionsFailed();
}
