package com.alibaba.triver.kit.api.proxy;

import java.util.Map;

/**
 * Stand-in for the mini-app container's config proxy: a remote config value by group and name,
 * or the default; a whole group or its custom config text; and listeners told when a group
 * changes (added and taken off).
 */
public interface IConfigProxy {

    String getConfigsByGroupAndName(String group, String name, String defaultValue);

    Map<String, String> getConfigsByGroup(String group);

    void registerListener(String group, ConfigListener listener);

    void unregisterListener(String group, ConfigListener listener);

    String getCustomConfigsByGroup(String group);

    /** Told the group's new values when the group changes. */
    interface ConfigListener {
        void onConfigUpdate(Map<String, String> configs);
    }
}
