/*
 * Keeps the system splash screen up while remote configuration loads, then decides whether to open
 * the web view, prompt for an app update, or close. onCreate captures the api and web endpoints
 * and their base URL, then registers for the remote config fetch. Once the fetch reports back, a
 * delayed task applies any working base URL cached in SharedPreferences and runs the update check.
 * If a check fails, the next backup base URL from the configuration is applied and the check is
 * retried, with the firebaseBackupUrlTriedCount cursor shared across attempts. The other update
 * outcomes save the base URL in use under WORKING_URL before prompting or opening WebViewActivity.
 */
package obg.whitelabel.wrapper.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.splashscreen.SplashScreen;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import e6.i_2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import obg.appconfiguration.listener.UpdateListener;
import obg.appconfiguration.remoteconfig.RemoteConfigFetchListener;
import obg.appconfiguration.remoteconfig.RemoteConfigService;
import obg.appconfiguration.service.AppConfigurationService;
import obg.common.core.configuration.ConfigurationService;
import obg.common.core.download.AppDownloader;
import obg.common.core.expressions.ExpressionFactory;
import obg.common.core.locale.LocaleService;
import obg.common.core.networking.NetworkFactory;
import obg.common.ui.activity.BaseActivity;
import obg.common.ui.dialog.DialogButtonListener;
import obg.common.ui.dialog.DialogFactory;
import obg.tracking.appsflyer.AppsflyerTracker;
import obg.whitelabel.wrapper.R;
import obg.whitelabel.wrapper.databinding.ActivitySplashBinding;
import obg.whitelabel.wrapper.ioc.WrapperWhitelabelDependencyProvider;
import obg.whitelabel.wrapper.util.PermissionUtil;
import obg.whitelabel.wrapper.widget.WidgetContent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The {@link SplashActivity} is shown while all the configurations are loading.
 */
public class SplashActivity extends BaseActivity implements WidgetContent, RemoteConfigFetchListener
{
    private static final Logger log = LoggerFactory.getLogger(SplashActivity.class);

    /**
     * Service used to determine if the app has a new version available.
     */
    AppConfigurationService appConfigurationService;

    /**
     * This field and the other package-visible service fields are filled by the component's inject
     * call in the constructor; none of them is null-checked here.
     */
    RemoteConfigService remoteConfigService;

    /**
     * Service used to download and open the app update.
     */
    AppDownloader appDownloader;

    /**
     * Service used to show and create new dialogs.
     */
    DialogFactory dialogFactory;

    /**
     * The reference to the SharedPreferences to the application.
     */
    SharedPreferences sharedPreferences;

    /**
     * Tracker set up when Appsflyer tracking is enabled.
     */
    AppsflyerTracker appsflyerTracker;

    NetworkFactory networkFactory;

    ConfigurationService configurationService;

    ExpressionFactory expressionFactory;

    /* Constants ******************************************************************************************************/
    private final String WIDGET_OPEN_EVENT = "Recently_Played_Widget";

    /**
     * Delay in milliseconds between the remote config fetch and the start of the update check.
     */
    private final int SPLASH_DURATION = 1000;

    /**
     * Request code for the storage permission request, matched again in
     * onRequestPermissionsResult.
     */
    private final int EXTERNAL_STORAGE_REQUEST = 112;

    /**
     * SharedPreferences key that holds the base URL last known to work.
     */
    private final String WORKING_URL = "WORKING_URL";

    /**
     * Applied per attempt in checkURLConnection, so one unresponsive URL can take up to about 5000
     * + 5000 ms before the next one is tried.
     */
    private final int CONNECT_TIMEOUT = 5000;
    private final int READ_TIMEOUT = 5000;

    /**
     * Preference key read only in onCreate, with false as the default when it is absent.
     */
    private final String IS_NOTIFICATION_DIALOG_SHOWN = "IS_NOTIFICATION_DIALOG_SHOWN";

    /* Attributes *****************************************************************************************************/
    private ActivitySplashBinding binding;

    /**
     * Set by the update callbacks just before a prompt is shown, and read when the download button
     * is pressed.
     */
    private String updateUrl;

    /**
     * Once true, further presses of the download button do nothing, not even dismiss the dialog.
     */
    private boolean hasAcceptedUpdate;

    /**
     * Stays false unless the mandatory callback fires; it chooses which prompt is re-shown after a
     * permission result and whether the close button finishes the activity.
     */
    private boolean isUpdateMandatory;

    /**
     * Cursor into the configured backup base URLs; it never resets, so every URL tried during this
     * activity's life stays used.
     */
    private int firebaseBackupUrlTriedCount;

    /**
     * These three are captured once in onCreate and serve as the originals that
     * applyAnotherBaseURL rewrites from.
     */
    private String appConfigBaseURL;
    private String apiEndpointURL;
    private String webEndpointURL;

    LocaleService localeService;

    /**
     * Installed in onCreate before super.onCreate, and released only by the update prompts.
     */
    private SplashScreen splashScreen;

    public SplashActivity()
    {
        // Injection runs during construction, so WrapperWhitelabelDependencyProvider.set must
        // already have been called, or get throws NullPointerException.
        WrapperWhitelabelDependencyProvider.get().inject(this);
    }

    /**
     * Rewrites from the endpoints captured in onCreate, not from the current ones, so repeated
     * switches don't compound. For example, with base A, api endpoint A/api and another base B,
     * the api URL becomes B/api. String.replace swaps every occurrence of the base.
     */
    private void applyAnotherBaseURL(final String anotherBaseURL)
    {
        final String webEndpointURL = this.webEndpointURL.replace(appConfigBaseURL, anotherBaseURL);
        final String apiEndpointURL = this.apiEndpointURL.replace(appConfigBaseURL, anotherBaseURL);
        networkFactory.updateRetrofitApiUrl(apiEndpointURL);
        configurationService.setWebURL(webEndpointURL);
        configurationService.setApiURL(apiEndpointURL);
    }

    /* App update verification ****************************************************************************************/
    private void checkForUpdates()
    {
        // Each outcome below runs a single branch; only the failure branch can start the check
        // again.
        appConfigurationService.checkForUpdates().listener(new UpdateListener()
        {
            @Override
            public void onMandatoryUpdateAvailable(final String updateUrl)
            {
                persistWorkingURLFromMultipleURLsArray();
                isUpdateMandatory = true;
                SplashActivity.this.updateUrl = updateUrl;
                promptMandatoryUpdate();
            }

            @Override
            public void onNoUpdateAvailable()
            {
                persistWorkingURLFromMultipleURLsArray();
                showWebView();
            }

            @Override
            public void onOptionalUpdateAvailable(final String updateUrl)
            {
                persistWorkingURLFromMultipleURLsArray();
                SplashActivity.this.updateUrl = updateUrl;
                promptOptionalUpdate();
            }

            @Override
            public void onUpdateCheckingFailed()
            {
                log.error("Update checking failed");

                try
                {
                    // Each call consumes a backup slot, so retries stop once the list is exhausted
                    // and the web view opens anyway.
                    final String nextURL = returnNextURLToCheckConnection();

                    if (nextURL != null)
                    {
                        // Restart the process with the next URL
                        applyAnotherBaseURL(nextURL);
                        checkForUpdates();
                    }
                    else
                    {
                        showWebView();
                    }
                }
                catch (final Exception e)
                {
                    // An exception while switching reruns this handler, which moves on to the
                    // following backup URL.
                    onUpdateCheckingFailed();
                }
            }

            @Override
            public void onVersionNotFound()
            {
                persistWorkingURLFromMultipleURLsArray();
                log.error("Version was not found");
                showWebView();
            }
        }).run();
    }

    /**
     * Runs off the main thread and probes the cached working URL, then each backup URL. A URL that
     * answers with an error code or throws IOException is replaced by the next backup. If no URL
     * was cached, the loop is skipped and only the web view opens.
     */
    private void checkURLConnection()
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                HttpURLConnection connection = null;
                String workingURL = sharedPreferences.getString(WORKING_URL, null);
                while (workingURL != null)
                {
                    try
                    {
                        // Closes the previous attempt's connection before opening the next one.
                        if (connection != null)
                        {
                            connection.disconnect();
                            connection = null;
                        }

                        connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(
                                (new URL(workingURL).openConnection()));
                        connection.setConnectTimeout(CONNECT_TIMEOUT);
                        connection.setReadTimeout(READ_TIMEOUT);
                        final int responseCode = connection.getResponseCode();

                        // Stop at the first URL answering with a success or redirect code
                        if (200 <= responseCode && responseCode <= 399)
                        {
                            break;
                        }
                        else
                        {
                            workingURL = returnNextURLToCheckConnection();
                        }
                    }
                    catch (final IOException exception)
                    {
                        workingURL = returnNextURLToCheckConnection();
                    }
                }

                if (connection != null)
                {
                    connection.disconnect();
                }

                final String finalWorkingURL = workingURL;

                // Base URL changes and navigation go back to the UI thread. The web view opens
                // even when no URL answered, and the current URLs are then left unchanged.
                SplashActivity.this.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (finalWorkingURL != null)
                        {
                            applyAnotherBaseURL(finalWorkingURL);
                            persistWorkingURLFromMultipleURLsArray();
                        }
                        showWebView();
                    }
                });
            }
        }).start();
    }

    /* Permissions ****************************************************************************************************/

    /**
     * Verifies if the app has effectively permissions to access the external storage.
     *
     * @return {@code true} if the app has already access to the devices external storage.
     */
    private boolean isPermissionsAreAccepted()
    {
        // Below API 23, storage permissions are granted at install time, so the method reports
        // true without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            final String[] permissions = new String[2];
            permissions[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            permissions[1] = Manifest.permission.READ_EXTERNAL_STORAGE;

            if (!PermissionUtil.hasPermissions(this, permissions))
            {
                // The request is asynchronous; its answer arrives in onRequestPermissionsResult,
                // which shows the update prompt again.
                ActivityCompat.requestPermissions(this, permissions, EXTERNAL_STORAGE_REQUEST);

                return false;
            }
            else
            {
                return true;
            }
        }
        return true;
    }

    private void persistWorkingURLFromMultipleURLsArray()
    {
        final String cachedWorkingURL = sharedPreferences.getString(WORKING_URL, null);
        // Derives the base URL from the api endpoint the configuration currently reports, and
        // writes it only when it differs from the cached value.
        final String apiEndpoint = configurationService.getConfig().getApiEndpoint();
        final String workingURL = configurationService.getBaseUrl(apiEndpoint);

        if (workingURL != null && !workingURL.equals(cachedWorkingURL))
        {
            sharedPreferences.edit().putString(WORKING_URL, workingURL).apply();
        }
    }

    private void promptMandatoryUpdate()
    {
        // Releases the splash screen; otherwise the keep condition set in onCreate would hide the
        // dialog.
        splashScreen.setKeepOnScreenCondition(() -> false);

        dialogFactory.createCustomDialog(this)
                .addTitle(getString(R.string.update_mandatory_available))
                .addMessage(getString(R.string.update_mandatory_message))
                .addPrimaryButton(getString(R.string.update_download), downloadDialogPrimaryListener)
                .addSecondaryButton(getString(R.string.update_mandatory_close), downloadDialogSecondaryListener)
                .setMandatory(true).show();
    }

    private void promptOptionalUpdate()
    {
        splashScreen.setKeepOnScreenCondition(() -> false);

        dialogFactory.createCustomDialog(this)
                .addTitle(getString(R.string.update_available))
                .addPrimaryButton(getString(R.string.update_download), downloadDialogPrimaryListener)
                .addSecondaryButton(getString(R.string.update_not_now), downloadDialogSecondaryListener)
                .setMandatory(true)
                .show();
    }

    private DialogButtonListener downloadDialogPrimaryListener = new DialogButtonListener()
    {
        @Override
        public void onButtonClick(final Dialog dialog)
        {
            // Without permission, the dialog is only dismissed, and the permission result brings
            // it back so the user can press download again.
            if (!hasAcceptedUpdate)
            {
                final String appName = configurationService.getConfig().getAppName();
                final String downloadingMessage = getString(R.string.update_downloading);

                if (isPermissionsAreAccepted())
                {
                    hasAcceptedUpdate = true;

                    // An optional update continues into the web view while the download runs. The
                    // early return avoids dismissing the dialog a second time.
                    if (!isUpdateMandatory)
                    {
                        appDownloader.downloadAndOpen(getApplicationContext(), updateUrl, appName, downloadingMessage);

                        // Show toast notification of the update
                        Toast.makeText(SplashActivity.this, getString(R.string.update_downloading), Toast.LENGTH_LONG)
                                .show();

                        dialog.dismiss();
                        showWebView();
                        return;
                    }
                    else
                    {
                        // A mandatory update only starts the download and dismisses the dialog;
                        // the activity stays on the splash and does not open the web view.
                        appDownloader.downloadAndOpen(getApplicationContext(), updateUrl, appName, downloadingMessage);

                        // Show toast notification of the update
                        Toast.makeText(SplashActivity.this, getString(R.string.update_downloading), Toast.LENGTH_LONG)
                                .show();
                    }
                }
                dialog.dismiss();
            }
        }
    };

    private DialogButtonListener downloadDialogSecondaryListener = new DialogButtonListener()
    {
        @Override
        public void onButtonClick(final Dialog dialog)
        {
            final boolean localIsMandatory = isUpdateMandatory;
            dialog.dismiss();

            // Closing a mandatory prompt ends the activity without reaching the web view, while
            // closing an optional one continues to it.
            if (localIsMandatory)
            {
                finish();
            }
            else
            {
                showWebView();
            }
        }
    };

    /**
     * Returns the next non-empty backup URL, or null. Empty or null entries are skipped, and each
     * uses up its slot. Example: with 2 entries and the count at 2, the result is null.
     */
    private String returnNextURLToCheckConnection()
    {
        // A null array returns null and leaves the count unchanged.
        final String publicURLs[] = configurationService.getConfig().getFirebaseRCBaseUrls();
        if (publicURLs != null)
        {
            while (firebaseBackupUrlTriedCount < publicURLs.length)
            {
                final String backupURL = publicURLs[firebaseBackupUrlTriedCount];
                firebaseBackupUrlTriedCount++;
                if (backupURL != null && !backupURL.isEmpty())
                {
                    return backupURL;
                }
            }
        }

        return null;
    }

    private void showWebView()
    {
        // The widget event is logged only when the launching intent carried a game URL.
        if (isOpenedFromWidget())
        {
            FirebaseAnalytics.getInstance(this).logEvent(WIDGET_OPEN_EVENT, null);
        }

        final Intent intent = new Intent(this, WebViewActivity.class);
        // Forwards the game URL extra under the same key; it is null when the app was not opened
        // from the widget.
        intent.putExtra("EXTRA_GAME_URL", getWidgetGameUrl());
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        // Together with FLAG_ACTIVITY_NO_ANIMATION this suppresses the transition, and finish
        // removes the splash from the back stack.
        overridePendingTransition(0, 0);
        finish();
    }

    /* Utilities
     * ********************************************************************************************/

    private void startCheckForUpdates()
    {
        // Wait SPLASH_DURATION before applying the working URL and checking for updates
        new Handler().postDelayed(new Runnable()
        {
            // new Handler() binds to the calling thread's Looper, so onRemoteConfigFetched has to
            // run on a thread that has one.
            @Override
            public void run()
            {
                useWorkingURLIfPresent();
                checkForUpdates();
            }
        }, SPLASH_DURATION);
    }

    /**
     * On the first run the original base is stored as the working URL. Later runs apply the cached
     * URL and count it as one tried slot, so the next backup lookup starts at index 1.
     */
    private void useWorkingURLIfPresent()
    {
        final String workingURL = sharedPreferences.getString(WORKING_URL, null);


        if (workingURL == null)
        {
            sharedPreferences.edit().putString(WORKING_URL, appConfigBaseURL).apply();
        }
        else
        {
            applyAnotherBaseURL(workingURL);
            firebaseBackupUrlTriedCount++;
        }
    }

    @Override
    public String getWidgetGameUrl()
    {
        // Returns null when the intent has no game URL extra, and isOpenedFromWidget relies on
        // that.
        return getIntent().getStringExtra("EXTRA_GAME_URL");
    }

    @Override
    public boolean isOpenedFromWidget()
    {
        return getWidgetGameUrl() != null;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        // androidx SplashScreen requires installSplashScreen before super.onCreate.
        splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);

        // Keep the splash screen on screen; only the update prompts release it
        splashScreen.setKeepOnScreenCondition(() -> true);

        // The update check starts from a task posted at least SPLASH_DURATION later, which lets
        // the endpoint fields below be set first even if the fetch reports back immediately.
        remoteConfigService.addRemoteConfigFetchListener(this);
        remoteConfigService.getRemoteConfig(this);

        apiEndpointURL = configurationService.getConfig().getApiEndpoint();
        webEndpointURL = configurationService.getConfig().getWebEndpoint();
        appConfigBaseURL = configurationService.getBaseUrl(apiEndpointURL);

        i_2.o(SplashActivity.class.getSimpleName());
        if (i_2.s != null)
        {
            // A missing IS_NOTIFICATION_DIALOG_SHOWN preference counts as false, so the call below
            // runs.
            if (!sharedPreferences.getBoolean(IS_NOTIFICATION_DIALOG_SHOWN, false))
            {
                i_2.s.a0(false);
            }
        }
    }

    @Override
    public void onDestroy()
    {
        // Unregistering here means a fetch that completes after the activity is gone does not call
        // back into it.
        remoteConfigService.removeRemoteConfigFetchListener(this);
        super.onDestroy();
    }

    @Override
    public void onRemoteConfigFetched()
    {
        // Runs only for the first fetch, because the listener removes itself below and later
        // fetches cannot restart the update check.
        startCheckForUpdates();

        if (configurationService.getConfig().isAppsflyerTrackingEnabled())
        {
            appsflyerTracker.setup();
        }
        remoteConfigService.removeRemoteConfigFetchListener(this);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
            @NonNull final int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The same prompt is shown again whether or not permission was granted; pressing download
        // again rechecks the permissions.
        if (requestCode == EXTERNAL_STORAGE_REQUEST)
        {
            if (isUpdateMandatory)
            {
                promptMandatoryUpdate();
            }
            else
            {
                promptOptionalUpdate();
            }
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Leaving the splash, for example by going to the background, ends the activity, so a
        // return starts again from the launcher.
        finish();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event)
    {
        // Consumes every touch that reaches the activity, so nothing is handled further up.
        return true;
    }
}
