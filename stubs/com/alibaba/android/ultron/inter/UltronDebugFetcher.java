/**
 * Stand-in for ultron's debug fetcher: gives a business's debug implementation, or the default one
 * where it has none (the debug implementation that would be kept here is not in this build).
 */
package com.alibaba.android.ultron.inter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UltronDebugFetcher {

    private static final UltronDebugInterface DEFAULT = new UltronDebugDefault();
    private static final Map<String, UltronDebugInterface> DEBUGS = new ConcurrentHashMap<>();

    public static UltronDebugInterface getUltronDebug(String bizName) {
        UltronDebugInterface debug = bizName == null ? null : DEBUGS.get(bizName);
        return debug == null ? DEFAULT : debug;
    }
}
