package reflection;

/**
 * An exception which is thrown when a reflection error occurs.
 */

public class ReflectionException extends Exception {
    /**
     * Checked, so callers of create and invoke must catch or declare it.
     */
    public ReflectionException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
