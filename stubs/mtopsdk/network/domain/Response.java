/** Stand-in for the MTOP gateway SDK's network Response: the HTTP answer of one gateway call (code, headers, body, request). */
package mtopsdk.network.domain;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Response {

    public final Request request;
    public final int code;
    public final Map<String, List<String>> headers;
    public final ResponseBody body;

    private Response(Builder builder) {
        this.request = builder.request;
        this.code = builder.code;
        this.headers = builder.headers == null ? Collections.<String, List<String>>emptyMap() : builder.headers;
        this.body = builder.body;
    }

    public static class Builder {

        private Request request;
        private int code = -1;
        private Map<String, List<String>> headers;
        private ResponseBody body;

        public Builder request(Request request) {
            this.request = request;
            return this;
        }

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public Builder headers(Map<String, List<String>> headers) {
            this.headers = headers;
            return this;
        }

        public Builder body(ResponseBody body) {
            this.body = body;
            return this;
        }

        public Response build() {
            if (request == null) {
                throw new IllegalStateException("request == null");
            }
            return new Response(this);
        }
    }
}
