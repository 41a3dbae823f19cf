package obg.whitelabel.wrapper.service.location;

import android.Manifest;
import android.content.Context;
import android.webkit.GeolocationPermissions;

import obg.whitelabel.wrapper.util.PermissionUtil;

/**
 * Answers a web page's request for the device location: allowed while the app holds the location
 * permission.
 */
public class WebLocationDetectionService
{
    public void onGeolocationPermissionsShowPrompt(final Context context, final String origin,
            final GeolocationPermissions.Callback callback)
    {
        // Only fine location is checked; retain is false, so the answer is not remembered and the
        // page's next request asks again.
        callback.invoke(origin, PermissionUtil.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION), false);
    }
}
