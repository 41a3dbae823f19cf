/*
 * Static connectivity check over the platform ConnectivityManager.
 */
package obg.common.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkingUtil {
    /**
     * True when the device has a connected active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo is null without a default network, and the call needs the
        // ACCESS_NETWORK_STATE permission.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
