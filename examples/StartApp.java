import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.global.ui.view.PxWebView;

import obg.whitelabel.wrapper.AppStart;
import obg.whitelabel.wrapper.login.LoginActivity;
import obg.whitelabel.wrapper.main.SplashActivity;
import obg.whitelabel.wrapper.main.WebViewActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.ApiServer;
import stub.server.PushServer;
import testutil.Await;
import util.PushPrefs;

/**
 * Starts the app under Robolectric against the API and push server stand-ins and prints each
 * screen it reaches, then the device that the app registered with the push server. With the
 * argument "login" it first follows the web view's login deeplink.
 * Run it with {@code mvn -q -B test-compile exec:exec@start} (add {@code -Dfollow=login}).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    public static void main(String[] args) {
        // JUnitCore runs the class with no way to pass it arguments, so the login choice travels
        // as a system property. An empty value means the login step is skipped.
        System.setProperty("follow", args.length > 0 ? args[0] : "");
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            failure.getException().printStackTrace();
        }
        // The exit status is 0 only when every test passed, so a script can check the run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static ApiServer api;
    private static PushServer push;

    /** The servers run before the Application starts, so that its push client reaches them. */
    @BeforeClass
    public static void startServers() throws Exception {
        api = new ApiServer().start();
        push = new PushServer().start();
    }

    @AfterClass
    public static void stopServers() {
        // The servers stop in the reverse of their start order.
        push.stop();
        api.stop();
    }

    @Test
    public void start() {
        SplashActivity splash = AppStart.splash(null);
        print(splash);
        // Only a finishing splash screen has moved on to the web view. Otherwise the run goes
        // straight to the push check.
        if (splash.isFinishing()) {
            WebViewActivity web = AppStart.webView(splash);
            print(web);
            PxWebView webView = AppStart.pxWebView(web);
            System.out.println("  web view loads " + shadowOf(webView).getLastLoadedUrl());
            if ("login".equals(System.getProperty("follow"))) {
                System.out.println("  the page opens wrapper://login");
                // Hands the deeplink to the web view's client as if the page had navigated to it.
                shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "wrapper://login");
                print(AppStart.next(web, LoginActivity.class));
            }
        }
        Application application = RuntimeEnvironment.getApplication();
        // Registration answers asynchronously, and the device id is stored only when
        // RegistrationHandler succeeds, so wait for a non-empty key before reading it.
        Await.until(() -> !PushPrefs.getKey(application).isEmpty());
        String id = PushPrefs.getKey(application);
        System.out.println("Push server registered device " + id + ": " + push.device(id));
    }

    private static void print(Activity activity) {
        // Runs the queued main-looper tasks so the screen's views and any dialog exist before they
        // are printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen " + activity.getClass().getSimpleName() + ": \"" + activity.getTitle() + "\"");
        System.out.println("  texts " + AppStart.texts(activity.getWindow().getDecorView()));
        // This is null when the screen shows no dialog.
        Dialog dialog = AppStart.dialog();
        if (dialog != null) {
            System.out.println("  dialog " + AppStart.texts(dialog.getWindow().getDecorView()));
        }
    }
}
