package com.taobao.taopai.business.edit.template;

import java.util.HashMap;

/**
 * 组件内改变自身后，通过此接口通知外部
 *
 */
public interface ITemplateTrackCallback {

    /**
     * 点击事件
     *
     * @param controlName
     *         操作名
     * @param args
     *         操作附加参数
     */
    public void onClickEvent(String controlName, HashMap<String, String> args);

    /**
     * 曝光事件
     *
     * @param controlName
     *         操作名
     * @param args
     *         操作附加参数
     */
    public void onExposeEvent(String controlName, HashMap<String, String> args);

}
