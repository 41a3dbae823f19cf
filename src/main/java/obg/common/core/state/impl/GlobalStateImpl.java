package obg.common.core.state.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import obg.common.core.state.GlobalState;

/**
 * Keeps one state per class; registering another of the same class replaces it.
 */
public class GlobalStateImpl implements GlobalState {
    private final Map<Class<?>, Object> states = new ConcurrentHashMap<>();

    @Override
    public void register(Object state) {
        // Keyed by runtime class, so a subclass instance never replaces its parent's. Null throws.
        states.put(state.getClass(), state);
    }
}
