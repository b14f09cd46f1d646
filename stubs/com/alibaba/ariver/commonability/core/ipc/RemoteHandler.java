package com.alibaba.ariver.commonability.core.ipc;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.ariver.kernel.ipc.IpcMessage;

/**
 * Stand-in for the mini-app common abilities' remote-call handler: a class (made by name, with no
 * arguments) that serves a call sent from another process; handleMessage takes the call's
 * parameters (mParams), and replay answers the caller's callback under the call's token. Apps run
 * in this process here, so the answer goes straight to the client-side handler.
 */
public abstract class RemoteHandler {

    protected Bundle mParams;

    private long mToken;

    public void handleMessage(IpcMessage ipcMessage) {
        Bundle data = ipcMessage != null && ipcMessage.bizMsg != null ? ipcMessage.bizMsg.getData() : new Bundle();
        mToken = data.getLong("remote_token");
        mParams = data.getBundle("remote_params");
        if (mParams == null) {
            mParams = new Bundle();
        }
    }

    protected void replay(Bundle result) {
        Bundle data = result != null ? new Bundle(result) : new Bundle();
        data.putLong("remote_token", mToken);
        IpcMessage reply = new IpcMessage();
        reply.biz = "common-ability";
        reply.bizMsg = Message.obtain();
        reply.bizMsg.setData(data);
        RVClientMsgHandler.INSTANCE.handleMessage(reply);
    }
}
