/** Stand-in for the network-lifecycle library's MtopLifecycleManager: keeps the statistics of the last finished gateway requests, by sequence number (no monitor reads them here). */
package com.taobao.network.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public class MtopLifecycleManager {
    private static final int KEPT = 50;
    private static final MtopLifecycleManager INSTANCE = new MtopLifecycleManager();

    private final Map<String, Map<String, Object>> finished = new LinkedHashMap<String, Map<String, Object>>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Map<String, Object>> eldest) {
            return size() > KEPT;
        }
    };

    public static MtopLifecycleManager a() {
        return INSTANCE;
    }

    /** A request finished: its statistics under its sequence number. */
    public synchronized void d(String seqNo, Map<String, Object> stats) {
        finished.put(seqNo, stats);
    }
}
