/*
 * Sends a Message to up to five client channels, identified by tokens 1 through 5, through
 * IpcChannelManager. sendMessageWithCallback builds the Message once. For each token it either
 * sends the Message right away, when a channel is registered, or holds it in a static per-token
 * queue. flushPendingMessages later drains a token's queue, and clearPendingMessages drops it
 * instead. The queue map is guarded by its own monitor.
 */
package com.taobao.process.interaction.utils;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.taobao.process.interaction.IpcChannelManager;
import com.taobao.process.interaction.api.MonitorService;
import com.taobao.process.interaction.common.PRProxy;
import com.taobao.process.interaction.data.IpcMessage;
import com.taobao.process.interaction.ipc.uniform.IIpcChannel;
import com.taobao.process.interaction.utils.log.PLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * IpcServer Util
 */
public class IpcServerUtils {
    public static final String LOG_TAG = ":IpcServer";
    /**
     * Keyed by channel token; each list keeps insertion order, so a flush sends messages in the
     * order they were queued.
     */
    private static final Map<Long, List<PendingMessage>> pendingMessages = new HashMap<>();

    private static void enqueuePending(long token, Message msg, IMessageCallback callback) {
        synchronized (pendingMessages) {
            List<PendingMessage> msgList = pendingMessages.get(token);
            if (msgList == null) {
                msgList = new ArrayList<>();
                pendingMessages.put(token, msgList);
            }
            msgList.add(new PendingMessage(msg, callback));
        }
    }

    public static void flushPendingMessages(long token) {
        // The channel is fetched before taking the lock. If it is still null, sendToClient returns
        // at once, so the queued messages are removed without being sent and without any callback.
        IIpcChannel manager = IpcChannelManager.getInstance().getChannel(token);
        synchronized (pendingMessages) {
            List<PendingMessage> msgList = pendingMessages.get(token);
            PLogger.debug(LOG_TAG, "flushMessages: " + token + " msgSize: " + (msgList == null ? 0 : msgList.size()));
            if (msgList != null) {
                for (PendingMessage msg : msgList) {
                    // Queued messages are sent under the biz tag IPC_MAIN_PROCESS, not the biz
                    // given when they were queued.
                    sendToClient(manager, "IPC_MAIN_PROCESS", msg.getMessage(), msg.getCallback());
                }
            }
            pendingMessages.remove(token);
        }
    }

    public static void clearPendingMessages(long token) {
        synchronized (pendingMessages) {
            pendingMessages.remove(token);
        }
    }

    private static void sendToClient(IIpcChannel manager, String biz, Message msg, IMessageCallback callback) {
        if (manager == null) {
            return;
        }
        IpcMessage ipcMsg = new IpcMessage();
        ipcMsg.biz = biz;
        ipcMsg.bizMsg = msg;
        // The size comes from marshalling the whole IpcMessage into a Parcel; it is logged and
        // reported to MonitorService before the send.
        int size = ProcessUtils.getParcelableSize(ipcMsg);
        Log.e(LOG_TAG, "sendMsgToClient start ipc call. message=[" + ipcMsg.biz + "], size:" + size);
        PLogger.error(LOG_TAG, "sendMsgToClient start ipc call. message=[" + ipcMsg.biz + "], size:" + size);
        PRProxy.get(MonitorService.class).reportIpcDataSize(size);
        try {
            manager.sendMessage(ipcMsg);
            // onSuccess runs only if sendMessage returned; a RemoteException leads to onFail
            // instead, and other exceptions propagate to the caller.
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (RemoteException e) {
            PLogger.error(LOG_TAG, "IpcMsgServer send error " + Log.getStackTraceString(e));
            if (callback != null) {
                callback.onFail(e.getMessage());
            }
        }
    }

    public static void sendMessage(String biz, int msgId, Bundle msgBundle) {
        sendMessageWithCallback(biz, msgId, msgBundle, null);
    }

    public static void sendMessageWithCallback(String biz, int msgId, Bundle msgBundle, IMessageCallback callback) {

        if (msgId == 4) {
            // 记录发送 SERVER_MSG_FORCE_FINISH 的调用栈
            PLogger.warn(LOG_TAG, "send SERVER_MSG_FORCE_FINISH with stack: " + Log.getStackTraceString(new Throwable("Just Print")));
        }

        Message msg = new Message();
        msg.what = msgId;
        if (msgBundle == null) msgBundle = new Bundle();
        // Writes into the caller's Bundle and replaces any existing startTime value.
        msgBundle.putLong("startTime", SystemClock.elapsedRealtime());
        // Makes the Bundle's contents unparcel with this library's class loader.
        msgBundle.setClassLoader(IpcServerUtils.class.getClassLoader());
        msg.setData(msgBundle);
        // 处理待链接过来的消息
        for (int i = 1; i <= 5; i++) {
            // Each token is handled on its own with the same Message and callback, so the callback
            // can fire up to five times. For example, if only token 2 has a channel, the message
            // goes to token 2 now and is queued for tokens 1, 3, 4 and 5.
            IpcChannelManager mgr = IpcChannelManager.getInstance();
            IIpcChannel channel = mgr.getChannel(i);
            if (channel == null) {
                //未找到，则放入Pending队列中等待处理
                PLogger.debug(LOG_TAG, "sendMsgToClient (pending) " + msgId + " token: " + i);
                enqueuePending(i, msg, callback);
            } else {
                PLogger.debug(LOG_TAG, "sendMsgToClient (direct) " + msgId + " token: " + i);
                sendToClient(channel, biz, msg, callback);
            }
        }
    }

    private static class PendingMessage {
        private Message message;
        private IMessageCallback callback;

        public PendingMessage(Message message, IMessageCallback callback) {
            this.callback = callback;
            this.message = message;
        }

        public IMessageCallback getCallback() {
            return this.callback;
        }

        public Message getMessage() {
            return this.message;
        }
    }
}
