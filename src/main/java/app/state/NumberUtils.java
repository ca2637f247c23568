/*
 * Subtracts two boxed numbers of the same type and returns the result in that type.
 */
package app.state;

public class NumberUtils {
    public static Number subtract(Number a, Number b) {
        // Both operands must share a type; mixing Integer with Double, or passing Long values,
        // throws. Integer results wrap on overflow.
        if (a instanceof Integer && b instanceof Integer) {
            return a.intValue() - b.intValue();
        } else if (a instanceof Double && b instanceof Double) {
            return a.doubleValue() - b.doubleValue();
        } else if (a instanceof Float && b instanceof Float) {
            return a.floatValue() - b.floatValue();
        } else {
            throw new IllegalArgumentException("Unsupported number type.");
        }
    }
}
