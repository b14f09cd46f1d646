/** Stand-in for the Tangram layout engine's Utils: small helpers. */
package com.tmall.wireless.tangram3.util;

import java.util.HashMap;
import java.util.Map;

public class Utils {
    /** A map of the given key, value, key, value... pairs. */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> newMap(Object... keysAndValues) {
        Map<K, V> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((K) keysAndValues[i], (V) keysAndValues[i + 1]);
        }
        return map;
    }
}
