/*
 * On message 201, exits every registered app node and stops the IPC service through
 * ProcessResourceManager, then kills the current process; any other message code is ignored.
 */
package com.alibaba.triver.ipc.remote;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.ipc.IpcMessage;
import com.alibaba.ariver.kernel.ipc.IpcMessageHandler;
import com.alibaba.triver.ipc.ProcessResourceManager;

public class ClientIpcCommonHandler implements IpcMessageHandler {
    private final Bundle extras = new Bundle();

    @Override
    public void handleMessage(IpcMessage ipcMessage) {
        Message message = ipcMessage.bizMsg;
        message.getData();
        switch (message.what) {
            // exit this process
            case 201:
                // Runs before the kill so the nodes and the service get their own shutdown first.
                ProcessResourceManager.exitAll();
                android.os.Process.killProcess(ProcessUtils.getPid());
                break;
            default:
        }
    }
}
