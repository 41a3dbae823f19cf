package obg.appconfiguration.remoteconfig;

import android.content.Context;

public interface RemoteConfigService {
    /**
     * A listener added here is called after every getRemoteConfig, including failed fetches.
     */
    void addRemoteConfigFetchListener(RemoteConfigFetchListener remoteConfigFetchListener);

    void removeRemoteConfigFetchListener(RemoteConfigFetchListener remoteConfigFetchListener);

    /**
     * Fetches the remote config into the configuration and notifies the listeners.
     */
    void getRemoteConfig(Context context);
}
