/**
 * Stand-in for the process-interaction library's MonitorService: where the library reports the
 * cost and faults of its cross-process messages.
 */
package com.taobao.process.interaction.api;

import com.taobao.process.interaction.common.Proxiable;

public interface MonitorService extends Proxiable {
    void onTimeStampError();

    void recordMessageCost(long cost);

    void recordConnectCost(long cost);

    void recordConnectStart();

    void reportIpcDataSize(int size);
}
