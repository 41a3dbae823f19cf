package obg.i18n.service;

import obg.i18n.listener.CountryListener;

public interface I18nService {
    /**
     * The country code of the last successful request, or null.
     */
    String getCachedCurrentCountryCode();

    /**
     * Asks the API for the caller's country, once the remote config has arrived.
     */
    void getCurrentCountryCode();

    /**
     * getCurrentCountryCode returns nothing, so its outcome arrives later, through a listener or
     * the cache.
     */
    void setListener(CountryListener countryListener);
}
