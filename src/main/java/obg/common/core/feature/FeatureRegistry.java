package obg.common.core.feature;

/**
 * Records the feature set each module offers, under the module's name.
 */
public interface FeatureRegistry {
    /**
     * Takes the class of the feature set, not an instance of it.
     */
    void register(String name, Class<?> features);
}
