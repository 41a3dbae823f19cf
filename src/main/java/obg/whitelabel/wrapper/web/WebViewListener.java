package obg.whitelabel.wrapper.web;

import android.content.Intent;
import android.webkit.WebView;

/**
 * Receives the page events that {@link WrapperWebViewClient} routes to its host.
 */
public interface WebViewListener
{
    void onPageLoadError();

    void onPageLoadError(String message);

    void onPageLoaded(WebView webView);

    void onRenderProcessGone();

    void onDeeplinkReceived(Intent intent);

    /**
     * @return the URL the site last redirected to, or null.
     */
    String onRedirectedURLRequested();

    /**
     * Gets the URL about to load; the host keeps it for onRedirectedURLRequested.
     */
    void onCookieNeedsReload(String url);
}
