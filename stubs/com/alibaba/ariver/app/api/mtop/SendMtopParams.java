package com.alibaba.ariver.app.api.mtop;

/**
 * Stand-in for the mini-app runtime's parameters of one gateway call sent for a mini app: the API
 * name and version (the program's files only name the type).
 */
public class SendMtopParams {

    public String api;
    public String version;

    /** The call's version under the other version's name, whether it needs the user signed in, its data and headers, and the app it is sent for. */
    public String v;
    public boolean needLogin;
    public final java.util.Map<String, Object> data = new java.util.HashMap<>();
    public java.util.Map<String, String> headers;
    public String appId;
    public android.os.Bundle startParams;

    public SendMtopParams(String appId, android.os.Bundle startParams) {
        this.appId = appId;
        this.startParams = startParams;
    }

    public void addData(String key, Object value) {
        data.put(key, value);
    }

    public void setHeaders(java.util.Map<String, String> headers) {
        this.headers = headers;
    }
}
