/** Stand-in for the user-tracking SDK's VirtualActivityMgr: one VirtualActivity per page of another process, keyed by that process's index and the page's index, made when first asked for and dropped when the page or its process is destroyed. */
package com.ut.mini.multiprocess;

import com.ut.mini.multiprocess.model.VirtualActivity;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VirtualActivityMgr {
    private static final Map<Long, VirtualActivity> ACTIVITIES = new ConcurrentHashMap<>();

    private static long key(int pIndex, int actIndex) {
        return ((long) pIndex << 32) | (actIndex & 0xffffffffL);
    }

    public static VirtualActivity getVirtualActivity(int pIndex, int actIndex) {
        return ACTIVITIES.computeIfAbsent(key(pIndex, actIndex), k -> new VirtualActivity());
    }

    public static void onDestroyContainer(int pIndex, int actIndex) {
        ACTIVITIES.remove(key(pIndex, actIndex));
    }

    public static void onDestroyProcess(int pIndex) {
        for (Iterator<Long> it = ACTIVITIES.keySet().iterator(); it.hasNext(); ) {
            if ((int) (it.next() >> 32) == pIndex) {
                it.remove();
            }
        }
    }
}
