/*
 * Fetches Firebase Remote Config, activates it and copies three feature flags and a list of base
 * URLs into the injected ConfigurationService. A CONFIG_STALE flag in SharedPreferences decides
 * whether the fetch skips the cache and whether the stored WORKING_URL is rewritten; a completed
 * pass sets it to false. getRemoteConfig starts the asynchronous chain fetch, then activate, then
 * setAndNotify, and listeners hear about both success and failure.
 */
package obg.appconfiguration.remoteconfig.impl;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;

import obg.appconfiguration.ioc.AppConfigurationDependencyProvider;
import obg.appconfiguration.remoteconfig.RemoteConfigFetchListener;
import obg.appconfiguration.remoteconfig.RemoteConfigService;
import obg.appconfiguration.utils.Utilities;
import obg.common.core.configuration.ConfigurationService;

public class RemoteConfigServiceImpl implements RemoteConfigService {
    /**
     * Package-private so the members injector in this package can assign it; both fields stay null
     * until inject runs in the constructor.
     */
    ConfigurationService configurationService;
    SharedPreferences sharedPreferences;

    /**
     * SharedPreferences keys: WORKING_URL holds the first remote base URL, and CONFIG_STALE reads
     * as true when absent.
     */
    private final String WORKING_URL = "WORKING_URL";
    private final String CONFIG_STALE = "CONFIG_STALE";
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    private List<RemoteConfigFetchListener> remoteConfigFetchListenersList;

    private long cacheExpiration = 12 * 60 * 60; /* 12 hours in seconds */

    public RemoteConfigServiceImpl() {
        // Injection runs first, so AppConfigurationDependencyProvider.set must already have been
        // called, or construction throws.
        AppConfigurationDependencyProvider.get().inject(this);
        remoteConfigFetchListenersList = new ArrayList<>();
    }

    private void notifyRemoteConfigFetchListeners() {
        if (remoteConfigFetchListenersList == null || remoteConfigFetchListenersList.isEmpty()) {
            return;
        }

        // Walking from the end lets a listener remove itself in its callback without shifting the
        // indexes still to visit, so listeners run in reverse order of registration.
        for (int i = remoteConfigFetchListenersList.size() - 1; i >= 0; --i) {
            RemoteConfigFetchListener remoteConfigFetchListener = remoteConfigFetchListenersList.get(i);
            // add accepts null, so null entries are skipped here.
            if (remoteConfigFetchListener != null) {
                remoteConfigFetchListener.onRemoteConfigFetched();
            }
        }
    }

    private void setAndNotify(FirebaseRemoteConfig firebaseRemoteConfig, Context context, boolean remoteConfigHasExpired) {
        // Parse config values
        final boolean threatMetrixEnabled = firebaseRemoteConfig.getBoolean("threatmetrix_enabled");
        configurationService.setThreatMetrixEnabledFlag(threatMetrixEnabled);

        final boolean biometricEnabled = firebaseRemoteConfig.getBoolean("biometrics_login_enabled");
        configurationService.setBiometricLoginEnabledFlag(biometricEnabled);

        final boolean appsflyerEnabled = firebaseRemoteConfig.getBoolean("appsflyer_tracking_enabled");
        configurationService.setAppsflyerTrackingEnabled(appsflyerEnabled);

        // Debug builds read the QA URL list, other builds the prod list.
        final String key = Utilities.isDebugApp(context) ? "base_urls_qa" : "base_urls_prod";

        String baseUrls = firebaseRemoteConfig.getString(key);
        if (baseUrls == null || baseUrls.isEmpty()) {
            configurationService.setFirebaseRCBaseUrls(null);

            // Only a stale config rewrites WORKING_URL; otherwise a stored URL survives even
            // though the base URL list was cleared.
            if (remoteConfigHasExpired) {
                sharedPreferences.edit().putString(WORKING_URL, null).apply();
            }
        } else {
            // Keep the non-empty urls from remote config
            final String urlDelimiter = ";";
            // For example "a;;b;" splits to [a, "", b], since String.split drops trailing empties,
            // and the filter leaves [a, b], so "a" becomes the working URL; ";" alone splits to an
            // empty array, giving null.
            String[] firebaseBaseUrls = baseUrls.split(urlDelimiter);
            List<String> nonEmptyUrls = new ArrayList<>();
            for (int i = 0; i < firebaseBaseUrls.length; i++) {
                if(firebaseBaseUrls[i] != null && !firebaseBaseUrls[i].isEmpty()) {
                    nonEmptyUrls.add(firebaseBaseUrls[i]);
                }
            }
            firebaseBaseUrls = new String[nonEmptyUrls.size()];
            nonEmptyUrls.toArray(firebaseBaseUrls);
            configurationService.setFirebaseRCBaseUrls(firebaseBaseUrls);

            if (remoteConfigHasExpired) {
                if (firebaseBaseUrls.length > 0) {
                    sharedPreferences.edit().putString(WORKING_URL, firebaseBaseUrls[0]).apply();
                } else {
                    sharedPreferences.edit().putString(WORKING_URL, null).apply();
                }
            }
        }

        // Cleared only after fetch and activation complete, so the next getRemoteConfig uses the
        // normal 12-hour cache age.
        sharedPreferences.edit().putBoolean(CONFIG_STALE, false).apply();
        notifyRemoteConfigFetchListeners();
    }

    @Override
    public void addRemoteConfigFetchListener(RemoteConfigFetchListener remoteConfigFetchListener) {
        // Duplicates are allowed and each copy is notified; remove takes out only the first
        // matching entry.
        this.remoteConfigFetchListenersList.add(remoteConfigFetchListener);
    }

    @Override
    public void removeRemoteConfigFetchListener(RemoteConfigFetchListener remoteConfigFetchListener) {
        this.remoteConfigFetchListenersList.remove(remoteConfigFetchListener);
    }

    @Override
    public void getRemoteConfig(final Context context) {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        boolean remoteConfigHasExpired = sharedPreferences.getBoolean(CONFIG_STALE, true);

        // A local copy, so a zero for a stale config does not stay for later calls.
        long cacheExpiration = this.cacheExpiration;
        if (remoteConfigHasExpired || Utilities.isDebugApp(context)) {
            cacheExpiration = 0; // Fetch remote config before expiry
        }

        // cacheExpirationSeconds is set to cacheExpiration here, indicating the next fetch request
        // will use fetch data from the Remote Config service, rather than cached parameter values,
        // if cached parameter values are more than cacheExpiration seconds old.
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            // After config data is successfully fetched, it must be activated before newly fetched
                            // values are returned.
                            mFirebaseRemoteConfig.activate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                                @Override
                                public void onComplete(@NonNull Task<Boolean> task) {
                                    // Runs once activation finishes, whether or not it succeeded
                                    // or changed anything, reading whatever values are active.
                                    setAndNotify(mFirebaseRemoteConfig, context, remoteConfigHasExpired);
                                }
                            });
                        } else {
                            // A failed fetch clears the base URLs but leaves CONFIG_STALE
                            // untouched, so a stale config is fetched with zero cache age again
                            // next time.
                            configurationService.setFirebaseRCBaseUrls(null);

                            if (remoteConfigHasExpired) {
                                sharedPreferences.edit().putString(WORKING_URL, null).apply();
                            }

                            notifyRemoteConfigFetchListeners();
                        }
                    }
                });
    }
}
