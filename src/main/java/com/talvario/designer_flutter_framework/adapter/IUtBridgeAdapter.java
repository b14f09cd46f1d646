package com.talvario.designer_flutter_framework.adapter;

import java.util.Map;

/**
 * @className: IUtBridgeAdapter
 */
public interface IUtBridgeAdapter {
    /**
     * 页面埋点
     * @param activity 页面
     * @param pageName 前端页面名称
     * @param enter true: 进入页面；false: 进入新页面时当前页面销毁
     * @param spm 当前页面的整体的spm标识
     * @param extra 业务参数(附加业务需要的自定义字段，须为 String,String 类型的Map)
     */
    void pageEventTrack(Object activity, String pageName, boolean enter, String spm, Map<String, String> extra);

    /**
     * 自定义事件埋点
     * @param pageName 前端页面名称
     * @param clickEvent 事件名称
     * @param extra 业务参数(附加业务需要的自定义字段，须为 String,String 类型的Map)
     */
    void clickEventTrack(String pageName, String clickEvent, Map<String, String> extra);
}
