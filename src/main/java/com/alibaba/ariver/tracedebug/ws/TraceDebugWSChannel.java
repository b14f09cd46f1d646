/*
 * Wraps one websocket session used for trace-debug traffic, tracks its connection status and
 * forwards socket events to a TraceDebugWSChannelCallback. connect asks RVWebSocketManager for a
 * session keyed by the prefixed channel id, opens it with this object as the socket callback and
 * marks the channel CONNECTING. onSocketOpen moves it to CONNECTED, which send requires.
 * onSocketClose and close return it to DISCONNECT. status is volatile, so a status change made on
 * one thread is visible to send and isConnected on another.
 */
package com.alibaba.ariver.tracedebug.ws;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.websocket.core.RVWebSocketCallback;
import com.alibaba.ariver.websocket.core.RVWebSocketManager;
import com.alibaba.ariver.websocket.core.WebSocketSession;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.Map;

public class TraceDebugWSChannel implements RVWebSocketCallback {

    private static final String logTag = "AriverTraceDebug:" + TraceDebugWSChannel.class.getSimpleName();
    /**
     * Starts as DISCONNECT and stays there until connect succeeds in calling j.
     */
    protected volatile TraceDebugWSChannelStatus status = TraceDebugWSChannelStatus.DISCONNECT;
    private WebSocketSession session;
    private String channelId;
    private final TraceDebugWSChannelCallback callback;

    public TraceDebugWSChannel(String channelId, TraceDebugWSChannelCallback callback){
        // The prefixed id is the key for the manager lookup and for every later session call.
        this.channelId = "ws-trace-debug-" + channelId;
        this.callback = callback;
    }

    @Override
    public void a(byte[] msg) {
        if(callback != null){
            callback.onBinary(msg);
        }
    }

    /**
     * Only reports to the callback; unlike onSocketClose, it leaves status unchanged.
     */
    @Override
    public void b(int code, String reason) {
        if(callback != null){
            callback.onClose(channelId, code, reason);
        }
    }

    public void close() {
        // Status is reset before the session is touched, so a concurrent send is refused even when
        // no session exists yet.
        status = TraceDebugWSChannelStatus.DISCONNECT;
        if (session != null) {
            session.c(channelId);
        }
    }

    /**
     * If a or j throws, status keeps its previous value; session may already be replaced by then.
     */
    public void connect(String connectUrl, Map<String, String> protocol) throws IOException, InvalidParameterException {
        session = RVWebSocketManager.b().a(channelId);
        session.j(connectUrl, channelId, protocol, this);
        status = TraceDebugWSChannelStatus.CONNECTING;
    }

    public TraceDebugWSChannelStatus getStatus() {
        return status;
    }

    public boolean isConnected() {
        return status == TraceDebugWSChannelStatus.CONNECTED;
    }

    /**
     * Synchronized so sends go out one at a time; returns false unless the channel is CONNECTED
     * and holds a session.
     */
    public synchronized boolean send(String msg) {
        if (status != TraceDebugWSChannelStatus.CONNECTED) {
            RVLogger.e(logTag, "send... not connecting!");
            return false;
        }
        if (session != null) {
            RVLogger.d(logTag, "message: " + msg);
            session.h(channelId, msg);
            return true;
        } else {
            RVLogger.e(logTag, "Oops!! Something wrong to send... msg:" + msg);
            return false;
        }
    }

    @Override
    public void onSocketClose() {
        status = TraceDebugWSChannelStatus.DISCONNECT;
        if (callback != null) {
            callback.onDisconnect(channelId);
        }
    }

    @Override
    public void onSocketMessage(String msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    @Override
    public void onSocketOpen() {
        status = TraceDebugWSChannelStatus.CONNECTED;
        if (callback != null) {
            callback.onConnect(channelId);
        }
    }
}
