package obg.whitelabel.wrapper.web;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.global.ui.ExternalLink;
import com.global.ui.view.PxWebView;
import com.global.ui.view.web.BaseWebViewClient;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

import obg.common.core.configuration.ConfigurationService;
import obg.common.core.expressions.ExpressionFactory;
import obg.common.core.locale.LocaleService;
import obg.whitelabel.wrapper.R;
import obg.whitelabel.wrapper.ioc.WrapperWhitelabelDependencyProvider;
import obg.whitelabel.wrapper.service.DetectConnection;

/**
 * Web client that routes page errors, deeplinks, external links and cookie reloads to a
 * WebViewListener. addCallback must be called before the first page event, because every path
 * dereferences the callback without a null check.
 */
public class WrapperWebViewClient extends BaseWebViewClient {
  private static final String COOKIE_RESOLUTION = "resolution";
  private Context context;
  private boolean allowGameAspectRatioCorrection = false;
  private List<ExternalLink> externalLinks;

  private WebViewListener callback;

  @Inject ConfigurationService configurationService;
  @Inject LocaleService localeService;
  @Inject ExpressionFactory expressionFactory;
  @Inject InputMethodManager inputMethodManager;

  public WrapperWebViewClient(Context context) {
    // Injection runs first, so the injected services are already set for the rest of the
    // constructor.
    WrapperWhitelabelDependencyProvider.get().inject(this);

    this.context = context;

    externalLinks = Arrays.asList(ExternalLink.values());
  }

  public BaseWebViewClient addCallback(WebViewListener callback) {
    this.callback = callback;
    return this;
  }

  public void allowGameAspectRatioCorrection() {
    this.allowGameAspectRatioCorrection = true;
  }

  /**
   * With no connection, the listener gets the no-internet message for any failing URL. When a
   * started URL is known, errors from any other URL, such as subresources, are dropped. Only
   * errors for the started URL, or any error when no URL has been started yet, reach the ignore
   * list.
   */
  private void handlePageLoadError(String url) {
    if (!DetectConnection.checkInternetConnection(context)) {
      this.callback.onPageLoadError(context.getString(R.string.customer_no_internet_connection));
    } else if (getStartedUrl() != null && !url.equals(getStartedUrl())) {
      return;
    } else {
      onPageLoadError(url);
    }
  }

  private boolean ignoreErrorsForUrl(String url) {
    if (url == null || configurationService.getConfig().getIgnoreWebErrors() == null) {
      return false;
    }

    String[] ignoreWebErrors = configurationService.getConfig().getIgnoreWebErrors();

    for (String ignoreWebError : ignoreWebErrors) {
      Pattern pattern = Pattern.compile(ignoreWebError);

      if (pattern.matcher(url).find()) {
        return true;
      }
    }

    return false;
  }

  private void onPageLoadError(String url) {
    if (!ignoreErrorsForUrl(url)) {
      this.callback.onPageLoadError();
    }
  }

  @Override
  public void onPageFinished(WebView webView, String url) {
    super.onPageFinished(webView, url);
    if (allowGameAspectRatioCorrection && webView instanceof PxWebView) {
      shouldUpdateWebViewByGameResolutionFromCookie((PxWebView) webView, url);
    }

    callback.onPageLoaded(webView);
  }

  @Override
  public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    super.onReceivedError(view, request, error);
    handlePageLoadError(request.getUrl().toString());
  }

  @Override
  public void onReceivedHttpError(
      WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    super.onReceivedHttpError(view, request, errorResponse);
    handlePageLoadError(request.getUrl().toString());
  }

  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    // certificate errors are never accepted, not even for the configured web endpoint
    handler.cancel();
  }

  @TargetApi(Build.VERSION_CODES.O)
  @Override
  public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
    // The runtime check is still needed because @TargetApi only silences lint and does not stop
    // older devices from reaching this method.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return false;
    }

    super.onRenderProcessGone(view, detail);

    // the renderer crashed or was killed by the system; either way the listener recovers
    callback.onRenderProcessGone();
    // Returning true tells the system the app has handled the loss, whether the renderer crashed
    // or was killed.
    return true;
  }
  @Override
  public void onUnhandledKeyEvent(WebView webView, KeyEvent event) {
    super.onUnhandledKeyEvent(webView, event);

    if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
      // hides the keyboard when enter is released
      inputMethodManager.hideSoftInputFromWindow(webView.getWindowToken(), 0);
    }
  }

  /**
   * The cookie string is split on ";" and then "=". Any entry whose text contains the name and
   * has a value matches, and the last match wins. For example, "a=1; resolution=1280x720" gives
   * "1280x720".
   */
  @Deprecated
  public String getCookie(String siteName, String cookieName) {
    String cookieValue = null;

    CookieManager cookieManager = CookieManager.getInstance();
    String cookies = cookieManager.getCookie(siteName);
    if (cookies != null) {
      String[] cookieEntries = cookies.split(";");
      for (String cookieEntry : cookieEntries) {
        if (cookieEntry.contains(cookieName)) {
          String[] nameAndValue = cookieEntry.split("=");
          if (nameAndValue.length > 1) {
            cookieValue = nameAndValue[1];
          }
        }
      }
    }
    return cookieValue;
  }

  /**
   * The cookie is expected as WIDTHxHEIGHT, so "1280x720" sets width 1280 and height 720. A
   * missing, empty, non-numeric or single-number value resets the game resolution.
   */
  private void shouldUpdateWebViewByGameResolutionFromCookie(PxWebView webView, String webSiteUrl) {
    String gameResolution = getCookie(webSiteUrl, COOKIE_RESOLUTION);

    if (gameResolution == null || gameResolution.length() == 0) {
      webView.resetGameResolution();
      return;
    }

    try {
      int width = Integer.parseInt(gameResolution.split("x")[0]);
      int height = Integer.parseInt(gameResolution.split("x")[1]);
      webView.setGameResolution(width, height);
    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
      webView.resetGameResolution();
    }
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Deeplinks are checked before external links and cookie handling, so a matching prefix always
    // wins and the WebView never loads it.
    if (deeplinkPrefixes != null && deeplinkPrefixes.contains(getDeeplinkPrefix(url))) {
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(url));

      callback.onDeeplinkReceived(intent);
      return true;
    }


    // known external links are opened outside the app when something can handle them
    for (ExternalLink externalLink : externalLinks) {
      // This is a substring match, so any URL that contains the link's string form is treated as
      // that external link.
      if (url.contains(externalLink.toString())) {
        final Intent externalLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        // On Android R and above, the activity is started without requiring resolveActivity to
        // succeed; when nothing can open it, the link stays in the web view.
        if (externalLinkIntent.resolveActivity(context.getPackageManager()) != null
            || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          try {
            view.getContext().startActivity(externalLinkIntent);
            return true;
          } catch (ActivityNotFoundException e) {
            break;
          }
        }
      }
    }

    String redirectedURL = callback.onRedirectedURLRequested();

    // cookies are reloaded when navigating to a website other than the redirected URL
    if (isUrlAWebsite(url) && isUrlDifferent(url, redirectedURL)) {
      com.google.firebase.crashlytics.FirebaseCrashlytics
          .getInstance()
          .log("shouldOverrideUrlLoading : " + url);
      callback.onCookieNeedsReload(url);
    }

    return super.shouldOverrideUrlLoading(view, url);
  }

  private boolean isUrlAWebsite(String url) {
    // Phone and mail links are told by their scheme, not by the letters anywhere in the URL.
    return !url.contains("BRIDGE_LOADED") && !url.startsWith("tel:") && !url.startsWith("mailto:");
  }

  private boolean isUrlDifferent(String url, String redirectedUrl) {
    // A null redirected URL always counts as different, so cookies reload for every website
    // navigation.
    return redirectedUrl == null || !url.contains(redirectedUrl);
  }
}
