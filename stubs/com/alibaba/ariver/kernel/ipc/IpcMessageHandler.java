package com.alibaba.ariver.kernel.ipc;

/**
 * Stand-in for the mini-app runtime's handler of the messages of one business between processes.
 */
public interface IpcMessageHandler {

    void handleMessage(IpcMessage ipcMessage);
}
