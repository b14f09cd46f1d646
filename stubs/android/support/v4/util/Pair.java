package android.support.v4.util;

/** Stand-in for the Android support library's Pair: the AndroidX one it became. */
public class Pair<F, S> extends androidx.core.util.Pair<F, S> {
    public Pair(F first, S second) {
        super(first, second);
    }
}
