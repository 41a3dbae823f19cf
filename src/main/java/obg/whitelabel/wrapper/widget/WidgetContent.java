package obg.whitelabel.wrapper.widget;

/**
 * A screen that can be opened from the home screen widget with a game URL.
 */
public interface WidgetContent
{
    /**
     * The game URL the widget opened this screen with.
     */
    String getWidgetGameUrl();

    boolean isOpenedFromWidget();
}
