package reflection;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Class decorator for a constructor, with added error handling
 */

public final class ConstructorWrapper {
    private final Constructor constructor;

    /**
     * Package-private, so only code in the reflection package can create a wrapper.
     */
    ConstructorWrapper(final Constructor constructor) {
        this.constructor = constructor;
    }

    /**
     * @return the class that in which the decorated constructor was declared
     */
    public Class declaringClass() {
        return constructor.getDeclaringClass();
    }

    /**
     * Creates a new instance of the decorated constructor's class,
     *
     * @param args Constructor arguments, in order of declaration
     * @return New instance
     */
    public Object create(Object... args) throws ReflectionException {
        try {
            // Every checked reflection failure is rethrown as ReflectionException naming the
            // declaring class, with the original exception kept as the cause.
            return constructor.newInstance(args);
        }
        catch (IllegalArgumentException e) {
            throw new ReflectionException("Illegal argument(s) supplied to constructor for class: "
                    + declaringClass().getName(), e);
        }
        catch (InstantiationException e) {
            throw new ReflectionException("Could not instantiate instance of class: "
                    + declaringClass().getName(), e);
        }
        catch (IllegalAccessException e) {
            throw new ReflectionException("Could not instantiate instance of class: "
                    + declaringClass().getName(), e);
        }
        catch (InvocationTargetException e) {
            throw new ReflectionException("Exception occurred in constructor for class: "
                    + declaringClass().getName(), e);
        }
    }

    /**
     * Pass true before create() when the constructor is not public, otherwise newInstance throws
     * IllegalAccessException.
     */
    public void setAccessible(boolean accessible) {
        this.constructor.setAccessible(accessible);
    }
}
