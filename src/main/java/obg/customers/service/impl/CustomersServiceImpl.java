/*
 * Sends the terms acceptance token through the network factory and turns the two possible response
 * models into calls on a TermsAndConditionsListener. The network factory field is filled by
 * injection in the constructor, so the authentication dependency provider must be set before this
 * class is created.
 */
package obg.customers.service.impl;

import obg.authentication.ioc.AuthenticationDependencyProvider;
import obg.common.core.networking.AbstractModelHandler;
import obg.common.core.networking.NetworkFactory;
import obg.common.core.networking.ResponseObserver;
import obg.common.core.networking.model.Blank;
import obg.common.core.networking.model.OBGError;
import obg.customers.api.CustomersApi;
import obg.customers.listener.TermsAndConditionsListener;
import obg.customers.model.request.TermsAndConditionsToken;
import obg.customers.service.CustomersService;

public class CustomersServiceImpl implements CustomersService {
    NetworkFactory networkFactory;

    public CustomersServiceImpl() {
        AuthenticationDependencyProvider.get().inject(this);
    }

    @Override
    public ResponseObserver<TermsAndConditionsListener> acceptTermsAndConditions(TermsAndConditionsToken token) {
        final ResponseObserver<TermsAndConditionsListener> observer = networkFactory.createNetworkResponseObserver(
                networkFactory.create(CustomersApi.class).acceptTermsAndConditions(token), TermsAndConditionsListener.class);
        // Both handlers read the listener from the observer when a response arrives, not when they
        // are registered, so they tell whichever listener the observer holds at that time.
        return observer.networkingResponseListeners(new AbstractModelHandler<Blank>(Blank.class) {
            @Override
            public void onResponse(Blank blank) {
                observer.getListener().onTermsAndConditionsAccepted();
            }
        }, new AbstractModelHandler<OBGError>(OBGError.class) {
            @Override
            public void onResponse(OBGError error) {
                observer.getListener().onAcceptTermsAndConditionsFailed();
            }
        });
    }
}
