/*
 * Supplies the app-configuration services: each public provide method delegates to a protected
 * create method, which obtains the implementation through ReflectionHelper.singleton. A subclass
 * can override a create method to swap an implementation without touching the provide methods the
 * factories call.
 */
package obg.appconfiguration.ioc;

import android.app.Application;

import obg.appconfiguration.remoteconfig.RemoteConfigService;
import obg.appconfiguration.remoteconfig.impl.RemoteConfigServiceImpl;
import obg.appconfiguration.service.AppConfigurationService;
import obg.appconfiguration.service.fcm.FirebaseRemoteConfigMessagingService;
import obg.appconfiguration.service.impl.AppConfigurationServiceImpl;
import obg.global.core.utils.ReflectionHelper;

public class AppConfigurationModule {
    /**
     * The Application argument is accepted but neither stored nor used.
     */
    public AppConfigurationModule(Application context) {
    }

    protected AppConfigurationService createAppConfigurationService() {
        return ReflectionHelper.singleton(AppConfigurationServiceImpl.class);
    }

    protected FirebaseRemoteConfigMessagingService createFirebaseRemoteConfigMessagingService() {
        return ReflectionHelper.singleton(FirebaseRemoteConfigMessagingService.class);
    }

    protected RemoteConfigService createRemoteConfigService() {
        return ReflectionHelper.singleton(RemoteConfigServiceImpl.class);
    }

    /**
     * Whatever the create method returns, including an override's result, passes through
     * unchanged, and a null here makes the wrapping factory throw.
     */
    public AppConfigurationService provideAppConfigurationService() {
        return createAppConfigurationService();
    }

    public FirebaseRemoteConfigMessagingService provideFirebaseRemoteConfigMessagingService() {
        return createFirebaseRemoteConfigMessagingService();
    }

    public RemoteConfigService provideRemoteConfigService() {
        return createRemoteConfigService();
    }
}
