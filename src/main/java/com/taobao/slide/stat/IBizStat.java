package com.taobao.slide.stat;

/**
 * 业务统计接口，由外部实现执行真正的log操作
 */
public interface IBizStat {
    /**
     * 数据记录
     * @param data 统计数据
     */
    public void logStat(BizStatData data);
    /**
     * Event counterpart of logStat, taking the same data type.
     */
    public void logEvent(BizStatData data);
}
