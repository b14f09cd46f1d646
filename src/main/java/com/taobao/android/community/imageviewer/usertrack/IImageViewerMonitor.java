package com.taobao.android.community.imageviewer.usertrack;

/**
 * A screen of the image viewer that reports how its steps went.
 */
public interface IImageViewerMonitor {
    void commitSuccessWithModule(String module, String point, String message);

    void commitFailWithModule(String module, String point, String errorCode, String msg);
}
