/*
 * Fills a ConfigurationServiceImpl's three package-private fields from three Providers. Each
 * injectMembers call pulls one value from every provider and assigns it with the matching static
 * setter. The fields must be set before the service's loadConfig runs, because loading reads the
 * application and parser provider fields.
 */
package obg.common.core.configuration;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

import obg.common.core.parser.ParserProvider;

public final class ConfigurationServiceImpl_MembersInjector implements MembersInjector<ConfigurationServiceImpl> {
    private final Provider<Application> applicationProvider;
    /**
     * Provider of a ParserProvider; the field name drops the usual Provider suffix, so get returns
     * the ParserProvider itself.
     */
    private final Provider<ParserProvider> parserProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    
    public ConfigurationServiceImpl_MembersInjector(Provider<Application> applicationProvider,
    Provider<ParserProvider> parserProvider,
    Provider<SharedPreferences> sharedPreferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.parserProvider = parserProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }
    
    @Override
    public void injectMembers(ConfigurationServiceImpl instance) {
        // Values are taken in the order application, parser provider, shared preferences; an
        // exception from any get leaves the later fields unset.
        injectApplication(instance, applicationProvider.get());
        injectParserProvider(instance, parserProvider.get());
        injectSharedPreferences(instance, sharedPreferencesProvider.get());
    }
    
    public static MembersInjector<ConfigurationServiceImpl> create(Provider<Application> applicationProvider,
    Provider<ParserProvider> parserProvider,
    Provider<SharedPreferences> sharedPreferencesProvider) {
        return new ConfigurationServiceImpl_MembersInjector(applicationProvider, parserProvider,
                sharedPreferencesProvider);
    }
    
    public static void injectApplication(ConfigurationServiceImpl instance, Application application) {
        instance.application = application;
    }
    
    public static void injectParserProvider(ConfigurationServiceImpl instance, ParserProvider parserProvider) {
        instance.parserProvider = parserProvider;
    }
    
    public static void injectSharedPreferences(ConfigurationServiceImpl instance,
    SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
