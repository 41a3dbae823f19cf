package obg.appconfiguration.listener;

/**
 * Result of an update check; exactly one method is called per check.
 */
public interface UpdateListener {
    void onMandatoryUpdateAvailable(String updateUrl);

    void onNoUpdateAvailable();

    void onOptionalUpdateAvailable(String updateUrl);

    void onUpdateCheckingFailed();

    /**
     * Called when the API answers with a Blank model instead of a version record.
     */
    void onVersionNotFound();
}
