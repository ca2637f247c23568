/*
 * One value of type T at a point in time; the value starts null.
 */
package app.data.model;

public class Keyframe<T> {
    public float time;
    public T value = null;
}
