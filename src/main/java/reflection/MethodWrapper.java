/*
 * Wraps a reflected Method so that failures during invocation surface as one checked
 * ReflectionException that names the method.
 */
package reflection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Method decorator, adds error handling
 */
public final class MethodWrapper {
    private final Method method;

    MethodWrapper(final Method method) {
        this.method = method;
    }

    public String getName() {
        return method.getName();
    }

    /**
     * Each reflective failure is rethrown with the original as cause; an exception thrown by the
     * invoked method itself arrives as InvocationTargetException.
     */
    public Object invoke(final Object target, Object... args) throws ReflectionException {
        try {
            return method.invoke(target, args);
        }
        catch (IllegalArgumentException e) {
            throw new ReflectionException("Illegal argument(s) supplied to method: " + getName(), e);
        }
        catch (IllegalAccessException e) {
            throw new ReflectionException("Illegal access to method: " + getName(), e);
        }
        catch (InvocationTargetException e) {
            throw new ReflectionException("Exception occurred in method: " + getName(), e);
        }
    }
}
