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

    /** The request's address (one-letter form, as some callers write it). */
    public Url j() {
        return new Url(urlString);
    }

    /** A builder that starts from this request (one-letter form). */
    public Builder u() {
        return new Builder(this);
    }

    /** The request's address; h gives it as text. */
    public static class Url {
        private final String urlString;

        Url(String urlString) {
            this.urlString = urlString;
        }

        public String h() {
            return urlString == null ? "" : urlString;
        }
    }

    /** Makes a copy of a request with headers added: I and J set a header, K builds. */
    public static class Builder {
        private final Request from;
        private final Map<String, String> headers;

        Builder(Request from) {
            this.from = from;
            this.headers = new LinkedHashMap<>(from.headers);
        }

        public Builder I(String key, String value) {
            if (key != null && value != null) {
                headers.put(key, value);
            }
            return this;
        }

        public Builder J(String key, String value) {
            return I(key, value);
        }

        public Request K() {
            return new Request(from.urlString, from.method, headers, from.body, from.connectTimeout, from.readTimeout);
        }
    }
}
