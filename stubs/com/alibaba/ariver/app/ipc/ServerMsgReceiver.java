package com.alibaba.ariver.app.ipc;

import com.alibaba.ariver.kernel.ipc.IpcMessage;
import com.alibaba.ariver.kernel.ipc.IpcMessageHandler;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the mini-app runtime's receiver of messages in the main process: hands each
 * message to the handler registered for its business (one per business, the last one wins);
 * a message of no registered business is dropped.
 */
public class ServerMsgReceiver {

    private static final ServerMsgReceiver INSTANCE = new ServerMsgReceiver();

    private final Map<String, IpcMessageHandler> mHandlers = new ConcurrentHashMap<>();

    public static ServerMsgReceiver getInstance() {
        return INSTANCE;
    }

    public void registerBizHandler(String biz, IpcMessageHandler handler) {
        if (biz != null && handler != null) {
            mHandlers.put(biz, handler);
        }
    }

    public void unregisterBizHandler(String biz) {
        if (biz != null) {
            mHandlers.remove(biz);
        }
    }

    public void receive(IpcMessage ipcMessage) {
        IpcMessageHandler handler = ipcMessage != null && ipcMessage.biz != null ? mHandlers.get(ipcMessage.biz) : null;
        if (handler == null) {
            RVLogger.w("ServerMsgReceiver", "no handler for " + (ipcMessage != null ? ipcMessage.biz : null));
            return;
        }
        handler.handleMessage(ipcMessage);
    }
}
