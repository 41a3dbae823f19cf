package obg.common.core.networking;

/**
 * Receives, on the main thread, the responses whose model is of its model class.
 */
public abstract class AbstractModelHandler<M> {
    private final Class<M> modelClass;

    /**
     * Pass the class of M: generics are erased at run time, and the handler is matched by this
     * class.
     */
    public AbstractModelHandler(Class<M> modelClass) {
        this.modelClass = modelClass;
    }

    public Class<M> getModelClass() {
        return modelClass;
    }

    public abstract void onResponse(M model);
}
