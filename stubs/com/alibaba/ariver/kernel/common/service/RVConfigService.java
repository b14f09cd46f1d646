package com.alibaba.ariver.kernel.common.service;

/**
 * Stand-in for the mini-app runtime's remote config service: a value by key, or the default.
 */
public interface RVConfigService {

    String getConfig(String key, String defaultValue);
}
