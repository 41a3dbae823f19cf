/*
 * Shows the site or a game in a web view and reacts to the page events its web view client
 * reports. The fragment is injected as it is constructed, builds the web view in onCreateView, and
 * loads either the game URL from its arguments or the configured web endpoint. File picks and
 * location requests from the page go to the upload and location services. Load errors show an
 * overlay with a reload button. A lost renderer makes it rebuild the web view, and a cookie reload
 * puts the session token into a cookie for the coming URL.
 */
package obg.whitelabel.wrapper.main;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.global.ui.view.PxWebView;

import java.util.Collections;
import java.util.List;

import obg.authentication.service.AuthenticationService;
import obg.authentication.service.Session;
import obg.common.core.configuration.ConfigurationService;
import obg.common.core.device.AppInformationFactory;
import obg.common.core.expressions.ExpressionFactory;
import obg.common.core.locale.LocaleService;
import obg.common.core.parser.ParserProvider;
import obg.whitelabel.wrapper.R;
import obg.whitelabel.wrapper.ioc.WrapperWhitelabelDependencyProvider;
import obg.whitelabel.wrapper.service.fileupload.WebFileUploadService;
import obg.whitelabel.wrapper.service.location.WebLocationDetectionService;
import obg.whitelabel.wrapper.web.WebViewListener;
import obg.whitelabel.wrapper.web.WrapperWebViewClient;

/**
 * Shows the site, or the game URL it was given, in a {@link PxWebView} driven by a
 * {@link WrapperWebViewClient}.
 */
public class WebViewFragment extends Fragment implements WebViewListener
{
    /**
     * URLs starting with these open the app's own screens, such as wrapper://login.
     */
    private static final List<String> DEEPLINK_PREFIXES = Collections.singletonList("wrapper://");

    /**
     * Name of the cookie that carries the session token to the site.
     */
    private static final String SESSION_COOKIE = "sessionToken";

    /**
     * The package-visible fields below are filled by the injector through the initializer block.
     */
    CookieManager cookieManager;

    ConfigurationService configurationService;

    Session session;

    AppInformationFactory appInformationFactory;

    ParserProvider parserProvider;

    LocaleService localeService;

    ExpressionFactory expressionFactory;

    AuthenticationService authenticationService;

    WebFileUploadService webFileUploadService;

    WebLocationDetectionService webLocationDetectionService;

    private FrameLayout root;

    private PxWebView webView;

    private View errorView;

    private TextView errorMessage;

    /**
     * Last URL passed to onCookieNeedsReload; null until that first happens.
     */
    private String redirectedUrl;

    {
        // Runs as the fragment is constructed, so every injected field is set before any lifecycle
        // callback.
        WrapperWhitelabelDependencyProvider.get().inject(this);
    }

    /**
     * The URL goes in the arguments bundle so it survives when the system recreates the fragment;
     * null is allowed and means the configured site.
     */
    public static WebViewFragment newInstance(final String gameUrl)
    {
        final WebViewFragment fragment = new WebViewFragment();
        final Bundle arguments = new Bundle();
        arguments.putString(WebViewActivity.EXTRA_GAME_URL, gameUrl);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // The error view and its message are looked up before the web view is built, because page
        // errors may be reported as soon as loading starts.
        root = (FrameLayout) inflater.inflate(R.layout.fragment_web_view, container, false);
        errorView = root.findViewById(R.id.error_view);
        errorMessage = root.findViewById(R.id.error_message);
        root.findViewById(R.id.reload_button).setOnClickListener(v -> reload());
        createWebView();
        return root;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        // Every result is forwarded; the upload service itself ignores request codes other than
        // its own.
        webFileUploadService.onActivityResult(requestCode, resultCode, data);
    }

    private String getGameUrl()
    {
        return getArguments().getString(WebViewActivity.EXTRA_GAME_URL);
    }

    private void createWebView()
    {
        webView = new PxWebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);

        // A client is made for each web view, so rebuilding after a lost renderer also gives a
        // fresh client.
        final WrapperWebViewClient client = new WrapperWebViewClient(getActivity());
        client.setDeeplinkPrefixes(DEEPLINK_PREFIXES);
        // Aspect ratio correction is enabled only when a game URL was given, not for the
        // configured site.
        if (getGameUrl() != null)
        {
            client.allowGameAspectRatioCorrection();
        }
        webView.setWebViewClient(client.addCallback(this));
        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public boolean onShowFileChooser(final WebView view, final ValueCallback<Uri[]> callback,
                    final FileChooserParams params)
            {
                return webFileUploadService.showFileChooser(WebViewFragment.this, callback, params);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
            {
                webLocationDetectionService.onGeolocationPermissionsShowPrompt(getActivity(), origin, callback);
            }
        });
        // Index 0 puts the web view beneath the error view in the frame, so the error overlay
        // still shows on top.
        root.addView(webView, 0);
        // With a game URL of null the configured web endpoint is loaded instead.
        webView.loadUrl(getGameUrl() != null ? getGameUrl() : configurationService.getConfig().getWebEndpoint());
    }

    private void reload()
    {
        // The error overlay is hidden before reloading, and onPageLoadError shows it again if the
        // reload fails too.
        errorView.setVisibility(View.GONE);
        webView.reload();
    }

    private void showError(final String message)
    {
        errorMessage.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageLoadError()
    {
        showError(getString(R.string.web_page_load_error));
    }

    @Override
    public void onPageLoadError(final String message)
    {
        showError(message);
    }

    @Override
    public void onPageLoaded(final WebView webView)
    {
        // Flushing writes the cookies to storage, including a session cookie set for this page.
        cookieManager.flush();
    }

    /**
     * The renderer is gone with the web view it drew: a new web view takes its place and loads the
     * page again.
     */
    @Override
    public void onRenderProcessGone()
    {
        // The old view is detached and destroyed before createWebView adds the new one at index 0,
        // so only one web view is ever in the frame.
        root.removeView(webView);
        webView.destroy();
        createWebView();
    }

    @Override
    public void onDeeplinkReceived(final Intent intent)
    {
        startActivity(intent);
    }

    @Override
    public String onRedirectedURLRequested()
    {
        // Returns the URL last stored by onCookieNeedsReload.
        return redirectedUrl;
    }

    /**
     * Sets the session cookie for the site about to load, so it opens in the logged-in session.
     */
    @Override
    public void onCookieNeedsReload(final String url)
    {
        // The URL is recorded even without a session. The cookie is set only when a token exists;
        // for example, token abc gives the cookie sessionToken=abc on that URL.
        redirectedUrl = url;
        if (session.getSessionToken() != null)
        {
            cookieManager.setCookie(url, SESSION_COOKIE + "=" + session.getSessionToken());
        }
    }
}
