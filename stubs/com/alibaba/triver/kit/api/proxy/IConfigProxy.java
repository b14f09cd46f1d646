package com.alibaba.triver.kit.api.proxy;

import java.util.Map;

/**
 * Stand-in for the mini-app container's config proxy: a remote config value by group and name,
 * or the default; a whole group; and listeners told when a group changes.
 */
public interface IConfigProxy {

    String getConfigsByGroupAndName(String group, String name, String defaultValue);

    Map<String, String> getConfigsByGroup(String group);

    void registerListener(String group, ConfigListener listener);

    /** Told the group's new values when the group changes. */
    interface ConfigListener {
        void onConfigUpdate(Map<String, String> configs);
    }
}
