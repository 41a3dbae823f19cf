package obg.common.ui.activity;

import android.app.Activity;
import android.content.SharedPreferences;

import obg.common.ui.theme.ThemeFactory;

/**
 * Base of the app's activities. A back-pressed action set by the screens (through the
 * NavigationController, or by BaseFragment.blockBackButton) replaces the default back behaviour
 * until the next navigation clears it.
 */
public class BaseActivity extends Activity {

    ThemeFactory themeFactory;

    SharedPreferences sharedPreferences;

    /**
     * Null means the default back behaviour. NavigationController clears it on every navigation.
     */
    private Runnable backPressedAction;

    public void setBackPressedAction(Runnable backPressedAction) {
        this.backPressedAction = backPressedAction;
    }

    @Override
    public void onBackPressed() {
        // A set action fully replaces back: the activity does not finish and no fragment is
        // popped.
        if (backPressedAction != null) {
            backPressedAction.run();
        } else {
            super.onBackPressed();
        }
    }
}
