package obg.common.core.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import obg.common.core.download.impl.AppDownloaderImpl;
import obg.common.core.ioc.CommonCoreDependencyProvider;

/**
 * Opens the file of the download started by {@link AppDownloaderImpl} when the DownloadManager
 * reports it complete; other downloads and failed ones are left alone.
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {
    SharedPreferences sharedPreferences;

    /**
     * Injects here rather than in a constructor: a manifest receiver may be created before the
     * Application has set the components (Robolectric does so).
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        CommonCoreDependencyProvider.get().inject(this);
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // Only the download whose id AppDownloaderImpl stored is handled; completions of other
        // downloads return here.
        if (downloadId != sharedPreferences.getLong(AppDownloaderImpl.DOWNLOAD_ID, -1)) {
            return;
        }
        // The id is cleared before the file is opened, so a repeated broadcast for the same id
        // does nothing.
        sharedPreferences.edit().remove(AppDownloaderImpl.DOWNLOAD_ID).apply();
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Null unless the download succeeded.
        Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
        if (uri != null) {
            // A receiver's context is not an Activity, so NEW_TASK is required. The read grant
            // lets the opening app read the content URI.
            context.startActivity(new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, AppDownloaderImpl.APK_MIME_TYPE)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
        }
    }
}
