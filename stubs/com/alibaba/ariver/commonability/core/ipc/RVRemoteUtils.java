package com.alibaba.ariver.commonability.core.ipc;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.ipc.ServerMsgReceiver;
import com.alibaba.ariver.kernel.ipc.IpcMessage;

/**
 * Stand-in for the mini-app common abilities' remote call: sends parameters to a named handler
 * class on the main-process side, and keeps the callback under a fresh token until the handler
 * answers. Apps run in this process here, so the message goes straight to the main-process
 * receiver.
 */
public class RVRemoteUtils {

    public static void call(App app, Bundle params, Class<? extends RemoteHandler> handlerClass, RemoteCallback callback) {
        long token = RVRemoteContext.INSTANCE.tokenCounter.incrementAndGet();
        if (callback != null) {
            RVRemoteContext.INSTANCE.callbacks.put(token, callback);
        }
        Bundle data = new Bundle();
        data.putString("remote_handler", handlerClass.getName());
        data.putLong("remote_token", token);
        data.putBundle("remote_params", params);
        IpcMessage message = new IpcMessage();
        message.biz = "common-ability";
        message.bizMsg = Message.obtain();
        message.bizMsg.setData(data);
        RVServerMsgHandler.INSTANCE.register();
        ServerMsgReceiver.getInstance().receive(message);
    }
}
