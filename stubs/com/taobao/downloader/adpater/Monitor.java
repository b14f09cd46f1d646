package com.taobao.downloader.adpater;

/** Stand-in for the downloader's Monitor adapter: told of each download's success or failure. */
public interface Monitor {
    void monitorSuccess(String module, String point, String arg);

    void monitorFail(String module, String point, String arg, String errorCode, String errorMsg);
}
