/** Stand-in for the obfuscated name `io.reactivex.ab` under which the video SDK calls RxJava 2's Single: its static zip, routed to Single.zip. */
package io.reactivex;

import io.reactivex.functions.Function;

public final class ab {

    private ab() {
    }

    public static <T, R> Single<R> zip(Iterable<? extends SingleSource<? extends T>> sources,
                                       Function<? super Object[], ? extends R> zipper) {
        return Single.zip(sources, zipper);
    }
}
