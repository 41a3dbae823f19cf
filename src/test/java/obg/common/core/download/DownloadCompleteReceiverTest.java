/*
 * Checks that the download utility enqueues a DownloadManager request with the given URL, title
 * and description. It also checks that a completion broadcast carrying that request's id opens the
 * downloaded file with ACTION_VIEW as an APK. A broadcast for a different id, sent while the
 * request is still unfinished, starts no activity.
 */
package obg.common.core.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import testutil.CoreWiring;

@RunWith(RobolectricTestRunner.class)
public class DownloadCompleteReceiverTest {
    private static final String URL = "http://127.0.0.1:18080/downloads/obg.whitelabel.wrapper.apk";

    /**
     * Sends the system completion broadcast, restricted to this app's package. It then drains the
     * main looper, so the receiver has run before the caller looks for a started activity.
     */
    private void complete(Application application, long downloadId) {
        application.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .setPackage(application.getPackageName()).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadIsEnqueuedAndItsFileOpenedOnCompletion() {
        CoreWiring wiring = new CoreWiring();
        Application application = wiring.application;
        wiring.core.provideDownloadUtil().downloadAndOpen(application, URL, "Wrapper", "Downloading update");

        DownloadManager downloadManager = (DownloadManager) application.getSystemService(Context.DOWNLOAD_SERVICE);
        // Takes the first row of an unfiltered query as the id of the request just enqueued; this
        // relies on it being the only download the shadow manager knows.
        Cursor cursor = downloadManager.query(new DownloadManager.Query());
        cursor.moveToFirst();
        long downloadId = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        DownloadManager.Request request = shadowOf(downloadManager).getRequest(downloadId);
        assertEquals(Uri.parse(URL), shadowOf(request).getUri());
        assertEquals("Wrapper", shadowOf(request).getTitle());
        assertEquals("Downloading update", shadowOf(request).getDescription());

        ShadowApplication shadowApplication = shadowOf(application);
        // An id that matches no enqueued request must not open anything.
        complete(application, downloadId + 1);
        assertNull(shadowApplication.getNextStartedActivity());
        // The request is marked successful before the matching broadcast. The opened intent must
        // then carry the manager's URI for the downloaded file and the APK MIME type.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        complete(application, downloadId);
        Intent opened = shadowApplication.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(downloadManager.getUriForDownloadedFile(downloadId), opened.getData());
        assertEquals("application/vnd.android.package-archive", opened.getType());
    }
}
