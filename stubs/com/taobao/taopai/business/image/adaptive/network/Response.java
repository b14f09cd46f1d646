package com.taobao.taopai.business.image.adaptive.network;

/** Stand-in for the video SDK's network Response: status code, error code and message, and the body as text. */
public class Response {
    private int statusCode;
    private String errorCode;
    private String errorMsg;
    private String data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /** The host's short names of the setters: body text (a), error code (b), message (c), status code (d). */
    public void a(String data) {
        setData(data);
    }

    public void b(String errorCode) {
        setErrorCode(errorCode);
    }

    public void c(String errorMsg) {
        setErrorMsg(errorMsg);
    }

    public void d(int statusCode) {
        setStatusCode(statusCode);
    }
}
