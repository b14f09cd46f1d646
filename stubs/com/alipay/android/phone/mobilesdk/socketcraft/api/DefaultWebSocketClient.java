package com.alipay.android.phone.mobilesdk.socketcraft.api;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Stand-in for the socketcraft web-socket library's client: connects to the address it is given
 * (with the given headers), sends text frames and reports to its callback; built on OkHttp's web
 * socket.
 */
public class DefaultWebSocketClient {

    private final URI mUri;
    private final Map<String, String> mHeaders;
    private final WebSocketCallback mCallback;
    private volatile WebSocket mSocket;
    private volatile boolean mOpen;

    public DefaultWebSocketClient(URI uri, Map<String, String> headers, WebSocketCallback callback) {
        mUri = uri;
        mHeaders = headers;
        mCallback = callback;
    }

    /** Starts connecting; the callback hears whether it opened or failed. */
    public void connectWithSSL() {
        Request.Builder builder = new Request.Builder().url(mUri.toString());
        if (mHeaders != null) {
            for (Map.Entry<String, String> header : mHeaders.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        mSocket = new OkHttpClient().newWebSocket(builder.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                mOpen = true;
                mCallback.onSocketOpen();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                mCallback.onSocketMessage(text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                mCallback.onSocketMessage(ByteBuffer.wrap(bytes.toByteArray()));
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                mOpen = false;
                mCallback.onSocketClose();
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                mOpen = false;
                mCallback.onSocketError(String.valueOf(t.getMessage()));
            }
        });
    }

    public boolean isOpen() {
        return mOpen;
    }

    public void send(String message) {
        WebSocket socket = mSocket;
        if (socket != null) {
            socket.send(message);
        }
    }

    public void close() {
        WebSocket socket = mSocket;
        mOpen = false;
        if (socket != null) {
            socket.close(1000, null);
        }
    }
}
