/*
 * Field initializers create the Application and the three modules before the constructor runs.
 * Every component built below therefore shares these exact module objects, which callers reach
 * through the public fields.
 */
package testutil;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import obg.appconfiguration.ioc.AppConfigurationDependencyProvider;
import obg.appconfiguration.ioc.AppConfigurationModule;
import obg.appconfiguration.ioc.DaggerAppConfigurationComponent;
import obg.common.core.ioc.CommonCoreDependencyProvider;
import obg.common.core.ioc.CommonCoreModule;
import obg.common.core.ioc.DaggerCommonCoreComponent;
import obg.i18n.ioc.DaggerI18nComponent;
import obg.i18n.ioc.I18nDependencyProvider;
import obg.i18n.ioc.I18nModule;

/**
 * Wires the common core, app configuration and i18n components as the Application does.
 */
public final class CoreWiring {
    public final Application application = RuntimeEnvironment.getApplication();
    public final CommonCoreModule core = new CommonCoreModule(application);
    public final AppConfigurationModule appConfiguration = new AppConfigurationModule(application);
    public final I18nModule i18n = new I18nModule(application);

    public CoreWiring() {
        // Singletons are cleared first, so services that ReflectionHelper made for an earlier
        // test's Application are not reused here.
        Singletons.reset();
        // Components are set in dependency order. The app configuration component takes the core
        // module, and the i18n one takes both, reusing the same module instances.
        CommonCoreDependencyProvider.set(DaggerCommonCoreComponent.builder().commonCoreModule(core).build());
        AppConfigurationDependencyProvider.set(DaggerAppConfigurationComponent.builder()
                .commonCoreModule(core).appConfigurationModule(appConfiguration).build());
        I18nDependencyProvider.set(DaggerI18nComponent.builder()
                .commonCoreModule(core).appConfigurationModule(appConfiguration).i18nModule(i18n).build());
    }
}
