/*
 * Handles messages on the server side by sending each one to a RemoteHandler named in the message
 * itself. The bundle's "remote_handler" string is loaded as a class and a new instance is made
 * through its no-argument constructor. The message is passed to that instance only if it is a
 * RemoteHandler.
 */
package com.alibaba.ariver.commonability.core.ipc;

import android.os.Bundle;

import com.alibaba.ariver.app.ipc.ServerMsgReceiver;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.ipc.IpcMessage;
import com.alibaba.ariver.kernel.ipc.IpcMessageHandler;

public class RVServerMsgHandler implements IpcMessageHandler {

    public static final RVServerMsgHandler INSTANCE = new RVServerMsgHandler();
    protected boolean registered;

    private RVServerMsgHandler() {

    }

    /**
     * Registers the singleton with ServerMsgReceiver under "common-ability" on the first call;
     * later calls return at once.
     */
    public void register() {
        if (registered) {
            return;
        }
        registered = true;
        ServerMsgReceiver.getInstance().registerBizHandler("common-ability", INSTANCE);
    }

    @Override
    public void handleMessage(IpcMessage ipcMessage) {
        RVLogger.d("RVRemoteUtils", "RVServerMsgHandler handleMessage");
        try {
            Bundle data = ipcMessage.bizMsg.getData();
            String remoteClass = data.getString("remote_handler");
            // A fresh handler object is created for every message, so handlers keep no state
            // between messages.
            Object obj = Class.forName(remoteClass).newInstance();
            if (obj instanceof RemoteHandler) {
                RemoteHandler handler = (RemoteHandler) obj;
                handler.handleMessage(ipcMessage);
            }
        } catch (Throwable e) {
            // A missing class, a failing constructor or an error inside the handler is logged, and
            // the message is dropped.
            RVLogger.e("RVRemoteUtils", e);
        }
    }
}
