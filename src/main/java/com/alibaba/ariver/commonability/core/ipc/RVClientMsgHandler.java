/*
 * Completes a pending remote call on the client side. It reads the long "remote_token" from the
 * message bundle, takes the matching RemoteCallback out of the shared map in RVRemoteContext, and
 * passes it the whole bundle.
 */
package com.alibaba.ariver.commonability.core.ipc;

import android.os.Bundle;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.ipc.IpcMessage;
import com.alibaba.ariver.kernel.ipc.IpcMessageHandler;

public class RVClientMsgHandler implements IpcMessageHandler {

    public static final RVClientMsgHandler INSTANCE = new RVClientMsgHandler();

    private RVClientMsgHandler() {

    }

    @Override
    public void handleMessage(IpcMessage ipcMessage) {
        RVLogger.d("RVRemoteUtils", "RVClientMsgHandler handleMessage");
        try {
            Bundle data = ipcMessage.bizMsg.getData();
            long token = data.getLong("remote_token");
            // Removing the entry instead of reading it means a token fires its callback at most
            // once here; a token with no entry is ignored, and any exception is only logged.
            RemoteCallback remoteCallback = RVRemoteContext.INSTANCE.callbacks.remove(token);
            if (remoteCallback != null) {
                remoteCallback.callback(data);
            }
        } catch (Throwable e) {
            RVLogger.e("RVRemoteUtils", e);
        }
    }
}
