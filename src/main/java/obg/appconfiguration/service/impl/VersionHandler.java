/*
 * Handles an AppVersion response. The constructor injects the Application and keeps the observer.
 * onResponse reads the installed version code and makes exactly one listener call. A failed
 * package lookup counts as a failed check, not as "no update".
 */
package obg.appconfiguration.service.impl;

import android.app.Application;
import android.content.pm.PackageManager;

import obg.appconfiguration.ioc.AppConfigurationDependencyProvider;
import obg.appconfiguration.listener.UpdateListener;
import obg.appconfiguration.model.AppVersion;
import obg.common.core.networking.AbstractModelHandler;
import obg.common.core.networking.ResponseObserver;

/**
 * Compares the API's version record with the installed version code: below the minimum the
 * update is mandatory, below the current one it is optional.
 */
public class VersionHandler extends AbstractModelHandler<AppVersion> {
    /**
     * Set by injection in the constructor; onResponse uses it to reach the PackageManager.
     */
    Application application;
    /**
     * Only the listener is read from it, at response time.
     */
    private final ResponseObserver<UpdateListener> responseObserver;

    public VersionHandler(ResponseObserver<UpdateListener> responseObserver) {
        super(AppVersion.class);
        // Runs before the observer is stored, and always before any response can arrive.
        AppConfigurationDependencyProvider.get().inject(this);
        this.responseObserver = responseObserver;
    }

    @Override
    public void onResponse(AppVersion appVersion) {
        UpdateListener listener = responseObserver.getListener();
        int installedVersion;
        try {
            // Flag 0 asks for no extra package details; only versionCode is read.
            installedVersion = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            listener.onUpdateCheckingFailed();
            return;
        }
        // Strict comparisons, so an installed version equal to a threshold does not trigger that
        // case. With minimum 42 and current 50: installed 40 gives mandatory, 45 gives optional,
        // and 50 gives no update.
        if (installedVersion < appVersion.getMinimumVersion()) {
            listener.onMandatoryUpdateAvailable(appVersion.getUpdateUrl());
        } else if (installedVersion < appVersion.getCurrentVersion()) {
            listener.onOptionalUpdateAvailable(appVersion.getUpdateUrl());
        } else {
            listener.onNoUpdateAvailable();
        }
    }
}
