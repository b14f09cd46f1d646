/*
 * Shared constants that encode false and true as the integers 0 and 1.
 */
package com.taobao.windmill.bridge;

/**
 * 小程序和宿主的通信协议类
 */
public interface IWMLBridge {
    int FALSE = 0;
    int TRUE = 1;
}
