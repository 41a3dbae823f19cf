/*
 * Starts the terms and conditions requests. Each returns a ResponseObserver whose listener, of the
 * type shown, is given the text or is told of the failure.
 */
package obg.content.service;

import obg.common.core.networking.ResponseObserver;
import obg.content.listener.PageTypeListener;
import obg.content.listener.SGAUpdatedTCListener;
import obg.content.listener.SGAUpdatedTCSummaryListener;
import obg.content.model.response.BaseTermsAndConditions;

public interface ContentService {
    ResponseObserver<PageTypeListener<BaseTermsAndConditions>> getTermsAndConditions();

    ResponseObserver<SGAUpdatedTCListener> getTermsAndConditionsSGAUpdateText();

    ResponseObserver<SGAUpdatedTCSummaryListener> getTermsAndConditionsSGAUpdateSummaryText();
}
