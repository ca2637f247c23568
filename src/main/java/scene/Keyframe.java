/*
 * Pairs a time with a value; the value is final, while the time stays writable.
 */
package scene;

public class Keyframe<T> {
	public float time;
	public final T value;

	public Keyframe (float time, T value) {
		this.time = time;
		this.value = value;
	}
}
