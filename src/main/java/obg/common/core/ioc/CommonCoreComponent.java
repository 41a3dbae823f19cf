/*
 * Declares the members-injection entry points of the common core graph. Each overload takes an
 * object that was already built elsewhere and fills its injected members from the graph's
 * bindings. Callers hand over instances they constructed themselves rather than asking the graph
 * to create them.
 */
package obg.common.core.ioc;

import obg.common.core.bootstrap.CommonCoreBootstrap;
import obg.common.core.configuration.ConfigurationServiceImpl;
import obg.common.core.device.impl.AppInformationFactoryImpl;
import obg.common.core.download.DownloadCompleteReceiver;
import obg.common.core.download.impl.AppDownloaderImpl;
import obg.common.core.feature.impl.FeatureRegistryImpl;
import obg.common.core.lifecycle.impl.ActivityLifecycleServiceImpl;
import obg.common.core.locale.LocaleServiceImpl;
import obg.common.core.networking.OBGValidationPostProcessor;
import obg.common.core.networking.impl.MultiModelCallAdapterFactory;
import obg.common.core.networking.impl.NetworkFactoryImpl;
import obg.common.core.rules.impl.RulesTrackerImpl;
import obg.common.core.scheduler.ScheduledJobSubscription;
import obg.common.core.scheduler.impl.SchedulerImpl;
import obg.common.core.state.impl.GlobalStateImpl;
import obg.common.core.tracking.CommonCoreState;

/**
 * Java picks the overload from the argument's compile-time type, so an object must be passed as
 * one of the exact types listed here to reach its method.
 */
public interface CommonCoreComponent {
    void inject(CommonCoreBootstrap o);

    void inject(ConfigurationServiceImpl o);

    void inject(AppInformationFactoryImpl o);

    void inject(DownloadCompleteReceiver o);

    void inject(AppDownloaderImpl o);

    void inject(FeatureRegistryImpl o);

    void inject(ActivityLifecycleServiceImpl o);

    void inject(LocaleServiceImpl o);

    void inject(OBGValidationPostProcessor o);

    void inject(MultiModelCallAdapterFactory.ExecutorCallback o);

    void inject(NetworkFactoryImpl o);

    void inject(RulesTrackerImpl o);

    void inject(ScheduledJobSubscription o);

    void inject(SchedulerImpl o);

    void inject(GlobalStateImpl o);

    void inject(CommonCoreState o);
}
