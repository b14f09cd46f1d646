/** Stand-in for the network SDK's AVFSApiCache: the gateway answer cache, kept in memory. */
package anetwork.network.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AVFSApiCache implements Cache {

    private final Map<String, byte[]> entries = new ConcurrentHashMap<>();

    @Override
    public byte[] get(String key) {
        return key == null ? null : entries.get(key);
    }

    @Override
    public void put(String key, byte[] data) {
        if (key != null && data != null) {
            entries.put(key, data);
        }
    }

    @Override
    public void remove(String key) {
        if (key != null) {
            entries.remove(key);
        }
    }
}
