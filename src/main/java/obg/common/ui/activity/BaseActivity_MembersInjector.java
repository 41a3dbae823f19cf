/*
 * Dagger members injector for BaseActivity: injectMembers asks each provider for an instance and
 * hands it to the matching static setter, which writes the field directly.
 */
package obg.common.ui.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

import obg.common.ui.theme.ThemeFactory;

/**
 * Writes the package-private fields of BaseActivity; subclass injectors call the static setters.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
    /**
     * Providers are kept, not their values, so each injection gets what the provider returns at
     * that moment.
     */
    private final Provider<ThemeFactory> themeFactoryProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public BaseActivity_MembersInjector(Provider<ThemeFactory> themeFactoryProvider,
    Provider<SharedPreferences> sharedPreferencesProvider) {
        this.themeFactoryProvider = themeFactoryProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        // The theme factory is set before the shared preferences; neither setter reads the other
        // field.
        injectThemeFactory(instance, themeFactoryProvider.get());
        injectSharedPreferences(instance, sharedPreferencesProvider.get());
    }

    public static MembersInjector<BaseActivity> create(Provider<ThemeFactory> themeFactoryProvider,
    Provider<SharedPreferences> sharedPreferencesProvider) {
        return new BaseActivity_MembersInjector(themeFactoryProvider, sharedPreferencesProvider);
    }

    public static void injectThemeFactory(BaseActivity instance, ThemeFactory themeFactory) {
        // Writing the package-private field needs this class to sit in BaseActivity's package.
        instance.themeFactory = themeFactory;
    }

    public static void injectSharedPreferences(BaseActivity instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
