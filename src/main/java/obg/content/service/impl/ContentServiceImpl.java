/*
 * Fetches the three terms and conditions texts and reports each to a listener. Each public method
 * builds a Trigger from ContentApi and passes it to observe, with the listener class, the model
 * class and two listener method references. observe asks networkFactory for a ResponseObserver and
 * attaches two handlers. The model handler passes the parsed page to the received method, and the
 * OBGError handler calls the failed method. networkFactory is the only shared state, filled in by
 * the injector during construction.
 */
package obg.content.service.impl;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import obg.authentication.ioc.AuthenticationDependencyProvider;
import obg.common.core.networking.AbstractModelHandler;
import obg.common.core.networking.NetworkFactory;
import obg.common.core.networking.ResponseObserver;
import obg.common.core.networking.Trigger;
import obg.common.core.networking.model.OBGError;
import obg.content.api.ContentApi;
import obg.content.listener.PageTypeListener;
import obg.content.listener.SGAUpdatedTCListener;
import obg.content.listener.SGAUpdatedTCSummaryListener;
import obg.content.model.response.BaseTermsAndConditions;
import obg.content.model.response.TermsAndConditionsSummaryUpdated;
import obg.content.model.response.TermsAndConditionsUpdated;
import obg.content.service.ContentService;

public class ContentServiceImpl implements ContentService {
    /**
     * Package-visible so that ContentServiceImpl_MembersInjector can assign it; every request
     * method needs it.
     */
    NetworkFactory networkFactory;

    public ContentServiceImpl() {
        // Fills networkFactory through the injector, which has to happen before any request method
        // runs.
        AuthenticationDependencyProvider.get().inject(this);
    }

    /**
     * Hands a page to the listener's received method, any error to its failed method.
     */
    private <L, M> ResponseObserver<L> observe(Trigger trigger, Class<L> listenerClass, Class<M> model,
                                               BiConsumer<L, M> received, Consumer<L> failed) {
        // The observer carries the listener of the given class; both handlers below read it only
        // when a response arrives.
        final ResponseObserver<L> observer = networkFactory.createNetworkResponseObserver(trigger, listenerClass);
        return observer.networkingResponseListeners(new AbstractModelHandler<M>(model) {
            @Override
            public void onResponse(M page) {
                // The listener is looked up at response time, so the one held by the observer at
                // that moment is called.
                received.accept(observer.getListener(), page);
            }
        }, new AbstractModelHandler<OBGError>(OBGError.class) {
            @Override
            public void onResponse(OBGError error) {
                // The error body is not passed on; the listener only learns that the request
                // failed.
                failed.accept(observer.getListener());
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public ResponseObserver<PageTypeListener<BaseTermsAndConditions>> getTermsAndConditions() {
        // PageTypeListener.class cannot carry its type argument, so it is cast through Class<?>;
        // at runtime both refer to the same class object.
        return observe(networkFactory.create(ContentApi.class).getTermsAndConditions(),
                (Class<PageTypeListener<BaseTermsAndConditions>>) (Class<?>) PageTypeListener.class, BaseTermsAndConditions.class,
                PageTypeListener::onTermsAndConditionsReceived, PageTypeListener::onTermsAndConditionsRequestFailed);
    }

    @Override
    public ResponseObserver<SGAUpdatedTCListener> getTermsAndConditionsSGAUpdateText() {
        return observe(networkFactory.create(ContentApi.class).getTermsAndConditionsSGAUpdateText(),
                SGAUpdatedTCListener.class, TermsAndConditionsUpdated.class,
                SGAUpdatedTCListener::onUpdatedTextReceived, SGAUpdatedTCListener::onUpdatedTextRequestFailed);
    }

    @Override
    public ResponseObserver<SGAUpdatedTCSummaryListener> getTermsAndConditionsSGAUpdateSummaryText() {
        return observe(networkFactory.create(ContentApi.class).getTermsAndConditionsSGAUpdateSummaryText(),
                SGAUpdatedTCSummaryListener.class, TermsAndConditionsSummaryUpdated.class,
                SGAUpdatedTCSummaryListener::onUpdatedSummaryTextReceived, SGAUpdatedTCSummaryListener::onUpdatedSummaryTextRequestFailed);
    }
}
