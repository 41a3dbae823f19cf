package obg.common.ui.drawable;

/**
 * Injected into the login PIN screen; no member of it is called by the screens.
 */
public class DrawableFactory {
}
