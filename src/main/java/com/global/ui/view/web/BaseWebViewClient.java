package com.global.ui.view.web;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

/**
 * Keeps the URL of the page last started, and the deeplink prefixes (such as "myapp://") whose
 * URLs the app handles itself.
 */
public class BaseWebViewClient extends WebViewClient {

    /**
     * This stays null until setDeeplinkPrefixes is called.
     */
    protected List<String> deeplinkPrefixes;

    private String startedUrl;

    public void setDeeplinkPrefixes(List<String> deeplinkPrefixes) {
        this.deeplinkPrefixes = deeplinkPrefixes;
    }

    public String getStartedUrl() {
        return startedUrl;
    }

    /**
     * The URL up to and including "://", or null when it has none.
     */
    protected String getDeeplinkPrefix(String url) {
        final int end = url.indexOf("://");
        return end < 0 ? null : url.substring(0, end + 3);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        startedUrl = url;
    }
}
