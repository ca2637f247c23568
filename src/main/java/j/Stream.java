/*
 * Generic element stream interface; of wraps its varargs array in a stream through
 * DesugarArrays.stream.
 */
package j$.util.stream;

import j$.util.DesugarArrays;
import j$.util.Optional;

import java.util.function.Predicate;
import java.util.function.ToIntFunction;

public interface Stream<T> extends AutoCloseable {

    Optional<T> findFirst();

    Stream<T> filter(Predicate<? super T> predicate);

    IntStream mapToInt(ToIntFunction<? super T> mapper);

    static <T> Stream<T> of(T... values) {
        return DesugarArrays.stream(values);
    }
}
