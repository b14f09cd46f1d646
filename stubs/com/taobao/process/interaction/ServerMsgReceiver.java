/**
 * Stand-in for the process-interaction library's ServerMsgReceiver: in the main process, hands each
 * message from a sub-process to the handler registered for its business (the last one wins); a
 * message of no registered business is dropped.
 */
package com.taobao.process.interaction;

import android.os.Handler;

import com.taobao.process.interaction.data.IpcMessage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServerMsgReceiver {
    private static final ServerMsgReceiver INSTANCE = new ServerMsgReceiver();

    private final Map<String, Handler.Callback> handlers = new ConcurrentHashMap<>();

    public static ServerMsgReceiver getInstance() {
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
