package obg.common.core.state;

/**
 * Holds the state object of each module that registers one.
 */
public interface GlobalState {
    /**
     * GlobalStateImpl keys each state by its runtime class, keeping the latest one.
     */
    void register(Object state);
}
