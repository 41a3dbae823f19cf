package androidx.core.splashscreen;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Stand-in for androidx.core:core-splashscreen (its resources do not compile with aapt here):
 * while the keep-on-screen condition holds, the activity's content is not drawn.
 */
public final class SplashScreen {

    private final Activity activity;
    private KeepOnScreenCondition condition;

    private SplashScreen(Activity activity) {
        this.activity = activity;
    }

    /**
     * Unlike the library, which also applies the activity's post-splash theme on install, this
     * stub only wraps the activity.
     */
    public static SplashScreen installSplashScreen(Activity activity) {
        return new SplashScreen(activity);
    }

    public void setKeepOnScreenCondition(KeepOnScreenCondition condition) {
        this.condition = condition;
        final View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (SplashScreen.this.condition.shouldKeepOnScreen()) {
                    return false;
                }
                content.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    public interface KeepOnScreenCondition {
        boolean shouldKeepOnScreen();
    }
}
