package obg.common.core.download;

import android.content.Context;

/**
 * Implemented by AppDownloaderImpl; DownloadCompleteReceiver opens the finished file.
 */
public interface AppDownloader {
    /**
     * Downloads the file at url through the system DownloadManager, showing appName and message in
     * its notification, and opens it once the download completes.
     */
    void downloadAndOpen(Context context, String url, String appName, String message);
}
