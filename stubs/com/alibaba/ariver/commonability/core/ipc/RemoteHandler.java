package com.alibaba.ariver.commonability.core.ipc;

import com.alibaba.ariver.kernel.ipc.IpcMessage;

/**
 * Stand-in for the mini-app common abilities' remote-call handler: a class (made by name, with no
 * arguments) that serves a call sent from another process.
 */
public interface RemoteHandler {

    void handleMessage(IpcMessage ipcMessage);
}
