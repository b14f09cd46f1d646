package android.support.v4.util;

/** Stand-in for the Android support library's LruCache: the AndroidX one it became. */
public class LruCache<K, V> extends androidx.collection.LruCache<K, V> {
    public LruCache(int maxSize) {
        super(maxSize);
    }
}
