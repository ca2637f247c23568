package game.core;

import com.badlogic.gdx.math.Vector2;

/**
 * add, subtract, scale and normalize return new instances and leave this one unchanged, though x
 * and y stay public and mutable.
 */
public class Vector2D {
    public float x;
    public float y;

    public Vector2D(float x, float y) {
        this.x = x;
        this.y = y;
    }

    // Vector addition
    public Vector2D add(Vector2D other) {
        return new Vector2D(this.x + other.x, this.y + other.y);
    }

    // Vector subtraction
    public Vector2D subtract(Vector2D other) {
        return new Vector2D(this.x - other.x, this.y - other.y);
    }

    // Scale the vector by a scalar
    public Vector2D scale(float scalar) {
        return new Vector2D(this.x * scalar, this.y * scalar);
    }

    // Squared length of the vector
    public float lengthSquared() {
        return x * x + y * y;
    }

    // Normalize the vector
    public Vector2D normalize() {
        float length = (float) Math.sqrt(lengthSquared());
        // A zero vector stays (0, 0) instead of getting NaN components.
        if (length == 0) return new Vector2D(0, 0); // Avoid division by zero
        // For example, (3, 4) has length 5 and normalizes to (0.6, 0.8).
        return scale(1 / length);
    }

    public Vector2 toPoint() {
        return new Vector2(x, y);
    }
}
