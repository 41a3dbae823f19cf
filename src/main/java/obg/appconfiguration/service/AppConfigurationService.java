package obg.appconfiguration.service;

import obg.appconfiguration.listener.UpdateListener;
import obg.common.core.networking.ResponseObserver;

/**
 * Each call builds a new API client and observer, so two checks share no request state.
 */
public interface AppConfigurationService {
    /**
     * Asks the API for the app's version record; the caller sets an UpdateListener and runs it.
     */
    ResponseObserver<UpdateListener> checkForUpdates();
}
