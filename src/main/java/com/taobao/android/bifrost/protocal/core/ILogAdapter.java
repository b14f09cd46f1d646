/*
 * Logging hooks for debug and error text, each tagged with a namespace.
 */
package com.taobao.android.bifrost.protocal.core;

public interface ILogAdapter extends IBaseAdapter {

    /**
     * 日志输出
     * @param namespace
     * @param text
     */
    public void d(String namespace, String text);

    public void e(String namespace, String text);

}
