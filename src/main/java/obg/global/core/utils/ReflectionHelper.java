package obg.global.core.utils;

import androidx.annotation.Nullable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import obg.global.core.exception.GlobalException;
import obg.global.core.exception.GlobalException.ErrorCode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReflectionHelper {

    private static final Logger log = LoggerFactory.getLogger(ReflectionHelper.class);
    private static Map<Class<?>, Object> singletons = new ConcurrentHashMap<>();


    /**
     * Tries to load requested class. If fails it will return null
     *
     * @param className package name + class name
     * @return requested class, otherwise null
     */

    @Nullable
    public static <T> Class<? extends T> getClass(String className) {
        try {
            // Unchecked cast: a class that is not a T is only caught later, where the result is
            // used.
            return (Class<? extends T>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            log.error("Unable to find class [%s] ", e.getMessage());
            return null;
        }
    }

    /**
     * Tries to create an instance of a class. If it fails, it will throw a GlobalException with information
     * about what went wrong for debug purposes.
     *
     * @param clazz class to be loaded
     * @throws GlobalException if unable to create instance
     */

    public static <T> T instance(final Class<T> clazz) {
        // A null class gives null, not an exception, so singleton() can cache null for it.
        if (clazz == null) {
            return null;
        }
        try {
            // An inner (non-static) class is built through a constructor that takes its enclosing
            // instance. That outer class is created with its own no-arg constructor.
            if (clazz.getEnclosingClass() != null && !Modifier.isStatic(clazz.getModifiers())) {
                Class<?> enclosingClass = Class.forName(clazz.getEnclosingClass().getName());
                Object enclosingInstance = enclosingClass.newInstance();
                // The class is looked up again by name, which can give a different Class than
                // clazz if another loader is involved.
                return (T) Class.forName(clazz.getName()).getDeclaredConstructor(enclosingClass).newInstance(enclosingInstance);
            } else {
                // A top-level or static nested class needs an accessible no-arg constructor.
                return clazz.newInstance();
            }
        } catch (InstantiationException e) {
            throw new GlobalException(ErrorCode.REFLECTION, String.format("Unable to initialise class [%s] by calling empty constructor for class: ", clazz.getName()));
        } catch (IllegalAccessException e) {
            throw new GlobalException(ErrorCode.REFLECTION, String.format("Unable to access class [%s] by calling empty constructor", clazz.getName()));
        } catch (ClassNotFoundException e) {
            throw new GlobalException(ErrorCode.REFLECTION, String.format("Unable to find class [%s] ", e.getMessage()));
        } catch (NoSuchMethodException e) {
            throw new GlobalException(ErrorCode.REFLECTION, String.format("Unable to find method [%s] ", e.getMessage()));
        } catch (InvocationTargetException e) {
            throw new GlobalException(ErrorCode.REFLECTION, String.format("Unable to invoke target in class [%s] ", clazz.getName()));
        }
    }

    /**
     * With no handler, every method on the proxy returns a default value.
     */
    public static <T> T proxy(final Class<?> iface) {
        return proxy(null, iface);
    }

    /**
     * Creates dynamic proxy for requested interface. If a InvocationHandler is set, all calls are redirected there.
     * Otherwise, methods return their java default values (booleans -> false, primitive numbers -> 0, objects -> null)
     */
    public static <T> T proxy(final InvocationHandler handler, final Class<?> iface) {
        if (iface == null) {
            return null;
        }
        if (!iface.isInterface()) {
            throw new GlobalException(ErrorCode.PROXY_CREATION_NOT_INTERFACE, String.format("Class type [%s] is not an interface.", iface.getName()));
        }

        // Without a handler: boolean gives false; each primitive number or char gives its own 0;
        // every other return type gives null.
        final InvocationHandler handlerWrapper = handler == null ? new InvocationHandler() {
            @Override
            public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
                final Class<?> returnType = method.getReturnType();
                if (returnType.equals(boolean.class)) {
                    return false;
                } else if (returnType.equals(int.class) || returnType.equals(long.class) || returnType.equals(byte.class)) {
                    // Boxed as the return type itself, since the proxy does not widen or narrow.
                    return returnType.equals(int.class) ? (Object) 0 : returnType.equals(long.class) ? (Object) 0L : (Object) (byte) 0;
                } else if (returnType.equals(double.class) || returnType.equals(float.class)) {
                    return returnType.equals(double.class) ? (Object) 0.0 : (Object) 0f;
                } else if (returnType.equals(short.class) || returnType.equals(char.class)) {
                    return returnType.equals(short.class) ? (Object) (short) 0 : (Object) (char) 0;
                } else {
                    return null;
                }
            }
        } : handler;

        try {
            // The proxy is defined in this class's loader, so iface must be visible from it.
            return (T) Proxy.newProxyInstance(ReflectionHelper.class.getClassLoader(),
                    new Class[]{iface},
                    handlerWrapper);
        } catch (Exception e) {
            throw new GlobalException(ErrorCode.PROXY_CREATION, String.format("Unable to create a proxy for interface [%s]. Error: [%s]",
                    iface.getName(), e.getMessage()), e);
        }
    }

    /**
     * Returns a singleton instance for the given class
     *
     * @param clazz - the class to instantiate, must not be <code>null</code>
     * @return the cached instance, or a newly created one
     * @throws GlobalException if the instance cannot be created
     */
    public static synchronized <T> T singleton(final Class<T> clazz) {
        // Synchronized, so two threads asking at once get the same instance.
        T object = (T) singletons.get(clazz);
        if (object == null) {
            object = instance(clazz);
            // ConcurrentHashMap rejects null values, so a null from instance() makes this put
            // throw.
            singletons.put(clazz, object);
        }
        return object;
    }

}
