/*
 * Static holder for the I18n Dagger component; set() must store it before any get().
 */
package obg.i18n.ioc;

import java.util.Objects;

public class I18nDependencyProvider {

    private static I18nComponent i18nComponent;

    /**
     * Throws a NullPointerException with the message below while nothing has been set.
     */
    public static I18nComponent get() {
        return Objects.requireNonNull(i18nComponent, "The I18nComponent was never instantiated. The module I18nModule might not be listed in the @Root annotation.");
    }

    public static void set(I18nComponent i18nComponent) {
        I18nDependencyProvider.i18nComponent = i18nComponent;
    }
}
