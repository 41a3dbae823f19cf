package obg.customer.login.ui.feature;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells whether the soft keyboard covers part of the activity's window.
 */
public class KeyboardManager {
    private View rootView;

    /**
     * Must run before isKeyboardVisible, which reads rootView.
     */
    public void initKeyBoardManager(Activity activity) {
        rootView = activity.getWindow().getDecorView().getRootView();
    }

    /**
     * The keyboard counts as open when the visible frame is shorter than the window by more than
     * 15% of its height.
     */
    public boolean isKeyboardVisible() {
        final Rect visibleFrame = new Rect();
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        final int height = rootView.getHeight();
        // For a window 2000 px tall with a visible frame of 1600, 400 > 300, so the keyboard
        // counts as open.
        return height - visibleFrame.height() > height * 0.15;
    }
}
