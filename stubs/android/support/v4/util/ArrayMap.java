package android.support.v4.util;

/** Stand-in for the Android support library's ArrayMap: the AndroidX one it became. */
public class ArrayMap<K, V> extends androidx.collection.ArrayMap<K, V> {
    public ArrayMap() {
        super();
    }

    public ArrayMap(int capacity) {
        super(capacity);
    }
}
