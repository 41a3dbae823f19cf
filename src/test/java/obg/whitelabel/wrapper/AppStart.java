package obg.whitelabel.wrapper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.global.ui.view.PxWebView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import obg.whitelabel.wrapper.main.SplashActivity;
import obg.whitelabel.wrapper.main.WebViewActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testutil.Await;
import testutil.Singletons;

/**
 * Starts the app as the system does: the manifest's Application, then the launcher activity, then
 * the screen it opens.
 */
public final class AppStart {
    private AppStart() {
    }

    /**
     * Runs the Application's start again on fresh services and an empty remote config, as the
     * services of an earlier test outlive its Application.
     */
    public static void restart() {
        // Cleared first, so the onCreate below builds new services instead of reusing an earlier
        // test's.
        Singletons.reset();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of());
        RuntimeEnvironment.getApplication().onCreate();
    }

    /**
     * Starts the splash and runs the main looper until it has opened the next screen or shows a
     * dialog.
     */
    public static SplashActivity splash(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Runs the splash's tasks due within a second, then polls until it finishes or stops on a
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Await.until(() -> splash.isFinishing() || dialog() != null);
        return splash;
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as none.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Starts the activity the given one asked for last, once the manifest resolves it to the type.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Resolved through the package manager, so an intent the manifest maps to another activity
        // fails here.
        ResolveInfo resolved = from.getPackageManager().resolveActivity(intent, 0);
        if (resolved == null || !resolved.activityInfo.name.equals(type.getName())) {
            throw new AssertionError(intent + " opens no " + type.getSimpleName());
        }
        // Built with the recorded intent, so its data and extras reach the new activity.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static WebViewActivity webView(SplashActivity splash) {
        return next(splash, WebViewActivity.class);
    }

    public static PxWebView pxWebView(Activity activity) {
        // The first PxWebView in the decor view, searched depth first; throws if there is none.
        return find(activity.getWindow().getDecorView(), PxWebView.class).get(0);
    }

    /**
     * The texts of the shown text views (buttons too) under the view.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView textView : find(view, TextView.class)) {
            // Hidden views and empty texts are skipped.
            if (textView.isShown() && textView.getText().length() > 0) {
                texts.add(textView.getText().toString());
            }
        }
        return texts;
    }

    /**
     * Depth first, each view before its children, the given view included.
     */
    private static <T> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
