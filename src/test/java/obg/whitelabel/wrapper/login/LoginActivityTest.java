package obg.whitelabel.wrapper.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.global.ui.view.PxWebView;

import obg.customer.login.ui.fragment.LoginContainerFragment;
import obg.whitelabel.wrapper.AppStart;
import obg.whitelabel.wrapper.R;
import obg.whitelabel.wrapper.main.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer().start();
        AppStart.restart();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginDeeplinkOpensTheLoginContainer() {
        WebViewActivity web = AppStart.webView(AppStart.splash(null));
        PxWebView webView = AppStart.pxWebView(web);

        // A true result means the client handles the link itself, and the web view does not load
        // it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "wrapper://login"));
        LoginActivity login = AppStart.next(web, LoginActivity.class);
        assertTrue(login.getFragmentManager().findFragmentById(R.id.main_content) instanceof LoginContainerFragment);
    }
}
