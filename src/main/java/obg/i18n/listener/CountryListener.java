/*
 * Receives the country code from a request, or word it failed.
 */
package obg.i18n.listener;

public interface CountryListener {
    void onCountryReturned(String country);

    void onGetCountryFailed();
}
