/*
 * Fetches the debugging WebSocket address over HTTP and performs a blocking handshake over an
 * already connected WebSocketWrapper. Both sync methods hand the work to another thread or to the
 * socket callback, then block on a one-count CountDownLatch held in a small holder object. Each
 * returns whatever the holder contains when the latch opens or the wait times out.
 */
package com.alibaba.ariver.tools.connect;

import android.os.SystemClock;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.message.HandshakeRequest;
import com.alibaba.ariver.tools.message.HandshakeResponse;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@Keep
public class ConnectHelper {

    private static final String LOG_TAG = "RVTools_ConnectHelper";

    /**
     * Returns the webSocketUrl field from the JSON body of a GET request. Any exception in
     * connecting, reading or parsing is printed and yields an empty string. This is blocking
     * network I/O, so requestWebSocketServerUrlSync runs it on the network executor.
     */
    private static String getWebSocketServerUrl() {
        final String url = "http://mockapi.example/ry";
        HttpURLConnection con = null;
        InputStream inputStream = null;
        try {
            con = (HttpURLConnection) new URL(url).openConnection();

            con.setRequestMethod("GET");

            // 4000 ms bounds only the connection setup, not the reading of the body.
            int connectTimeout = 2000 * 2;

            con.setConnectTimeout(connectTimeout);
            con.connect();

            inputStream = con.getInputStream();

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Reads in 4 KB chunks until end of stream, so the complete body is parsed in one go.
            while ((len = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }

            JSONObject result = JSON.parseObject(bos.toString());
            return result.getString("webSocketUrl");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }
        return "";
    }

    /**
     * Registers a one-shot HANDSHAKE handler before sending, so a fast reply still finds a
     * handler, then blocks for up to timeout ms. Returns null when no reply arrives in time or the
     * wait is interrupted. In either case every HANDSHAKE handler is removed afterwards, including
     * any registered elsewhere.
     */
    @Nullable
    public static HandshakeResponse requestHandshakeSync(WebSocketWrapper webSocketWrapper, HandshakeRequest handshakeRequest, long timeout) {

        final HandshakeHolder holder = new HandshakeHolder();
        webSocketWrapper.registerResponseHandler(MessageType.HANDSHAKE, new ResponseHandler() {
            @Override
            public void onMessage(WebSocketWrapper webSocketWrapper, String msg) {
                RVLogger.d(LOG_TAG, "receive handle shake msg = " + msg);
                // The response is written before countDown, so the waiting thread sees it once
                // await returns.
                holder.response = HandshakeResponse.parse2(msg);
                holder.latch.countDown();
            }

            @Override
            public void onClose() {
                // do nothing for handshake response
            }

            @Override
            public boolean isPersistent() {
                // Because it is not persistent, handleResponse drops this handler after the first
                // HANDSHAKE message.
                return false;
            }
        });

        String request = handshakeRequest.toJsonString();
        RVLogger.d(LOG_TAG, "handshake request= " + request);
        // Throws IllegalStateException if the wrapper's session is not open.
        webSocketWrapper.sendMessage(request);

        try {
            holder.latch.await(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            RVLogger.e(LOG_TAG, "handleShake timeout, error msg:", e);
        }
        webSocketWrapper.removeAllResponseHandler(MessageType.HANDSHAKE);

        return holder.response;
    }

    /**
     * Runs the HTTP lookup on the NETWORK executor and waits at most 3000 ms. If the lookup has
     * not finished by then, the holder's initial empty URL is returned while the lookup keeps
     * running.
     */
    public static String requestWebSocketServerUrlSync() {
        long startFetchTime = SystemClock.elapsedRealtime();
        WebSocketUrlHolder holder = new WebSocketUrlHolder();
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.NETWORK).execute(new Runnable() {
            @Override
            public void run() {
                holder.url = getWebSocketServerUrl();
                holder.latch.countDown();
            }
        });
        try {
            holder.latch.await(3000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        RVLogger.d(LOG_TAG, "request web socket url cost: " + (SystemClock.elapsedRealtime() - startFetchTime) + "ms");
        return holder.url;
    }

    /**
     * Shared between the caller and the worker thread; the latch's countDown/await pairing makes
     * the url written by the worker visible to the caller.
     */
    private static class WebSocketUrlHolder {
        CountDownLatch latch = new CountDownLatch(1);
        String url = "";
    }

    private static class HandshakeHolder {
        HandshakeResponse response;
        CountDownLatch latch = new CountDownLatch(1);
    }
}
