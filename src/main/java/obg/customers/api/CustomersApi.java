/*
 * Retrofit declaration of the terms acceptance endpoint; the customers service hands the returned
 * Trigger to the network factory.
 */
package obg.customers.api;

import java.net.HttpURLConnection;

import obg.common.core.networking.HttpStatusHandle;
import obg.common.core.networking.HttpStatusMapping;
import obg.common.core.networking.OBGErrorHandler;
import obg.common.core.networking.Trigger;
import obg.common.core.networking.model.Blank;
import obg.common.core.networking.model.OBGError;
import obg.customers.model.request.TermsAndConditionsToken;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CustomersApi {
    /**
     * HTTP 200 maps to the empty Blank model; the second handle names no status and maps to
     * OBGError, run through OBGErrorHandler.
     */
    @HttpStatusMapping(handles = {@HttpStatusHandle(httpStatus = HttpURLConnection.HTTP_OK, model = Blank.class),
            @HttpStatusHandle(model = OBGError.class, processes = OBGErrorHandler.class)})
    @POST("v1/customers/termsandconditions")
    Trigger acceptTermsAndConditions(@Body TermsAndConditionsToken token);
}
