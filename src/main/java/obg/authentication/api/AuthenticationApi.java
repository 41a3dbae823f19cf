/*
 * Retrofit request definitions for the authentication endpoints. Each call returns a Trigger
 * instead of running the request. An HttpStatusMapping on each method tells the networking layer
 * which model class to read for an HTTP 200 and which model and handler class to use for its other
 * handle. The paths are relative, so they resolve against whatever base URL the network factory
 * uses.
 */
package obg.authentication.api;

import java.net.HttpURLConnection;

import obg.authentication.model.request.Credentials;
import obg.authentication.model.request.Email;
import obg.authentication.model.response.TermsAndConditionsRequiredError;
import obg.authentication.service.Session;
import obg.authentication.service.impl.LoginErrorHandler;
import obg.common.core.networking.HttpStatusHandle;
import obg.common.core.networking.HttpStatusMapping;
import obg.common.core.networking.OBGErrorHandler;
import obg.common.core.networking.Trigger;
import obg.common.core.networking.model.Blank;
import obg.common.core.networking.model.OBGError;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthenticationApi {
    /**
     * Every login error is read as a TermsAndConditionsRequiredError, the widest error body.
     */
    @HttpStatusMapping(handles = {@HttpStatusHandle(httpStatus = HttpURLConnection.HTTP_OK, model = Session.class),
            @HttpStatusHandle(model = TermsAndConditionsRequiredError.class, processes = LoginErrorHandler.class)})
    @POST("v1/sessions")
    Trigger login(@Body Credentials credentials);

    /**
     * A 200 carries no body worth reading, so it maps to Blank. The other handle reads an OBGError
     * and processes it with OBGErrorHandler.
     */
    @HttpStatusMapping(handles = {@HttpStatusHandle(httpStatus = HttpURLConnection.HTTP_OK, model = Blank.class),
            @HttpStatusHandle(model = OBGError.class, processes = OBGErrorHandler.class)})
    @POST("v1/forgottenpasswords")
    Trigger forgotPassword(@Body Email email);
}
