/*
 * Starts the terms acceptance call and returns an observer that reports the outcome to a
 * TermsAndConditionsListener.
 */
package obg.customers.service;

import obg.common.core.networking.ResponseObserver;
import obg.customers.listener.TermsAndConditionsListener;
import obg.customers.model.request.TermsAndConditionsToken;

public interface CustomersService {
    ResponseObserver<TermsAndConditionsListener> acceptTermsAndConditions(TermsAndConditionsToken token);
}
