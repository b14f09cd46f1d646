package android.support.v4.util;

/** Stand-in for the Android support library's LongSparseArray: the AndroidX one it became. */
public class LongSparseArray<E> extends androidx.collection.LongSparseArray<E> {
    public LongSparseArray() {
        super();
    }

    public LongSparseArray(int initialCapacity) {
        super(initialCapacity);
    }
}
