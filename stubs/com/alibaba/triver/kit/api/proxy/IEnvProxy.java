package com.alibaba.triver.kit.api.proxy;

/**
 * Stand-in for the mini-app container's environment proxy: a host value by key (appName,
 * appGroup, appVersion ...).
 */
public interface IEnvProxy {

    String getEnvValue(String key);
}
