package com.alibaba.ariver.tools.utils;

/**
 * Stand-in for the mini-app dev tools' device-id source: the id the tools report for this device.
 */
public interface RVToolsDeviceIdProvider {

    String getDeviceId();
}
