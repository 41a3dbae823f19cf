/*
 * Enqueues an APK download with the system DownloadManager and stores the returned id in the
 * injected preferences. DownloadCompleteReceiver later compares each completion broadcast with
 * that id and opens the matching file as APK_MIME_TYPE. The constructor injects the preferences,
 * so the common core component must exist before an instance is made.
 */
package obg.common.core.download.impl;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;

import obg.common.core.download.AppDownloader;
import obg.common.core.ioc.CommonCoreDependencyProvider;

public class AppDownloaderImpl implements AppDownloader {
    /**
     * Id of the download to open on completion; kept in preferences so that it outlives the
     * process.
     */
    public static final String DOWNLOAD_ID = "UPDATE_DOWNLOAD_ID";
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    SharedPreferences sharedPreferences;

    public AppDownloaderImpl() {
        CommonCoreDependencyProvider.get().inject(this);
    }

    @Override
    public void downloadAndOpen(Context context, String url, String appName, String message) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(appName)
                .setDescription(message)
                .setMimeType(APK_MIME_TYPE)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, appName + ".apk");
        long downloadId = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // Only one id is kept: a second call replaces the first, and the earlier download is then
        // never opened.
        sharedPreferences.edit().putLong(DOWNLOAD_ID, downloadId).apply();
    }
}
