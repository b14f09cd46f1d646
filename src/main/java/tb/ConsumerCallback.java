package tb;

import io.reactivex.functions.Consumer;

/**
 * A callback that takes the value (or the error) a stream delivers, in the form RxJava's
 * subscribe calls take.
 */
public interface ConsumerCallback<T> extends Consumer<T> {
}
