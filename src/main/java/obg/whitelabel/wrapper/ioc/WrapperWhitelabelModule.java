/*
 * Supplies the cookie manager, the input method manager and the file upload service. Each public
 * provide method calls its protected create counterpart, so a subclass can override the create
 * method to swap one object without changing the callers. The module keeps only the application it
 * was given.
 */
package obg.whitelabel.wrapper.ioc;

import android.app.Application;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;

import obg.global.core.utils.ReflectionHelper;
import obg.whitelabel.wrapper.service.fileupload.WebFileUploadService;

/**
 * Supplies the services of the wrapper app. Each public {@code provide...} method delegates to an
 * overridable {@code create...} method.
 */
public class WrapperWhitelabelModule
{
    /**
     * Used to look up system services, so the services are bound to the application and not to an
     * activity.
     */
    private final Application application;

    public WrapperWhitelabelModule(final Application application)
    {
        this.application = application;
    }

    protected CookieManager createCookieManager()
    {
        // CookieManager.getInstance returns the process-wide cookie store, so the same store is
        // returned on every call.
        return CookieManager.getInstance();
    }

    protected InputMethodManager createInputMethodManager()
    {
        return (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    protected WebFileUploadService createWebFileUploadService()
    {
        // The service holds the pending file-chooser callback, so the fragment that opens the
        // chooser and the one that gets the result must share one instance.
        return ReflectionHelper.singleton(WebFileUploadService.class);
    }

    public CookieManager provideCookieManager()
    {
        return createCookieManager();
    }

    public InputMethodManager provideInputMethodManager()
    {
        return createInputMethodManager();
    }

    public WebFileUploadService provideWebFileUploadService()
    {
        return createWebFileUploadService();
    }
}
