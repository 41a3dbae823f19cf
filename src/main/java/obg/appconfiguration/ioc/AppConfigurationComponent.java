/*
 * Declares the injection entry points for the app-configuration classes, one inject overload per
 * receiving type, each filling that object's fields from the dependency graph. An implementation
 * is stored with AppConfigurationDependencyProvider.set, and classes such as
 * RemoteConfigServiceImpl fetch it with AppConfigurationDependencyProvider.get and pass themselves
 * in from their constructors.
 */
package obg.appconfiguration.ioc;

import obg.appconfiguration.bootstrapping.AppConfigurationBootstrap;
import obg.appconfiguration.remoteconfig.impl.RemoteConfigServiceImpl;
import obg.appconfiguration.service.fcm.FirebaseRemoteConfigMessagingService;
import obg.appconfiguration.service.impl.AppConfigurationServiceImpl;
import obg.appconfiguration.service.impl.VersionHandler;
import obg.appconfiguration.service.update.AppUpdateWorker;
import obg.appconfiguration.service.update.BackgroundUpdateService;
import obg.appconfiguration.service.update.BootCompletedIntentReceiver;
import obg.appconfiguration.service.update.UpdateScheduledJob;

/**
 * Java picks the overload from the argument's static type, so a subclass passed through one of
 * these fills only the fields that overload knows.
 */
public interface AppConfigurationComponent {
	void inject(RemoteConfigServiceImpl remoteConfigService);
	void inject(FirebaseRemoteConfigMessagingService firebaseRemoteConfigMessagingService);
	void inject(AppConfigurationServiceImpl appConfigurationService);
	void inject(VersionHandler versionHandler);
	void inject(AppUpdateWorker appUpdateWorker);
	void inject(BackgroundUpdateService backgroundUpdateService);
	void inject(BootCompletedIntentReceiver bootCompletedIntentReceiver);
	void inject(UpdateScheduledJob updateScheduledJob);
	void inject(AppConfigurationBootstrap appConfigurationBootstrap);
}
