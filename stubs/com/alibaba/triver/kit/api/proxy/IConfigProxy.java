package com.alibaba.triver.kit.api.proxy;

/**
 * Stand-in for the mini-app container's config proxy: a remote config value by group and name,
 * or the default.
 */
public interface IConfigProxy {

    String getConfigsByGroupAndName(String group, String name, String defaultValue);
}
