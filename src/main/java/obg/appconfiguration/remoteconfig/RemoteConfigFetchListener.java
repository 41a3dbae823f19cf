package obg.appconfiguration.remoteconfig;

/**
 * Listeners are added and removed through RemoteConfigService, which calls each registered one.
 */
public interface RemoteConfigFetchListener {
    /**
     * Called after each fetch of the remote config, whether it succeeded or not.
     */
    void onRemoteConfigFetched();
}
