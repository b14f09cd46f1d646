/**
 * Stand-in for the process-interaction library's ClientMsgReceiver: in a sub-process, hands each
 * message from the main process to the handler registered for its business, as ServerMsgReceiver
 * does in the main process.
 */
package com.taobao.process.interaction.ipc;

import com.taobao.process.interaction.ServerMsgReceiver;

public class ClientMsgReceiver extends ServerMsgReceiver {
    private static final ClientMsgReceiver INSTANCE = new ClientMsgReceiver();

    public static ClientMsgReceiver getInstance() {
        return INSTANCE;
    }
}
