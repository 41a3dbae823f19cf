/*
 * Declares the Retrofit call that fetches this app's Android version record by package name.
 */
package obg.appconfiguration.api;

import java.net.HttpURLConnection;

import obg.appconfiguration.model.AppVersion;
import obg.common.core.networking.HttpStatusHandle;
import obg.common.core.networking.HttpStatusMapping;
import obg.common.core.networking.OBGErrorHandler;
import obg.common.core.networking.Trigger;
import obg.common.core.networking.model.Blank;
import obg.common.core.networking.model.OBGError;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * In the mapping, status 200 parses into AppVersion and 404 into Blank. The entry that names no
 * status parses into OBGError through OBGErrorHandler.
 */
public interface AppConfigurationApi {
    /**
     * A 404 means the API holds no version record for this app.
     */
    @HttpStatusMapping(handles = {@HttpStatusHandle(httpStatus = HttpURLConnection.HTTP_OK, model = AppVersion.class),
            @HttpStatusHandle(httpStatus = HttpURLConnection.HTTP_NOT_FOUND, model = Blank.class),
            @HttpStatusHandle(model = OBGError.class, processes = OBGErrorHandler.class)})
    @GET("v1/appversion/android/{packageName}")
    Trigger getAppVersion(@Path("packageName") String packageName);
}
