/*
 * Holds a single process-wide WrapperWhitelabelComponent in a static field. set stores it and get
 * hands it out, so set has to run before the first get. A later set replaces the component for
 * every caller that follows.
 */
package obg.whitelabel.wrapper.ioc;

import java.util.Objects;

public class WrapperWhitelabelDependencyProvider
{
    private static WrapperWhitelabelComponent wrapperWhitelabelComponent;

    public static WrapperWhitelabelComponent get()
    {
        // Throws NullPointerException with this message when set was never called, or was last
        // called with null.
        return Objects.requireNonNull(wrapperWhitelabelComponent,
                "The WrapperWhitelabelComponent was never instantiated. "
                        + "The module WrapperWhitelabelModule might not be listed in the @Root annotation.");
    }

    public static void set(final WrapperWhitelabelComponent component)
    {
        wrapperWhitelabelComponent = component;
    }
}
