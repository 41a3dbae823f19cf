package obg.common.core.networking;

/**
 * Turns the model parsed from a response (null when there was none or it did not parse) into the
 * one handed to the handlers; runs off the main thread.
 */
public interface PostProcessor<M> {
    /**
     * Returns Object, so the result may be of another class than M, as LoginErrorHandler's
     * SuspiciousLoginError is.
     */
    Object process(M model, String body);
}
