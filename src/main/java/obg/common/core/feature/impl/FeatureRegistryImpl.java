/*
 * Keeps registered feature classes in a concurrent map keyed by name; registering the same name
 * again replaces the earlier class.
 */
package obg.common.core.feature.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import obg.common.core.feature.FeatureRegistry;

public class FeatureRegistryImpl implements FeatureRegistry {
    private final Map<String, Class<?>> features = new ConcurrentHashMap<>();

    @Override
    public void register(String name, Class<?> features) {
        this.features.put(name, features);
    }
}
