package obg.common.core.ioc;

import java.util.Objects;

/**
 * Provides a static reference to the dagger component.
 */
public class CommonCoreDependencyProvider {

    /**
     * Stays null until set is called. Every get before that throws instead of handing out null.
     */
    private static CommonCoreComponent commonCoreComponent;

    /**
     * @return the component set by {@link #set(CommonCoreComponent)}; throws if it was never set.
     */
    public static CommonCoreComponent get() {
        // Fails fast with a message that names the likely setup mistake, so a missing component
        // surfaces here rather than as a later NullPointerException.
        return Objects.requireNonNull(commonCoreComponent, "The CommonCoreComponent was never instantiated. The module CommonCoreModule might not be listed in the @Root annotation.");
    }

    /**
     * Overwrites any earlier component without a check. Callers holding the old one keep using it.
     */
    public static void set(CommonCoreComponent commonCoreComponent) {
        CommonCoreDependencyProvider.commonCoreComponent = commonCoreComponent;
    }
}
