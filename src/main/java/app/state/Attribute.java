/*
 * Holds a bounded numeric stat: a current value, a maximum and a bonus that recalculate folds into
 * the maximum by adding or multiplying, as chosen by the operation string. increase and decrease
 * work in double, keep the value between zero and the maximum, and convert back to the current
 * value's boxed type. Only Integer, Double and Float are handled; other types throw. Setting a
 * base through getBase clears the bonus first, so a bonus is set after the base and then applied
 * with recalculate.
 */
package app.state;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Attribute<T extends Number> {
    public static String OP_ADD = "add";
    public static String OP_MULTIPLY = "multiply";

    private T value;
    private T maxValue;
    private T bonus;
    private String operation;

    public T getCurrent() {
        return value;
    }

    public T getMax() {
        return maxValue;
    }

    /**
     * The base the bonus is applied to: setting it sets maxValue and clears the bonus.
     */
    public Base getBase() {
        return new Base();
    }

    public class Base {
        public void setValue(T base) {
            // resetBonus takes the zero's type from the current value, so value must already be
            // set when a base is applied.
            resetBonus();
            maxValue = base;
        }
    }


    /**
     * Both operands must have the same boxed type; a mix such as Integer with Double falls through
     * to the exception, and add follows the same rule.
     */
    private Number multiply(Number a, Number b) {
        if (a instanceof Integer && b instanceof Integer) {
            return a.intValue() * b.intValue();
        } else if (a instanceof Double && b instanceof Double) {
            return a.doubleValue() * b.doubleValue();
        } else if (a instanceof Float && b instanceof Float) {
            return a.floatValue() * b.floatValue();
        }

        throw new IllegalArgumentException("Unsupported number type.");
    }

    private Number add(Number a, Number b) {
        if (a instanceof Integer && b instanceof Integer) {
            return a.intValue() + b.intValue();
        } else if (a instanceof Double && b instanceof Double) {
            return a.doubleValue() + b.doubleValue();
        } else if (a instanceof Float && b instanceof Float) {
            return a.floatValue() + b.floatValue();
        }

        throw new IllegalArgumentException("Unsupported number type.");
    }

    public void increase(T value) {
        // Sums in double and caps at maxValue: value 8, max 10, increase 5 gives min(13, 10) = 10.
        // The result is converted to the current value's type, truncating for Integer.
        double val = Math.min(this.getValue().doubleValue() + value.doubleValue(), this.getMaxValue().doubleValue());
        if (this.value instanceof Integer) {
            this.value = (T) Integer.valueOf((int) val);
        } else if (this.value instanceof Double) {
            this.value = (T) Double.valueOf((double) val);
        } else if (this.value instanceof Float) {
            this.value = (T) Float.valueOf((float) val);
        } else {
            throw new IllegalArgumentException("Unsupported number type.");
        }
    }

    public void decrease(T value) {
        // Floors at zero: value 3 decreased by 5 gives max(-2, 0) = 0.
        double val = Math.max(this.getValue().doubleValue() - value.doubleValue(), 0);
        if (this.value instanceof Integer) {
            this.value = (T) Integer.valueOf((int) val);
        } else if (this.value instanceof Double) {
            this.value = (T) Double.valueOf((double) val);
        } else if (this.value instanceof Float) {
            this.value = (T) Float.valueOf((float) val);
        } else {
            throw new IllegalArgumentException("Unsupported number type.");
        }
    }

    public String toRatioString() {
        // Both sides are truncated toward zero, so 7.9 of 10.0 prints as 7/10.
        return (int) getValue().doubleValue() + "/" + (int) getMaxValue().doubleValue();
    }

    // true when the value is below a quarter of the max value
    public boolean isLow() {
        // Both operands are Float, so the quarter is a float product: max 100 gives 25, and a
        // value of 24 counts as low.
        return getValue().doubleValue() < multiply(getMaxValue().floatValue(), 0.25f).doubleValue();
    }

    public boolean isFull() {
        return getValue().doubleValue() >= getMaxValue().doubleValue();
    }


    public void recalculate() {
        // apply bonus to max value
        if (operation.equals(OP_ADD)) {
            // Each call applies the bonus to the current maxValue again: max 100 with bonus 5
            // becomes 105, then 110 on a second call.
            maxValue = (T) add(maxValue, bonus);
        } else if (operation.equals(OP_MULTIPLY)) {
            // A zero bonus leaves maxValue unchanged instead of multiplying it down to zero.
            if (bonus.doubleValue() == 0) return;
            maxValue = (T) multiply(maxValue, bonus);
        }
    }

    public Attribute<T> resetBonus() {
        if (this.value instanceof Integer) {
            bonus = (T) Integer.valueOf((int) 0);
        } else if (this.value instanceof Double) {
            bonus = (T) Double.valueOf((double) 0);
        } else if (this.value instanceof Float) {
            bonus = (T) Float.valueOf((float) 0);
        } else {
            throw new IllegalArgumentException("Unsupported number type.");
        }

        return this;
    }

    @Override
    public String toString() {
        return "{value=" + value + ": maxValue=" + maxValue + "}";
    }
}
