/*
 * Holds the parameters of one HTTP prefetch request, namely url, headers, method, body, timeout
 * and data type, together with the page it was made for. The nested data class defines value
 * equality and hashing, so two separately built parameter sets with the same values compare equal
 * and hash alike. Byte-array bodies are compared and hashed by content. The page is kept on the
 * wrapper, outside the data, so it plays no part in equality.
 */
package com.alibaba.triver.prefetch.http;

import androidx.annotation.NonNull;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.triver.prefetch.core.IPrefetchOption;

import java.util.Arrays;

public class HttpPrefetchOption implements IPrefetchOption<HttpPrefetchOption.HttpPrefetchOptionData> {
    private HttpPrefetchOptionData data;

    private Page page;

    private HttpPrefetchOption(@NonNull HttpPrefetchOptionData data) {
        this.data = data;
    }

    /**
     * The constructor is private, so this factory is the only way to build an option; it attaches
     * the page after construction.
     */
    public static HttpPrefetchOption create(HttpPrefetchOptionData data, Page page) {
        HttpPrefetchOption option = new HttpPrefetchOption(data);
        option.page = page;
        return option;
    }

    public Page getPage() {
        return page;
    }

    @Override
    public HttpPrefetchOptionData getData() {
        return data;
    }

    public static class HttpPrefetchOptionData {
        private String url;

        private Object headers;

        private String method;

        private Object body;

        private int timeout;

        private String dataType;

        /**
         * Null-safe comparison: both null gives true through ==, and only the first being null
         * gives false. Example: two separate arrays {1,2} give true, while an array compared with
         * a String gives false.
         */
        private static boolean valuesEqual(Object first, Object second) {
            if (first == second) {
                return true;
            } else if (first == null) {
                return false;
            } else {
                // Arrays inherit identity equals, so byte[] values must be compared with
                // Arrays.equals to match by content.
                if (first instanceof byte[]) {
                    if (second instanceof byte[]) {
                        byte[] bytes1 = (byte[]) first;
                        byte[] bytes2 = (byte[]) second;
                        if (Arrays.equals(bytes1, bytes2)) {
                            return true;
                        }
                    }
                    return false;
                }
                // Any other type defers to the first value's own equals.
                return first.equals(second);
            }
        }

        public String getUrl() {
            return url;
        }

        public void setBody(Object body) {
            this.body = body;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public void setHeaders(Object headers) {
            this.headers = headers;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (other != null && HttpPrefetchOptionData.class == other.getClass()) {
                HttpPrefetchOptionData that = (HttpPrefetchOptionData) other;
                // The int timeout is compared first; the other fields follow through the null-safe
                // helper.
                if (this.timeout != that.timeout) {
                    return false;
                } else {
                    if (!valuesEqual(headers, that.headers)) {
                        return false;
                    } else if (!valuesEqual(url, that.url)) {
                        return false;
                    } else if (!valuesEqual(method, that.method)) {
                        return false;
                    } else if (!valuesEqual(dataType, that.dataType)) {
                        return false;
                    } else {
                        return valuesEqual(body, that.body);
                    }
                }
            } else {
                return false;
            }
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int hashCode() {
            // Keeps hashCode consistent with equals: the same fields are combined with the usual
            // 31 multiplier, and a byte[] body is hashed by content, so equal arrays give equal
            // hashes.
            int result = this.url != null ? this.url.hashCode() : 0;
            result = 31 * result + (headers != null ? headers.hashCode() : 0);
            result = 31 * result + (method != null ? method.hashCode() : 0);
            int bodyHash;
            if (body instanceof byte[]) {
                bodyHash = Arrays.hashCode((byte[]) body);
            } else {
                bodyHash = (body != null ? body.hashCode() : 0);
            }
            result = 31 * result + bodyHash;
            // Timeout is added as its int value with no further hashing.
            result = 31 * result + timeout;
            result = 31 * result + (dataType != null ? dataType.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            // The body is printed under the label "data", while every other field uses its own
            // name.
            return "HttpPrefetchOptionData{" +
                    "url='" + url + '\'' +
                    ", headers=" + headers +
                    ", method='" + method + '\'' +
                    ", data=" + body +
                    ", timeout=" + timeout +
                    ", dataType='" + dataType + '\'' +
                    '}';
        }
    }
}
