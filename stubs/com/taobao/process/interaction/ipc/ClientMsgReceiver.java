/**
 * Stand-in for the process-interaction library's ClientMsgReceiver: in a sub-process, hands each
 * message from the main process to the handler registered for its business (the last one wins); a
 * message of no registered business is dropped.
 */
package com.taobao.process.interaction.ipc;

import android.os.Handler;

import com.taobao.process.interaction.data.IpcMessage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClientMsgReceiver {
    private static final ClientMsgReceiver INSTANCE = new ClientMsgReceiver();

    private final Map<String, Handler.Callback> handlers = new ConcurrentHashMap<>();

    public static ClientMsgReceiver getInstance() {
        return INSTANCE;
    }

    public void registerBizHandler(String biz, Handler.Callback handler) {
        if (biz != null && handler != null) {
            handlers.put(biz, handler);
        }
    }

    public void unregisterBizHandler(String biz) {
        if (biz != null) {
            handlers.remove(biz);
        }
    }

    public void receive(IpcMessage ipcMessage) {
        Handler.Callback handler = ipcMessage != null && ipcMessage.biz != null ? handlers.get(ipcMessage.biz) : null;
        if (handler != null && ipcMessage.bizMsg != null) {
            handler.handleMessage(ipcMessage.bizMsg);
        }
    }
}
