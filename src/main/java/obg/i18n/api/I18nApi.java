/*
 * Retrofit declaration of the one GET request for the current country code.
 */
package obg.i18n.api;

import java.net.HttpURLConnection;

import obg.common.core.networking.HttpStatusHandle;
import obg.common.core.networking.HttpStatusMapping;
import obg.common.core.networking.OBGErrorHandler;
import obg.common.core.networking.Trigger;
import obg.common.core.networking.model.OBGError;

import retrofit2.http.GET;

public interface I18nApi {
    /**
     * An HTTP 200 body is read as a String. The entry without a status maps to OBGError, which
     * OBGErrorHandler processes.
     */
    @HttpStatusMapping(handles = {@HttpStatusHandle(httpStatus = HttpURLConnection.HTTP_OK, model = String.class),
            @HttpStatusHandle(model = OBGError.class, processes = OBGErrorHandler.class)})
    @GET("v1/countries/currentcountrycode/")
    Trigger getCurrentCountryCode();
}
