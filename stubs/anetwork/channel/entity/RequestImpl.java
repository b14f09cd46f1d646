/** Stand-in for the network SDK's RequestImpl: a plain HTTP request (GET unless set). */
package anetwork.channel.entity;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import anetwork.channel.Param;
import anetwork.channel.Request;

public class RequestImpl implements Request {

    private final String url;
    private String method = "GET";
    private final Map<String, String> headers = new LinkedHashMap<>();
    private List<Param> params = new ArrayList<>();
    private byte[] body;
    private int connectTimeout = 15000;
    private int readTimeout = 15000;
    private boolean followRedirects = true;
    private String bizId;
    private String charset = "UTF-8";

    public RequestImpl(String url) {
        this.url = url;
    }

    public RequestImpl(URL url) {
        this.url = url == null ? null : url.toString();
    }

    @Override
    public String getUrlString() {
        return url;
    }

    @Override
    public String getMethod() {
        return method;
    }

    @Override
    public void setMethod(String method) {
        if (method != null) {
            this.method = method.toUpperCase();
        }
    }

    @Override
    public void addHeader(String name, String value) {
        if (name != null && value != null) {
            headers.put(name, value);
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public List<Param> getParams() {
        return params;
    }

    @Override
    public void setParams(List<Param> params) {
        this.params = params == null ? new ArrayList<Param>() : params;
    }

    @Override
    public byte[] getBody() {
        return body;
    }

    @Override
    public void setBody(byte[] body) {
        this.body = body;
    }

    @Override
    public int getConnectTimeout() {
        return connectTimeout;
    }

    @Override
    public void setConnectTimeout(int timeout) {
        this.connectTimeout = timeout;
    }

    @Override
    public int getReadTimeout() {
        return readTimeout;
    }

    @Override
    public void setReadTimeout(int timeout) {
        this.readTimeout = timeout;
    }

    @Override
    public boolean getFollowRedirects() {
        return followRedirects;
    }

    @Override
    public void setFollowRedirects(boolean follow) {
        this.followRedirects = follow;
    }

    @Override
    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    @Override
    public void setCharset(String charset) {
        this.charset = charset;
    }

    @Override
    public String getCharset() {
        return charset;
    }
}
