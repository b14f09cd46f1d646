/*
 * Callback that reports the loaded percentage, the total span count and whether content is cached.
 */
package com.taobao.taobaoavsdk.spancache.library;

public interface FlowListener {
    void onFlowChanged(int loadedPercent, int totalSpanCount, boolean isCached);
}
