/**
 * Stand-in for the video player SDK's IDWNetworkListener: told the answer of a player request or
 * its failure.
 */
package com.taobao.avplayer.common;

import com.taobao.avplayer.core.model.DWResponse;

public interface IDWNetworkListener {
    void onSuccess(DWResponse response);

    void onError(DWResponse response);
}
