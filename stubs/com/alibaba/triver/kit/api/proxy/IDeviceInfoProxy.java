package com.alibaba.triver.kit.api.proxy;

/**
 * Stand-in for the mini-app container's device-info proxy: the host's device grade and score.
 */
public interface IDeviceInfoProxy {

    int getDeviceLevel();

    int getDeviceScore();
}
