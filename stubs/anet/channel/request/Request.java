/** Stand-in for the network SDK's channel-level Request: the request as interceptors see it (URL, host, method, headers, body). */
package anet.channel.request;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request {

    private final String urlString;
    private final String method;
    private final Map<String, String> headers;
    private final byte[] body;
    private final int connectTimeout;
    private final int readTimeout;

    public Request(String urlString, String method, Map<String, String> headers, byte[] body,
                   int connectTimeout, int readTimeout) {
        this.urlString = urlString;
        this.method = method == null ? "GET" : method;
        this.headers = headers == null ? new LinkedHashMap<String, String>() : new LinkedHashMap<>(headers);
        this.body = body;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public String getUrlString() {
        return urlString;
    }

    public URL getUrl() {
        try {
            return new URL(urlString);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public String getHost() {
        URL url = getUrl();
        return url == null ? null : url.getHost();
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return Collections.unmodifiableMap(headers);
    }

    public byte[] getBodyBytes() {
        return body;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }
}
