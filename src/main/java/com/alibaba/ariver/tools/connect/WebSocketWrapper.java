/*
 * Wraps one WebSocketSession keyed by a timestamp session id, connects it synchronously, sends
 * text or binary frames, and routes incoming text messages to handlers keyed by message type.
 * Incoming messages arrive through the callback and are handed to the IO executor, where
 * handleResponse calls every handler for the parsed type. The handler map is static and shared by
 * all wrappers: registering, removing or clearing handlers on one instance affects the others, and
 * a close on any wrapper notifies every handler. connectSync must open the session before
 * sendMessage is used, since sending throws otherwise.
 */
package com.alibaba.ariver.tools.connect;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.message.MessageHelper;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.ariver.tools.utils.RVToolsCommonUtil;
import com.alibaba.ariver.websocket.core.RVWebSocketCallback;
import com.alibaba.ariver.websocket.core.WebSocketSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

@Keep
public class WebSocketWrapper {

    private static final String LOG_TAG = "RVTools_WebSocketWrapper";
    private WebSocketSession webSocketSession;
    /**
     * Counted down by onSocketOpen and single-use: once the open has fired, later connectSync
     * calls return without waiting.
     */
    private CountDownLatch mSocketOpenCountDownLatch = new CountDownLatch(1);
    private String sessionId;
    private String appId;

    /**
     * Each list is a synchronized ArrayList. handleResponse locks the list while iterating, as
     * Collections.synchronizedList requires, and removes one-shot handlers under that same lock.
     */
    private static final Map<MessageType, List<ResponseHandler>> sResponseHandlersMap = new ConcurrentHashMap<>();

    private RVWebSocketCallback rvWebSocketCallback = new RVWebSocketCallback() {

        // Fetched on the first message and reused for all later ones.
        private Executor executor;
        // Read once, when the wrapper is constructed.
        private boolean threadControlEnabled = RVToolsCommonUtil.isThreadControlEnabled();

        @Override
        public void onSocketOpen() {
            mSocketOpenCountDownLatch.countDown();
            RVLogger.d(LOG_TAG, "threadControlOpen=" + threadControlEnabled);
        }

        @Override
        public void onSocketMessage(final String msg) {
            if (executor == null) {
                executor = RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.IO);
            }
            // When enabled, the task submission is bracketed by startTaskControl and
            // endTaskControl.
            if (threadControlEnabled) {
                RVToolsCommonUtil.startTaskControl();
            }
            // Handlers run on an IO executor thread rather than the socket callback thread, so
            // they can run at the same time as sends and registrations.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    RVLogger.d(LOG_TAG, "handle message in executor, msg=" + msg);
                    handleResponse(msg);
                }
            });
            if (threadControlEnabled) {
                RVToolsCommonUtil.endTaskControl();
            }
        }

        @Override
        public void a(byte[] bytes) {
        }

        @Override
        public void onSocketClose() {
            RVLogger.d(LOG_TAG, "onSocketClose");
            handleWebSocketClose();
        }

        @Override
        public void b(int errorCode, String reason) {
        }
    };

    public WebSocketWrapper(String appID) {
        appId = appID;
        // Millisecond timestamp used as the session key on every webSocketSession call.
        sessionId = String.valueOf(System.currentTimeMillis());
    }

    /**
     * Messages whose type cannot be parsed are dropped silently, while a parsed type with no
     * handlers is logged as unknown. Each handler receives the raw string, and non-persistent
     * handlers are removed right after their call.
     */
    private void handleResponse(String msg) {
        MessageType messageType = MessageHelper.parseMessageTypeFromString(msg);
        if (null == messageType) {
            // ignore
            return;
        }
        List<ResponseHandler> responseHandlers = getResponseHandlers(messageType);
        if (null != responseHandlers && responseHandlers.size() > 0) {
            synchronized (responseHandlers) {
                Iterator<ResponseHandler> iterator = responseHandlers.iterator();
                while (iterator.hasNext()) {
                    ResponseHandler responseHandler = iterator.next();
                    responseHandler.onMessage(this, msg);
                    if (!responseHandler.isPersistent()) {
                        iterator.remove();
                    }
                }
            }
        } else {
            RVLogger.e(LOG_TAG, "unknown message: " + msg);
        }
    }

    /**
     * Calls onClose on every handler of every type without removing any of them; null entries are
     * skipped.
     */
    private void handleWebSocketClose() {
        Collection<List<ResponseHandler>> handlerListCollection = sResponseHandlersMap.values();
        if (handlerListCollection.size() <= 0) {
            return;
        }
        for (List<ResponseHandler> handlerList : handlerListCollection) {
            if (handlerList.size() > 0) {
                for (ResponseHandler responseHandler : handlerList) {
                    if (responseHandler != null) {
                        responseHandler.onClose();
                    }
                }
            }
        }
    }

    /**
     * Creates the session on first use, opens it with the callback, and blocks for up to 3000 ms
     * for onSocketOpen. A timeout returns normally, so callers must check isConnectionOpened; only
     * an interruption becomes an IOException.
     */
    public void connectSync(String webSocketUrl, Map<String, String> headers) throws IOException {
        if (null == webSocketSession) {
            webSocketSession = WebSocketClientFactory.create(this.appId);
        }
        webSocketSession.j(webSocketUrl, sessionId, headers, rvWebSocketCallback);
        try {
            mSocketOpenCountDownLatch.await(3000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw new IOException(e);
        }
    }

    /**
     * Closes the session only when it is open, but always clears the shared handler map, including
     * handlers registered through other wrappers.
     */
    public void disconnect() {
        if (isConnectionOpened()) {
            webSocketSession.c(sessionId);
        }
        removeAll();
    }

    public List<ResponseHandler> getResponseHandlers(MessageType messageType) {
        return sResponseHandlersMap.get(messageType);
    }

    public boolean isConnectionOpened() {
        return null != webSocketSession && webSocketSession.f(sessionId);
    }

    /**
     * Creates the list on the first registration for a type; the map lock stops two simultaneous
     * first registrations from each installing their own list. Adding the same handler twice makes
     * it run twice per message.
     */
    public void registerResponseHandler(@NonNull MessageType messageType, @NonNull ResponseHandler responseHandler) {
        synchronized (sResponseHandlersMap) {
            List<ResponseHandler> responseHandlers = sResponseHandlersMap.get(messageType);
            if (null == responseHandlers) {
                responseHandlers = Collections.synchronizedList(new ArrayList<ResponseHandler>());
            }
            responseHandlers.add(responseHandler);
            sResponseHandlersMap.put(messageType, responseHandlers);
        }
    }

    public void removeAll() {
        sResponseHandlersMap.clear();
    }

    public void removeAllResponseHandler(@NonNull MessageType messageType) {
        sResponseHandlersMap.remove(messageType);
    }

    /**
     * Removes only the first matching entry, and an emptied list stays in the map.
     */
    public void removeResponseHandler(@NonNull MessageType messageType, @NonNull ResponseHandler responseHandler) {
        List<ResponseHandler> responseHandlers = sResponseHandlersMap.get(messageType);
        if (null != responseHandlers) {
            responseHandlers.remove(responseHandler);
        }
    }

    /**
     * Throws IllegalStateException instead of sending whenever isConnectionOpened is false.
     */
    public void sendMessage(String msg) {
        if (!isConnectionOpened()) {
            throw new IllegalStateException("webSocket session is closed");
        }
        webSocketSession.h(sessionId, msg);
    }

    public void sendMessage(byte[] data) {
        if (!isConnectionOpened()) {
            throw new IllegalStateException("session is closed");
        }
        webSocketSession.i(sessionId, data);
    }
}
