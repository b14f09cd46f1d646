package com.alibaba.ariver.kernel.ipc;

import android.os.Bundle;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * Stand-in for the mini-app runtime's sub-process side of its IPC: sends a message to the main
 * process (plain: apps run in no sub-process here, so there is no server to reach and the
 * message is only logged).
 */
public class IpcClientKernelUtils {

    public static void sendMsgToServer(String bizType, int what, Bundle data) {
        RVLogger.d("IpcClientKernelUtils", "no server, message " + what + " of " + bizType + " dropped");
    }
}
