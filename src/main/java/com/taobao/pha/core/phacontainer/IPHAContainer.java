package com.taobao.pha.core.phacontainer;

import android.net.Uri;

/**
 * PHA容器接口
 * 容器可以实现该接口，供插件调用
 */
public interface IPHAContainer {

    /**
     * 获取容器当前页面的Uri
     * @return Uri
     */
    Uri getPageUri();

    /**
     * 发起一个JS调用
     * @param js
     */
    void callJS(Object js);

    /**
     * 执行一段JavaScript
     * @param js
     */
    void evaluateJavaScript(String js);
}
