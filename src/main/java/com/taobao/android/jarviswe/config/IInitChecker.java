package com.taobao.android.jarviswe.config;

public interface IInitChecker {
    /**
     * 判断设备是否支持Jarvis引擎
     * 1. Android SDK版本不小于19
     * 2. 不在sdk黑名单中
     */
    boolean isDeviceSupported();

    /**
     * 是否启动Jarvis创建, 根据一些规则判断
     */
    boolean shouldLaunch();
}
