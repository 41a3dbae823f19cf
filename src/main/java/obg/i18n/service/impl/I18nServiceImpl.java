/*
 * Fetches the current country code from the backend once remote config is available, caches the
 * answer and reports it to a CountryListener. The constructor injects the fields and registers for
 * remote-config notices. A getCurrentCountryCode call that arrives before the notice is remembered
 * and replayed from onRemoteConfigFetched. Before each request, the API and web endpoints are
 * rebased onto a base URL kept in SharedPreferences, so the Retrofit client and the configuration
 * both follow that stored base.
 */
package obg.i18n.service.impl;

import android.app.Application;
import android.content.SharedPreferences;

import obg.appconfiguration.remoteconfig.RemoteConfigFetchListener;
import obg.appconfiguration.remoteconfig.RemoteConfigService;
import obg.common.core.configuration.ConfigurationService;
import obg.common.core.networking.AbstractModelHandler;
import obg.common.core.networking.NetworkFactory;
import obg.common.core.networking.ResponseObserver;
import obg.common.core.networking.Trigger;
import obg.common.core.networking.model.OBGError;
import obg.i18n.api.I18nApi;
import obg.i18n.ioc.I18nDependencyProvider;
import obg.i18n.listener.CountryListener;
import obg.i18n.service.I18nService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class I18nServiceImpl implements I18nService, RemoteConfigFetchListener {
    private static final Logger log = LoggerFactory.getLogger(I18nServiceImpl.class);
    Application application;
    ConfigurationService configurationService;
    NetworkFactory networkFactory;
    RemoteConfigService remoteConfigService;
    SharedPreferences sharedPreferences;
    private CountryListener countryListener;
    private String apiEndpointURL;
    private String appConfigBaseURL;
    private String webEndpointURL;
    /**
     * Preference key for the stored base URL. In this class it is written only when no value
     * exists yet.
     */
    private final String WORKING_URL = "WORKING_URL";
    private boolean isRemoteConfigFetched;
    /**
     * Set when a request is asked for and cleared once a request has been started, so a flag that
     * is still set means a request is waiting for remote config.
     */
    private boolean isCurrentCountryCodeExecutionLeft;
    private String cachedCurrentCountryCode;

    public I18nServiceImpl() {
        // Injection must come first, because remoteConfigService is null until then.
        // I18nDependencyProvider must already hold a component, or get() throws.
        I18nDependencyProvider.get().inject(this);
        remoteConfigService.addRemoteConfigFetchListener(this);
    }

    private void applyAnotherBaseURL(String baseURL) {
        // String.replace swaps every occurrence of the config base. With base A and endpoint
        // A/api, a new base B gives B/api.
        String webEndpointURLNew = webEndpointURL.replace(appConfigBaseURL, baseURL);
        String apiEndpointURLNew = apiEndpointURL.replace(appConfigBaseURL, baseURL);
        networkFactory.updateRetrofitApiUrl(apiEndpointURLNew);
        configurationService.setWebURL(webEndpointURLNew);
        configurationService.setApiURL(apiEndpointURLNew);
    }

    private void useWorkingURLIfPresent() {
        String workingURL = sharedPreferences.getString(WORKING_URL, null);
        // On the first run the config base itself is stored and the endpoints stay unchanged.
        // Later runs rebase onto the stored value.
        if (workingURL == null) {
            sharedPreferences.edit().putString(WORKING_URL, appConfigBaseURL).apply();
        } else {
            applyAnotherBaseURL(workingURL);
        }
    }

    @Override
    public String getCachedCurrentCountryCode() {
        return cachedCurrentCountryCode;
    }

    @Override
    public void getCurrentCountryCode() {
        // Legacy apps never request a country code and never set the pending flag.
        if (configurationService.getConfig().isLegacyApp()) {
            return;
        }
        isCurrentCountryCodeExecutionLeft = true;
        if (isRemoteConfigFetched) {
            apiEndpointURL = configurationService.getConfig().getApiEndpoint();
            webEndpointURL = configurationService.getConfig().getWebEndpoint();
            appConfigBaseURL = configurationService.getBaseUrl(apiEndpointURL);
            useWorkingURLIfPresent();

            Trigger trigger = networkFactory.create(I18nApi.class).getCurrentCountryCode();
            ResponseObserver<CountryListener> countriesResponseObserver = networkFactory.createNetworkResponseObserver(trigger, CountryListener.class);
            countriesResponseObserver.networkingResponseListeners(new AbstractModelHandler<String>(String.class) {
                @Override
                public void onResponse(String country) {
                    cachedCurrentCountryCode = country;
                    countriesResponseObserver.getListener().onCountryReturned(country);
                }
            }, new AbstractModelHandler<OBGError>(OBGError.class) {
                @Override
                public void onResponse(OBGError obgError) {
                    log.error("GetCurrentCountryCode error {}", obgError.getCode());
                    // On error the cached code is cleared, so getCachedCurrentCountryCode returns
                    // null rather than an older answer.
                    cachedCurrentCountryCode = null;
                    countriesResponseObserver.getListener().onGetCountryFailed();
                }
            });
            // The listener is attached only when the request is built, so a setListener call made
            // afterwards does not reach this request.
            if (countryListener != null) {
                countriesResponseObserver.listener(countryListener);
            }
            countriesResponseObserver.run();
            isCurrentCountryCodeExecutionLeft = false;
        }
    }

    @Override
    public void onRemoteConfigFetched() {
        // Only the first notice flips the flag and replays a waiting request. The listener is
        // removed after any notice, so later fetches trigger nothing here.
        if (!isRemoteConfigFetched) {
            isRemoteConfigFetched = true;

            if (isCurrentCountryCodeExecutionLeft) {
                getCurrentCountryCode();
            }
        }
        remoteConfigService.removeRemoteConfigFetchListener(this);
    }

    @Override
    public void setListener(CountryListener countryListener) {
        this.countryListener = countryListener;
    }
}
