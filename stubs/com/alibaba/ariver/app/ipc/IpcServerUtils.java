package com.alibaba.ariver.app.ipc;

import android.os.Bundle;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * Stand-in for the mini-app runtime's main-process side of its IPC: sends a message to the
 * sub-process that runs the app of a start token (plain: no sub-process hosts apps here, so the
 * message is only logged).
 */
public class IpcServerUtils {

    public static void sendMsgToClient(String appId, long startToken, int what, String bizType, Bundle data) {
        RVLogger.d("IpcServerUtils", "no client for start token " + startToken + ", message " + what + " of " + bizType + " dropped");
    }
}
