package android.support.v4.util;

/** Stand-in for the Android support library's SparseArrayCompat: the AndroidX one it became. */
public class SparseArrayCompat<E> extends androidx.collection.SparseArrayCompat<E> {
    public SparseArrayCompat() {
        super();
    }

    public SparseArrayCompat(int initialCapacity) {
        super(initialCapacity);
    }
}
