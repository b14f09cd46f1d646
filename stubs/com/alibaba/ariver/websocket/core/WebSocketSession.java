package com.alibaba.ariver.websocket.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Stand-in for the mini-app runtime's websocket session: opens sockets by session id (j), tells
 * whether one is open (f), sends text (h) or bytes (i) on it and closes it (c); events go to the
 * callback given on opening. Carried by OkHttp.
 */
public class WebSocketSession {

    private static final OkHttpClient sClient = new OkHttpClient();

    private final Map<String, WebSocket> sockets = new ConcurrentHashMap<>();
    private final Map<String, Boolean> opened = new ConcurrentHashMap<>();

    public void j(String url, final String sessionId, Map<String, String> headers, final RVWebSocketCallback callback) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        WebSocket socket = sClient.newWebSocket(builder.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                opened.put(sessionId, true);
                callback.onSocketOpen();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                callback.onSocketMessage(text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                callback.a(bytes.toByteArray());
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                opened.remove(sessionId);
                callback.onSocketClose();
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                opened.remove(sessionId);
                callback.b(response != null ? response.code() : -1, String.valueOf(t.getMessage()));
            }
        });
        sockets.put(sessionId, socket);
    }

    public boolean f(String sessionId) {
        return Boolean.TRUE.equals(opened.get(sessionId));
    }

    public boolean h(String sessionId, String msg) {
        WebSocket socket = sockets.get(sessionId);
        return socket != null && socket.send(msg);
    }

    public boolean i(String sessionId, byte[] data) {
        WebSocket socket = sockets.get(sessionId);
        return socket != null && socket.send(ByteString.of(data));
    }

    public void c(String sessionId) {
        WebSocket socket = sockets.remove(sessionId);
        opened.remove(sessionId);
        if (socket != null) {
            socket.close(1000, "close");
        }
    }
}
