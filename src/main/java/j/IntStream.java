/*
 * Int-valued stream that exposes only the sum of its elements.
 */
package j$.util.stream;

public interface IntStream  extends AutoCloseable {
    int sum();
}
