package tb;

import io.reactivex.functions.Function;

/**
 * A mapping from one value to another, in the form RxJava's operators (zip, map) take.
 */
public interface MapFunction<T, R> extends Function<T, R> {
}
