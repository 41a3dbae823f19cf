/*
 * Builds each core service for the dependency graph. Every public provide method forwards to a
 * create method, and most create methods hand an implementation class to
 * ReflectionHelper.singleton, so a subclass can swap an implementation by overriding only the
 * protected create method. The Application passed to the constructor is the only state held; it
 * backs the application binding and all three SharedPreferences stores. The Provider classes call
 * the provide methods and throw on a null result, so an override must never return null.
 */
package obg.common.core.ioc;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import obg.common.core.bootstrap.BootstrapperFactory;
import obg.common.core.bootstrap.DefaultBootstrapperFactory;
import obg.common.core.configuration.ConfigurationService;
import obg.common.core.configuration.ConfigurationServiceImpl;
import obg.common.core.device.AppInformationFactory;
import obg.common.core.device.impl.AppInformationFactoryImpl;
import obg.common.core.download.AppDownloader;
import obg.common.core.download.impl.AppDownloaderImpl;
import obg.common.core.expressions.ExpressionFactory;
import obg.common.core.expressions.impl.ExpressionFactoryImpl;
import obg.common.core.feature.FeatureRegistry;
import obg.common.core.feature.impl.FeatureRegistryImpl;
import obg.common.core.lifecycle.ActivityLifecycleService;
import obg.common.core.lifecycle.impl.ActivityLifecycleServiceImpl;
import obg.common.core.locale.LocaleService;
import obg.common.core.locale.LocaleServiceImpl;
import obg.common.core.networking.NetworkFactory;
import obg.common.core.networking.impl.NetworkFactoryImpl;
import obg.common.core.parser.ParserProvider;
import obg.common.core.rules.RulesTracker;
import obg.common.core.rules.impl.RulesTrackerImpl;
import obg.common.core.scheduler.Scheduler;
import obg.common.core.scheduler.impl.SchedulerImpl;
import obg.common.core.secure.AESCryptoService;
import obg.common.core.secure.CryptoService;
import obg.common.core.state.GlobalState;
import obg.common.core.state.impl.GlobalStateImpl;
import obg.common.core.tracking.CommonCoreState;
import obg.common.core.tracking.TrackingBroker;
import obg.common.core.tracking.impl.TrackingBrokerImpl;
import obg.global.core.utils.ReflectionHelper;

/**
 * Supplies the common core services. Each public {@code provide...} method delegates to an
 * overridable {@code create...} method.
 */
public class CommonCoreModule {
    public static final String DEFAULT_PREFERENCES = "DEFAULT_PREFERENCES";
    public static final String LEGACY_PIN_PREFERENCES = "LEGACY_PIN_PREFERENCES";
    /**
     * File name of the legacy PIN store; changing it opens a different file, and values already
     * saved under the old name are no longer read.
     */
    private static final String LEGACY_PIN_PREFERENCES_NAME = "PinCodePrefsFile";

    /**
     * Set once in the constructor and used by createApplication and every preference method; a
     * null here is not caught at construction and surfaces only later, when one of those is
     * called.
     */
    private Application application;

    public CommonCoreModule(Application application) {
        this.application = application;
    }

    /**
     * Opens the app-wide default preferences file that PreferenceManager names from the package;
     * it is private, so unlike the protected create methods a subclass cannot replace this store.
     */
    private SharedPreferences createdDefaultSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    /**
     * Opens the fixed-name legacy PIN file in MODE_PRIVATE, so only this app can read it; it is
     * private as well and cannot be overridden.
     */
    private SharedPreferences createdLegacyPINSharedPreferences() {
        return application.getSharedPreferences(LEGACY_PIN_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns whatever ReflectionHelper.singleton yields for the implementation class; override
     * this to bind a different ActivityLifecycleService, for example a test double.
     */
    protected ActivityLifecycleService createActivityLifecycleService() {
        return ReflectionHelper.singleton(ActivityLifecycleServiceImpl.class);
    }

    protected AppInformationFactory createAppInformationFactory() {
        return ReflectionHelper.singleton(AppInformationFactoryImpl.class);
    }

    /**
     * Returns the constructor argument unchanged, so overriding is the only way to bind a
     * different Application.
     */
    protected Application createApplication() {
        return this.application;
    }

    protected BootstrapperFactory createBootstrapperFactory() {
        return ReflectionHelper.singleton(DefaultBootstrapperFactory.class);
    }

    /**
     * Like createParserProvider, this passes the bound type itself rather than a separate
     * implementation class, so overriding is the way to substitute a subclass.
     */
    protected CommonCoreState createCommonState() {
        return ReflectionHelper.singleton(CommonCoreState.class);
    }

    protected ConfigurationService createConfigurationService() {
        return ReflectionHelper.singleton(ConfigurationServiceImpl.class);
    }

    protected CryptoService createCryptoService() {
        return ReflectionHelper.singleton(AESCryptoService.class);
    }

    protected AppDownloader createDownloadUtil() {
        return ReflectionHelper.singleton(AppDownloaderImpl.class);
    }

    protected ExpressionFactory createExpressionCompilerFactory() {
        return ReflectionHelper.singleton(ExpressionFactoryImpl.class);
    }

    protected FeatureRegistry createFeatureRegistry() {
        return ReflectionHelper.singleton(FeatureRegistryImpl.class);
    }

    protected GlobalState createGlobalState() {
        return ReflectionHelper.singleton(GlobalStateImpl.class);
    }

    protected LocaleService createLanguageService() {
        return ReflectionHelper.singleton(LocaleServiceImpl.class);
    }

    protected NetworkFactory createNetworkFactory() {
        return ReflectionHelper.singleton(NetworkFactoryImpl.class);
    }

    protected ParserProvider createParserProvider() {
        return ReflectionHelper.singleton(ParserProvider.class);
    }

    protected RulesTracker createRulesTracker() {
        return ReflectionHelper.singleton(RulesTrackerImpl.class);
    }

    protected Scheduler createScheduler() {
        return ReflectionHelper.singleton(SchedulerImpl.class);
    }

    protected TrackingBroker createTrackingBroker() {
        return ReflectionHelper.singleton(TrackingBrokerImpl.class);
    }

    /**
     * Opens a private preferences file named after the application's package, a store separate
     * from both the default file and the legacy PIN file.
     */
    protected SharedPreferences createdSharedPreferences() {
        return application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Each provide method runs its create method again on every call; any reuse of instances comes
     * from what the create method returns, not from this layer.
     */
    public ActivityLifecycleService provideActivityLifecycleService() {
        return createActivityLifecycleService();
    }

    public AppInformationFactory provideAppInformationFactory() {
        return createAppInformationFactory();
    }

    public Application provideApplication() {
        return createApplication();
    }

    public BootstrapperFactory provideBootstrapperFactory() {
        return createBootstrapperFactory();
    }

    public CommonCoreState provideCommonState() {
        return createCommonState();
    }

    public ConfigurationService provideConfigurationService() {
        return createConfigurationService();
    }

    public CryptoService provideCryptoService() {
        return createCryptoService();
    }

    /**
     * One of three methods returning SharedPreferences; this one gives the default store, and the
     * others give the legacy PIN file and the package-named file.
     */
    public SharedPreferences provideDefaultSharedPreferences() {
        return createdDefaultSharedPreferences();
    }

    public AppDownloader provideDownloadUtil() {
        return createDownloadUtil();
    }

    public ExpressionFactory provideExpressionCompilerFactory() {
        return createExpressionCompilerFactory();
    }

    public FeatureRegistry provideFeatureRegistry() {
        return createFeatureRegistry();
    }

    public GlobalState provideGlobalState() {
        return createGlobalState();
    }

    public LocaleService provideLanguageService() {
        return createLanguageService();
    }

    /**
     * Calls the private opener directly, so a subclass can change this binding only by overriding
     * this public method.
     */
    public SharedPreferences provideLegacyPINSharedPreferences() {
        return createdLegacyPINSharedPreferences();
    }

    public NetworkFactory provideNetworkFactory() {
        return createNetworkFactory();
    }

    public ParserProvider provideParserProvider() {
        return createParserProvider();
    }

    public RulesTracker provideRulesTracker() {
        return createRulesTracker();
    }

    public Scheduler provideScheduler() {
        return createScheduler();
    }

    public SharedPreferences provideSharedPreferences() {
        return createdSharedPreferences();
    }

    public TrackingBroker provideTrackingBroker() {
        return createTrackingBroker();
    }
}
