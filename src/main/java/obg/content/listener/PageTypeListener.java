/*
 * Receives the terms page, typed as T, or notice that its request failed.
 */
package obg.content.listener;

public interface PageTypeListener<T> {
    void onTermsAndConditionsReceived(T terms);

    void onTermsAndConditionsRequestFailed();
}
