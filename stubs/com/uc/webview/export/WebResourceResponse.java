/** Stand-in for the UC web-view kernel's WebResourceResponse: a response a client gives instead of the network. */
package com.uc.webview.export;

import java.io.InputStream;
import java.util.Map;

public class WebResourceResponse {
    private String mimeType;
    private String encoding;
    private InputStream data;
    private Map<String, String> headers;
    private int status = 200;
    private String reason = "OK";

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }

    public WebResourceResponse(String mimeType, String encoding, int status, String reason, Map<String, String> headers, InputStream data) {
        this(mimeType, encoding, data);
        this.status = status;
        this.reason = reason;
        this.headers = headers;
    }

    public void setResponseHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public Map<String, String> getResponseHeaders() {
        return headers;
    }

    public void setStatusCodeAndReasonPhrase(int status, String reason) {
        this.status = status;
        this.reason = reason;
    }

    public String getMimeType() {
        return mimeType;
    }

    public InputStream getData() {
        return data;
    }

    android.webkit.WebResourceResponse toCore() {
        // Only the MIME type, encoding, body and headers reach Android's response here; the status
        // code and reason phrase set on this object are not carried over.
        android.webkit.WebResourceResponse r = new android.webkit.WebResourceResponse(mimeType, encoding, data);
        if (headers != null) r.setResponseHeaders(headers);
        return r;
    }
}
