/*
 * Runs the app update check. checkForUpdates builds a request for the version record keyed by this
 * app's package name and wraps it in an observer typed to UpdateListener. It then registers three
 * handlers: VersionHandler for an AppVersion body, one for a Blank body and one for an OBGError.
 * Every handler fetches the listener from the observer only when its response arrives, so it
 * reaches whatever listener the caller has set on the returned observer by then.
 */
package obg.appconfiguration.service.impl;

import android.app.Application;

import obg.appconfiguration.api.AppConfigurationApi;
import obg.appconfiguration.ioc.AppConfigurationDependencyProvider;
import obg.appconfiguration.listener.UpdateListener;
import obg.appconfiguration.service.AppConfigurationService;
import obg.common.core.networking.AbstractModelHandler;
import obg.common.core.networking.NetworkFactory;
import obg.common.core.networking.ResponseObserver;
import obg.common.core.networking.Trigger;
import obg.common.core.networking.model.Blank;
import obg.common.core.networking.model.OBGError;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppConfigurationServiceImpl implements AppConfigurationService {
    private static final Logger log = LoggerFactory.getLogger(AppConfigurationServiceImpl.class);
    Application application;
    NetworkFactory networkFactory;

    /**
     * Fills application and networkFactory; checkForUpdates dereferences both.
     */
    public AppConfigurationServiceImpl() {
        AppConfigurationDependencyProvider.get().inject(this);
    }

    @Override
    public ResponseObserver<UpdateListener> checkForUpdates() {
        // The API is created on every check, so a base URL swapped in since the last one is used.
        Trigger trigger = networkFactory.create(AppConfigurationApi.class).getAppVersion(application.getPackageName());
        // Captured by all three handlers, which read its listener later rather than now.
        ResponseObserver<UpdateListener> versionResponseObserver = networkFactory.createNetworkResponseObserver(trigger, UpdateListener.class);
        return versionResponseObserver.networkingResponseListeners(new VersionHandler(versionResponseObserver),
                new AbstractModelHandler<Blank>(Blank.class) {
                    @Override
                    public void onResponse(Blank blank) {
                        // An empty body is taken to mean the API has no version record for this
                        // package.
                        versionResponseObserver.getListener().onVersionNotFound();
                    }
                }, new AbstractModelHandler<OBGError>(OBGError.class) {
                    @Override
                    public void onResponse(OBGError obgError) {
                        // Logs only the error code, then reports a failed check.
                        log.error("CheckForUpdates error {}", obgError.getCode());
                        versionResponseObserver.getListener().onUpdateCheckingFailed();
                    }
                });
    }
}
