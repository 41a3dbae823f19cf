/*
 * Lists the classes that receive their fields through members injection: the splash and login
 * activities, the web view fragment and the web view client. Each calls inject on itself, as
 * LoginActivity does in its constructor and WebViewFragment in its initializer.
 */
package obg.whitelabel.wrapper.ioc;

import obg.whitelabel.wrapper.login.LoginActivity;
import obg.whitelabel.wrapper.main.SplashActivity;
import obg.whitelabel.wrapper.main.WebViewFragment;
import obg.whitelabel.wrapper.web.WrapperWebViewClient;

/**
 * Members-injection entry points of the wrapper app.
 */
public interface WrapperWhitelabelComponent
{
    void inject(SplashActivity splashActivity);

    void inject(WrapperWebViewClient wrapperWebViewClient);

    void inject(WebViewFragment webViewFragment);

    void inject(LoginActivity loginActivity);
}
