package obg.customer.login.ui.listener;

/**
 * Told when the terms text is in place and when one of its links is tapped.
 */
public interface TCContentListener {
    void onContentLoaded();

    /**
     * Gets the href of the tapped link exactly as the terms HTML gives it.
     */
    void onURLClicked(String url);
}
