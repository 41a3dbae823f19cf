package obg.common.core.networking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import obg.common.core.networking.impl.MultiModelCallAdapterFactory;
import obg.global.core.utils.ReflectionHelper;

/**
 * Runs a {@link Trigger} and hands its response to the handler of the response's model; the
 * handlers report to the listener.
 */
public class ResponseObserver<L> {
    private final Trigger trigger;
    private final List<AbstractModelHandler<?>> handlers = new ArrayList<>();
    private L listener;

    public ResponseObserver(Trigger trigger, Class<L> listenerClass) {
        this.trigger = trigger;
        // For an interface, a no-op proxy lets handlers call the listener before one is set. A
        // class listener stays null until listener() is called.
        if (listenerClass.isInterface()) {
            listener = ReflectionHelper.proxy(listenerClass);
        }
    }

    public ResponseObserver<L> networkingResponseListeners(AbstractModelHandler<?>... handlers) {
        // Appends, so repeated calls add handlers rather than replace them.
        Collections.addAll(this.handlers, handlers);
        return this;
    }

    public ResponseObserver<L> listener(L listener) {
        this.listener = listener;
        return this;
    }

    public L getListener() {
        return listener;
    }

    /**
     * Sends the call off the main thread.
     */
    public void run() {
        // A Retrofit Call can be enqueued only once, so run() works once per Trigger, and a second
        // call throws.
        trigger.getCall().enqueue(new MultiModelCallAdapterFactory.ExecutorCallback(trigger.getHandles(), handlers));
    }
}
