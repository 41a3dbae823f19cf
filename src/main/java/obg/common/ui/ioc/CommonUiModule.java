/*
 * Hands out the shared UI helpers; subclasses can swap any of them by overriding its create
 * method, and callers use the provide methods. The navigation controller is a single instance made
 * in the constructor, while each theme factory is built anew around the application.
 */
package obg.common.ui.ioc;

import android.app.Application;

import obg.common.ui.anim.AnimationFactory;
import obg.common.ui.dialog.DialogFactory;
import obg.common.ui.drawable.DrawableFactory;
import obg.common.ui.navigation.NavigationController;
import obg.common.ui.theme.ThemeFactory;
import obg.global.core.utils.ReflectionHelper;

/**
 * Supplies the shared UI pieces. Each public {@code provide...} method delegates to an overridable
 * {@code create...} method.
 */
public class CommonUiModule {

    /**
     * Kept for the theme factories built by createThemeFactory.
     */
    private Application application;

    /**
     * Made with the module, before any activity starts, so it sees every activity it hosts.
     */
    private NavigationController navigationController;

    public CommonUiModule(Application application) {
        this.application = application;
        this.navigationController = new NavigationController(application);
    }

    protected AnimationFactory createAnimationFactory() {
        // Taken from ReflectionHelper.singleton, as are the dialog and drawable factories.
        return ReflectionHelper.singleton(AnimationFactory.class);
    }

    protected DialogFactory createDialogFactory() {
        return ReflectionHelper.singleton(DialogFactory.class);
    }

    protected DrawableFactory createDrawableFactory() {
        return ReflectionHelper.singleton(DrawableFactory.class);
    }

    /**
     * Returns the one controller made in the constructor, so every caller shares its current
     * activity.
     */
    protected NavigationController createNavigationController() {
        return navigationController;
    }

    protected ThemeFactory createThemeFactory() {
        return new ThemeFactory(application);
    }

    public AnimationFactory provideAnimationFactory() {
        return createAnimationFactory();
    }

    public DialogFactory provideDialogFactory() {
        return createDialogFactory();
    }

    public DrawableFactory provideDrawableFactory() {
        return createDrawableFactory();
    }

    public NavigationController provideNavigationController() {
        return createNavigationController();
    }

    public ThemeFactory provideThemeFactory() {
        return createThemeFactory();
    }
}
