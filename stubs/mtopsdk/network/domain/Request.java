/** Stand-in for the MTOP gateway SDK's network Request: the HTTP request of one gateway call (URL, method, headers, body). */
package mtopsdk.network.domain;

import java.util.Collections;
import java.util.Map;

public class Request {

    public final String url;
    public final String method;
    public final Map<String, String> headers;
    public final RequestBody body;

    public Request(String url, String method, Map<String, String> headers, RequestBody body) {
        this.url = url;
        this.method = method == null ? "GET" : method;
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
        this.body = body;
    }
}
