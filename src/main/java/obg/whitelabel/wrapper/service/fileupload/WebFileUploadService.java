/*
 * Lets a web page pick files by opening the system chooser from a fragment and passing the result
 * back to the page. showFileChooser keeps the page's callback, and onActivityResult answers it
 * once and then clears it. Only one request is pending at a time.
 */
package obg.whitelabel.wrapper.service.fileupload;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * Lets a web page pick files: opens the system chooser and hands the picked files to the page.
 */
public class WebFileUploadService
{
    /**
     * Request code that ties the chooser's result back to this service.
     */
    public static final int FILE_CHOOSER_REQUEST = 114;

    private ValueCallback<Uri[]> filePathCallback;

    public boolean showFileChooser(final Fragment fragment, final ValueCallback<Uri[]> callback,
            final WebChromeClient.FileChooserParams params)
    {
        // A request still waiting is answered with null first, so the earlier page request is
        // closed before the new callback replaces it.
        if (filePathCallback != null)
        {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        fragment.startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST);
        // Returning true tells the web view that the chooser is being handled and the callback
        // will be answered.
        return true;
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        // Results for other request codes, or arriving with no pending callback, are left alone.
        if (requestCode == FILE_CHOOSER_REQUEST && filePathCallback != null)
        {
            // parseResult turns the chooser's result into the picked URIs, or null when it was
            // cancelled.
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            // Cleared so a later result cannot answer the same callback twice.
            filePathCallback = null;
        }
    }
}
