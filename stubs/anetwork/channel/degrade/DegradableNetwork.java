/**
 * Stand-in for the network SDK's DegradableNetwork: sends HTTP requests through the registered
 * interceptors (anetwork.channel.interceptor.InterceptorManager), then over HttpURLConnection.
 *
 * No fixed address of the code is called: a request goes only to the host that the system
 * property {@code anetwork.host} names ("host:port" or "http://host:port"), which must be this
 * machine (a loopback address); the request's own path and query are kept. Where the property is
 * unset or names another machine, the send fails with status {@link #ERROR_NO_NETWORK} and no
 * connection is made.
 */
package anetwork.channel.degrade;

import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import anet.channel.bytes.ByteArray;
import anetwork.channel.Network;
import anetwork.channel.NetworkCallBack;
import anetwork.channel.NetworkListener;
import anetwork.channel.Param;
import anetwork.channel.Request;
import anetwork.channel.Response;
import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.aidl.DefaultProgressEvent;
import anetwork.channel.aidl.NetworkResponse;
import anetwork.channel.interceptor.Callback;
import anetwork.channel.interceptor.Interceptor;
import anetwork.channel.interceptor.InterceptorManager;

public class DegradableNetwork implements Network {

    /** The system property naming the one host requests may go to. */
    public static final String HOST_PROPERTY = "anetwork.host";

    /** Status of a send that could not go out (no host set, or not this machine). */
    public static final int ERROR_NO_NETWORK = -200;

    /** Status of a send that failed while connecting or reading. */
    public static final int ERROR_EXCEPTION = -101;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "anetwork");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * The context is neither kept nor used in this stub, whereas the network SDK's constructor
     * uses it to set up its network layer before any send.
     */
    public DegradableNetwork(Context context) {
    }

    @Override
    public Response syncSend(Request request, Object context) {
        final NetworkResponse response = new NetworkResponse();
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
        send(request, new Callback() {
            @Override
            public void onResponseCode(int code, Map<String, List<String>> headers) {
                response.setStatusCode(code);
                response.setConnHeadFields(headers);
            }

            @Override
            public void onDataReceiveSize(int index, int total, ByteArray chunk) {
                if (chunk != null) {
                    data.write(chunk.getBuffer(), 0, chunk.getDataLength());
                }
            }

            @Override
            public void onFinish(DefaultFinishEvent event) {
                response.setStatusCode(event.getHttpCode());
                response.setDesc(event.getDesc());
            }
        });
        response.setBytedata(data.toByteArray());
        return response;
    }

    @Override
    public Future<Response> asyncSend(final Request request, final Object context, final Handler handler,
                                      final NetworkListener listener) {
        return EXECUTOR.submit(new Callable<Response>() {
            @Override
            public Response call() {
                final NetworkResponse response = new NetworkResponse();
                final ByteArrayOutputStream data = new ByteArrayOutputStream();
                send(request, new Callback() {
                    @Override
                    public void onResponseCode(final int code, final Map<String, List<String>> headers) {
                        response.setStatusCode(code);
                        response.setConnHeadFields(headers);
                        if (listener instanceof NetworkCallBack.ResponseCodeListener) {
                            dispatch(handler, () -> ((NetworkCallBack.ResponseCodeListener) listener)
                                    .onResponseCode(code, headers, context));
                        }
                    }

                    @Override
                    public void onDataReceiveSize(int index, int total, ByteArray chunk) {
                        if (chunk == null) {
                            return;
                        }
                        data.write(chunk.getBuffer(), 0, chunk.getDataLength());
                        if (listener instanceof NetworkCallBack.ProgressListener) {
                            byte[] copy = new byte[chunk.getDataLength()];
                            System.arraycopy(chunk.getBuffer(), 0, copy, 0, copy.length);
                            final DefaultProgressEvent event = new DefaultProgressEvent(index, copy.length, total, copy);
                            dispatch(handler, () -> ((NetworkCallBack.ProgressListener) listener)
                                    .onDataReceived(event, context));
                        }
                    }

                    @Override
                    public void onFinish(final DefaultFinishEvent event) {
                        response.setStatusCode(event.getHttpCode());
                        response.setDesc(event.getDesc());
                        if (listener instanceof NetworkCallBack.FinishListener) {
                            dispatch(handler, () -> ((NetworkCallBack.FinishListener) listener)
                                    .onFinished(event, context));
                        }
                    }
                });
                response.setBytedata(data.toByteArray());
                return response;
            }
        });
    }

    private static void dispatch(Handler handler, Runnable task) {
        if (handler != null) {
            handler.post(task);
        } else {
            task.run();
        }
    }

    private void send(Request request, Callback callback) {
        anet.channel.request.Request channelRequest = new anet.channel.request.Request(
                withQuery(request), request.getMethod(), request.getHeaders(), body(request),
                request.getConnectTimeout(), request.getReadTimeout());
        new RealChain(0, channelRequest, callback).proceed(channelRequest, callback);
    }

    private static String withQuery(Request request) {
        String url = request.getUrlString();
        if (url == null || !"GET".equals(request.getMethod()) || request.getParams() == null
                || request.getParams().isEmpty()) {
            return url;
        }
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + form(request.getParams(), request.getCharset());
    }

    private static byte[] body(Request request) {
        if (request.getBody() != null || "GET".equals(request.getMethod())) {
            return request.getBody();
        }
        List<Param> params = request.getParams();
        if (params == null || params.isEmpty()) {
            return null;
        }
        try {
            return form(params, request.getCharset()).getBytes(request.getCharset());
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    private static String form(List<Param> params, String charset) {
        StringBuilder out = new StringBuilder();
        for (Param param : params) {
            if (out.length() > 0) {
                out.append('&');
            }
            try {
                out.append(URLEncoder.encode(param.getKey(), charset)).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), charset));
            } catch (UnsupportedEncodingException e) {
                out.append(param.getKey()).append('=').append(param.getValue());
            }
        }
        return out.toString();
    }

    private static final class RealChain implements Interceptor.Chain {

        private final int index;
        private final anet.channel.request.Request request;
        private final Callback callback;

        RealChain(int index, anet.channel.request.Request request, Callback callback) {
            this.index = index;
            this.request = request;
            this.callback = callback;
        }

        @Override
        public anet.channel.request.Request request() {
            return request;
        }

        @Override
        public Callback callback() {
            return callback;
        }

        @Override
        public Future proceed(anet.channel.request.Request request, Callback callback) {
            if (index < InterceptorManager.getSize()) {
                return InterceptorManager.getInterceptor(index).intercept(new RealChain(index + 1, request, callback));
            }
            http(request, callback);
            return CompletableFuture.completedFuture(null);
        }
    }

    /** The request's URL moved to the host the property names, or null where it names none on this machine. */
    static URL target(String urlString) {
        String host = System.getProperty(HOST_PROPERTY);
        if (host == null || host.trim().isEmpty() || urlString == null) {
            return null;
        }
        try {
            URL base = new URL(host.contains("://") ? host.trim() : "http://" + host.trim());
            if (!InetAddress.getByName(base.getHost()).isLoopbackAddress()) {
                return null;
            }
            URL original = new URL(urlString.startsWith("//") ? "http:" + urlString : urlString);
            String file = original.getFile().isEmpty() ? "/" : original.getFile();
            return new URL(base.getProtocol(), base.getHost(), base.getPort(), file);
        } catch (IOException e) {
            return null;
        }
    }

    static void http(anet.channel.request.Request request, Callback callback) {
        URL url = target(request.getUrlString());
        if (url == null) {
            callback.onFinish(new DefaultFinishEvent(ERROR_NO_NETWORK, "no network: " + HOST_PROPERTY + " names no host on this machine"));
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(request.getMethod());
            connection.setConnectTimeout(Math.max(0, request.getConnectTimeout()));
            connection.setReadTimeout(Math.max(0, request.getReadTimeout()));
            // Redirects are never followed here and the request's getFollowRedirects() is not
            // read, whereas the network SDK follows a redirect when the request's setting allows
            // it.
            connection.setInstanceFollowRedirects(false);
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            byte[] body = request.getBodyBytes();
            if (body != null && !"GET".equals(request.getMethod())) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            callback.onResponseCode(code, connection.getHeaderFields());
            int total = connection.getContentLength();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    int index = 0;
                    int read;
                    while ((read = stream.read(buffer)) != -1) {
                        byte[] chunk = new byte[read];
                        System.arraycopy(buffer, 0, chunk, 0, read);
                        callback.onDataReceiveSize(index++, total, ByteArray.wrap(chunk));
                    }
                }
            }
            callback.onFinish(new DefaultFinishEvent(code));
        } catch (IOException e) {
            callback.onFinish(new DefaultFinishEvent(ERROR_EXCEPTION, String.valueOf(e)));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
