package com.taobao.android.ultron;

/**
 * 用户自定义埋点接口
 */
public interface IUserTrack {

    /**
     * 外部控制 userTrack 的参数传递
     *
     * @param pageName    页面名字
     * @param eventId     自定义事件ID
     * @param eventName   自定义事件名称
     * @param metrics     metrics
     * @param dimensions  dimensions
     * @param args        其他参数，[key,value, key2,value2]
     */
    void track(String pageName, String eventId, String eventName, String metrics, String dimensions, String[] args);
}
