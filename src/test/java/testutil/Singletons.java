package testutil;

import java.lang.reflect.Field;
import java.util.Map;

import obg.global.core.utils.ReflectionHelper;

/**
 * Forgets the services that ReflectionHelper made, so that each test builds them anew from its
 * own Application.
 */
public final class Singletons {
    private Singletons() {
    }

    public static void reset() {
        try {
            // Reads ReflectionHelper's private static map; if the field is renamed, this fails
            // with IllegalStateException.
            Field field = ReflectionHelper.class.getDeclaredField("singletons");
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
