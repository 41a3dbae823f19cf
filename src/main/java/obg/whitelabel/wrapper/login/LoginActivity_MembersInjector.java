/*
 * Fills the injected fields of a LoginActivity from three providers that are captured once, at
 * construction or through create. injectMembers sets the theme factory and shared preferences
 * first, through the static helpers of BaseActivity_MembersInjector, and then assigns the
 * navigation controller directly. Each provider's get runs once per injectMembers call rather than
 * when the injector is built, so one injector can serve many activity instances.
 */
package obg.whitelabel.wrapper.login;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import obg.common.ui.activity.BaseActivity_MembersInjector;
import obg.common.ui.navigation.NavigationController;
import obg.common.ui.theme.ThemeFactory;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity>
{
    private final javax.inject.Provider<ThemeFactory> themeFactoryProvider;

    private final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

    private final javax.inject.Provider<NavigationController> navigationControllerProvider;

    public LoginActivity_MembersInjector(
            final javax.inject.Provider<ThemeFactory> themeFactoryProvider,
            final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
            final javax.inject.Provider<NavigationController> navigationControllerProvider)
    {
        this.themeFactoryProvider = themeFactoryProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.navigationControllerProvider = navigationControllerProvider;
    }

    public static MembersInjector<LoginActivity> create(
            final javax.inject.Provider<ThemeFactory> themeFactoryProvider,
            final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
            final javax.inject.Provider<NavigationController> navigationControllerProvider)
    {
        return new LoginActivity_MembersInjector(themeFactoryProvider, sharedPreferencesProvider,
                navigationControllerProvider);
    }

    /**
     * Assigns the field directly with no null check, so navigationController has to be accessible
     * from this package.
     */
    public static void injectNavigationController(final LoginActivity instance,
            final NavigationController navigationController)
    {
        instance.navigationController = navigationController;
    }

    @Override
    public void injectMembers(final LoginActivity instance)
    {
        // The base class fields are set before the subclass field; if a provider's get throws, the
        // fields that follow stay unset.
        BaseActivity_MembersInjector.injectThemeFactory(instance, themeFactoryProvider.get());
        BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        injectNavigationController(instance, navigationControllerProvider.get());
    }
}
