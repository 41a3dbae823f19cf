package obg.whitelabel.wrapper.login;

import android.content.SharedPreferences;

import c6.a_2;

import obg.common.ui.activity.BaseActivity_MembersInjector;
import obg.common.ui.navigation.NavigationController;
import obg.common.ui.theme.ThemeFactory;

/**
 * Fills the fields of a LoginActivity from the three providers given at creation.
 */
public final class LoginActivity_MembersInjector implements a_2<LoginActivity>
{
    private final m6.a_2<ThemeFactory> themeFactoryProvider;

    private final m6.a_2<SharedPreferences> sharedPreferencesProvider;

    private final m6.a_2<NavigationController> navigationControllerProvider;

    public LoginActivity_MembersInjector(
            final m6.a_2<ThemeFactory> themeFactoryProvider,
            final m6.a_2<SharedPreferences> sharedPreferencesProvider,
            final m6.a_2<NavigationController> navigationControllerProvider)
    {
        this.themeFactoryProvider = themeFactoryProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.navigationControllerProvider = navigationControllerProvider;
    }

    public static a_2<LoginActivity> create(
            final m6.a_2<ThemeFactory> themeFactoryProvider,
            final m6.a_2<SharedPreferences> sharedPreferencesProvider,
            final m6.a_2<NavigationController> navigationControllerProvider)
    {
        return new LoginActivity_MembersInjector(themeFactoryProvider, sharedPreferencesProvider,
                navigationControllerProvider);
    }

    /**
     * Writes the field directly, so it must not be private in LoginActivity.
     */
    public static void injectNavigationController(final LoginActivity instance,
            final NavigationController navigationController)
    {
        instance.navigationController = navigationController;
    }

    /**
     * Theme factory and shared preferences go in through the base activity injector first, then
     * the navigation controller; each provider is queried once per call.
     */
    @Override
    public void injectMembers(final LoginActivity instance)
    {
        BaseActivity_MembersInjector.injectThemeFactory(instance, themeFactoryProvider.get());
        BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        injectNavigationController(instance, navigationControllerProvider.get());
    }
}
