/*
 * Pins the behaviour of ReflectionHelper. singleton caches one object per class while instance
 * builds a new one each time, including inner classes given a new enclosing instance. proxy
 * answers an interface's methods with zero, false or null unless a handler answers, and refuses
 * classes. Failures carry GlobalException error codes.
 */
package obg.global.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import obg.global.core.exception.GlobalException;

import org.junit.Test;

public class ReflectionHelperTest {

    /**
     * Non-static, so it can only be built with an enclosing ReflectionHelperTest, which instance
     * must create.
     */
    public class Inner {
        Object outer() {
            return ReflectionHelperTest.this;
        }
    }

    public static class Nested {
    }

    /**
     * One method per primitive return type plus a reference type, so every default the proxy gives
     * is checked.
     */
    interface Defaults {
        boolean flag();

        int number();

        long big();

        byte small();

        short shortNumber();

        char letter();

        double ratio();

        float fraction();

        String text();
    }

    @Test
    public void singletonCachesOneInstancePerClass() {
        StringBuilder first = ReflectionHelper.singleton(StringBuilder.class);
        assertSame(first, ReflectionHelper.singleton(StringBuilder.class));
        // instance bypasses the cache that singleton fills.
        assertNotSame(first, ReflectionHelper.instance(StringBuilder.class));
    }

    @Test
    public void innerClassIsBuiltWithANewEnclosingInstanceAndNestedClassAlone() {
        Inner inner = ReflectionHelper.instance(Inner.class);
        assertEquals(ReflectionHelperTest.class, inner.outer().getClass());
        assertEquals(Nested.class, ReflectionHelper.instance(Nested.class).getClass());
        // A null class gives null rather than an exception.
        assertNull(ReflectionHelper.instance(null));
    }

    @Test
    public void proxyReturnsDefaultsAndRefusesClasses() {
        Defaults defaults = ReflectionHelper.proxy(Defaults.class);
        assertFalse(defaults.flag());
        assertEquals(0, defaults.number());
        assertEquals(0L, defaults.big());
        assertEquals(0, defaults.small());
        assertEquals(0, defaults.shortNumber());
        assertEquals(0, defaults.letter());
        assertEquals(0.0, defaults.ratio(), 0);
        assertEquals(0f, defaults.fraction(), 0);
        assertNull(defaults.text());
        // The handler answers "text" and returns null for every other method.
        Defaults handled = ReflectionHelper.proxy((proxy, method, args) -> method.getName().equals("text") ? "handled" : null, Defaults.class);
        assertEquals("handled", handled.text());
        try {
            ReflectionHelper.proxy(StringBuilder.class);
            fail();
        } catch (GlobalException e) {
            assertEquals(GlobalException.ErrorCode.PROXY_CREATION_NOT_INTERFACE, e.getErrorCode());
        }
    }

    @Test
    public void instanceWithoutNoArgConstructorFails() {
        try {
            // Integer has no no-arg constructor, so building it fails with REFLECTION.
            ReflectionHelper.instance(Integer.class);
            fail();
        } catch (GlobalException e) {
            assertEquals(GlobalException.ErrorCode.REFLECTION, e.getErrorCode());
        }
        // An unknown class name gives null rather than an exception.
        assertNull(ReflectionHelper.getClass("no.such.Type"));
    }
}
