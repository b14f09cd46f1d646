/*
 * Pluggable logging sink with info, debug and error levels, plus a flag telling whether logging is
 * on.
 */
package com.taobao.pha.core;

public interface ILogHandler {
    void logi(String msg);
    void logd(String msg);
    void logi(String tag, String msg);
    void loge(String msg);
    void loge(String tag, String msg);
    boolean loggable();
}
