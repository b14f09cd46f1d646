package com.alibaba.triver.kit.api.model;

/**
 * Stand-in for the mini-app container's error of a page: its code, message, title, subtitle and
 * logo, the button's text, url and action, and whether the device was online.
 */
public class ErrorInfo {

    public enum buttonActionType {
        back, reload, openUrl
    }

    public String errorCode;
    public String errorMsg;
    public String errorTitle;
    public String errorSubTitle;
    public String errorLogo;
    public String buttonText;
    public String buttonUrl;
    public buttonActionType buttonAction;
    private boolean connected = true;

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
