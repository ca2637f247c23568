/*
 * Returns a random float from 0 up to, but excluding, a positive value.
 */
package game.core;

public class RandomUtils {
    public static float randomUpTo(float value) {
        return (float) Math.random() * value;
    }

}
