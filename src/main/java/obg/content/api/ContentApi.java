/*
 * Retrofit endpoints for the terms and conditions texts. Each returns a Trigger and maps HTTP 200
 * to its own model. The handle with no status maps the body to OBGError, which OBGErrorHandler
 * processes.
 */
package obg.content.api;

import java.net.HttpURLConnection;

import obg.common.core.networking.HttpStatusHandle;
import obg.common.core.networking.HttpStatusMapping;
import obg.common.core.networking.OBGErrorHandler;
import obg.common.core.networking.Trigger;
import obg.common.core.networking.model.OBGError;
import obg.content.model.response.BaseTermsAndConditions;
import obg.content.model.response.TermsAndConditionsSummaryUpdated;
import obg.content.model.response.TermsAndConditionsUpdated;

import retrofit2.http.GET;

public interface ContentApi {
    /**
     * Full terms page, read as BaseTermsAndConditions.
     */
    @HttpStatusMapping(handles = {@HttpStatusHandle(httpStatus = HttpURLConnection.HTTP_OK, model = BaseTermsAndConditions.class),
            @HttpStatusHandle(model = OBGError.class, processes = OBGErrorHandler.class)})
    @GET("v1/content/termsandconditions")
    Trigger getTermsAndConditions();

    /**
     * Text telling a customer that the terms have changed.
     */
    @HttpStatusMapping(handles = {@HttpStatusHandle(httpStatus = HttpURLConnection.HTTP_OK, model = TermsAndConditionsUpdated.class),
            @HttpStatusHandle(model = OBGError.class, processes = OBGErrorHandler.class)})
    @GET("v1/content/termsandconditions/sgaupdate")
    Trigger getTermsAndConditionsSGAUpdateText();

    /**
     * Short summary of those changes, requested separately from the text.
     */
    @HttpStatusMapping(handles = {@HttpStatusHandle(httpStatus = HttpURLConnection.HTTP_OK, model = TermsAndConditionsSummaryUpdated.class),
            @HttpStatusHandle(model = OBGError.class, processes = OBGErrorHandler.class)})
    @GET("v1/content/termsandconditions/sgaupdatesummary")
    Trigger getTermsAndConditionsSGAUpdateSummaryText();
}
