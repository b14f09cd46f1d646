/*
 * Serves grouped key-value configuration from OrangeConfig, backed by a local per-group map that
 * is filled only when Orange reports an update for that group. The first read of an uncached group
 * registers a caching listener and reads straight from Orange. Later reads use the cached map once
 * an update has arrived. Callers can also attach their own listeners, which are kept by name so
 * they can be removed.
 */
package com.alibaba.triver.kit.alibaba.proxy;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.taobao.orange.OConfigListener;
import com.taobao.orange.OrangeConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ConfigProxy implements IConfigProxy {

    /**
     * Maps a group name to its latest full config map. It is written only from update callbacks,
     * so a group stays uncached until its first update.
     */
    private Map<String, Map<String, String>> groupConfigs = Collections.synchronizedMap(new HashMap<String, Map<String, String>>());

    private volatile Map<String, OConfigListener> groupListeners = new HashMap<>();

    private volatile Map<String, OConfigListener> nameListeners = new HashMap<>();

    private void registerGroupListener(String group) {
        if (!groupListeners.containsKey(group)) {
            // The lock is on the class, so it is shared by every instance. The second check stops
            // two threads that both passed the first one from registering a group twice.
            synchronized (ConfigProxy.class) {
                if (!groupListeners.containsKey(group)) {
                    OConfigListener configListener = new OConfigListener() {
                        @Override
                        public void onConfigUpdate(String s, Map<String, String> map) {
                            // The map passed to the callback is ignored and the whole group is
                            // fetched again. A null result leaves the previous cached map in
                            // place.
                            Map<String, String> configsFromOrange = OrangeConfig.getInstance().getConfigs(s);
                            if (configsFromOrange != null) {
                                groupConfigs.put(s, configsFromOrange);
                            }
                        }
                    };
                    groupListeners.put(group, configListener);
                    OrangeConfig.getInstance().registerListener(new String[] {group}, configListener, true);
                }
            }
        }
    }

    @Override
    public Map<String, String> getConfigsByGroup(String group) {
        try {
            if (TextUtils.isEmpty(group)) {
                return null;
            }
            Map<String, String> configs = null;
            // A cached group returns the cached map itself, so the defaults added below are
            // written into the cache.
            if (groupConfigs.containsKey(group)) {
                configs = groupConfigs.get(group);
            } else {
                // On a miss the listener is registered first and Orange is then read directly.
                // That result is not stored here.
                registerGroupListener(group);
                if (OrangeConfig.getInstance().getConfigs(group) != null){
                    configs = OrangeConfig.getInstance().getConfigs(group);
                }
            }
            if (configs == null) {
                configs = new HashMap<>();
            }
            // Only this group gets defaults. For example, an uncached group with no Orange data
            // returns {footprint_enable=true, favor_enable=true}, while an explicit "false" is
            // kept.
            if (TextUtils.equals(group, "group_windmill_common")) {
                if (!configs.containsKey("footprint_enable")) {
                    configs.put("footprint_enable", "true");
                }
                if (!configs.containsKey("favor_enable")) {
                    configs.put("favor_enable", "true");
                }
            }
            return configs;
        } catch (Throwable throwable) {
            RVLogger.e("Triver:ConfigProxy", "getConfigsByGroup error:" + group, throwable);
        }
        return new HashMap<>();
    }

    @Override
    public String getConfigsByGroupAndName(String group, String name, String defaultValue) {
        try {
            // An empty group or name gives an empty string, not defaultValue.
            if (TextUtils.isEmpty(group) || TextUtils.isEmpty(name)) {
                return "";
            }
            if (groupConfigs.containsKey(group)) {
                Map<String, String> configs = groupConfigs.get(group);
                // For a cached group the answer never comes from Orange: a present key returns its
                // stored value and an absent key returns defaultValue.
                if (configs.containsKey(name)) {
                    return configs.get(name);
                } else {
                    return defaultValue;
                }

            } else {
                registerGroupListener(group);
                return OrangeConfig.getInstance().getConfig(group, name, defaultValue);
            }
        } catch (Throwable throwable) {
            RVLogger.e("Triver:ConfigProxy", "getConfigsByGroupAndName error:" + name, throwable);
        }
        return "";
    }

    @Override
    public String getCustomConfigsByGroup(String group) {
        try {
            if (TextUtils.isEmpty(group)) {
                return null;
            }
            // No listener is registered and nothing is cached here. Errors and empty groups both
            // give null.
            return OrangeConfig.getInstance().getCustomConfig(group, null);
        } catch (Throwable throwable) {
            RVLogger.e("Triver:ConfigProxy", "getConfigsByGroup error:" + group, throwable);
        }
        return null;
    }

    @Override
    public void registerListener(final String name, final IConfigProxy.ConfigListener listener) {
        OConfigListener oConfigListener = new OConfigListener() {
            @Override
            public void onConfigUpdate(String group, Map<String, String> map) {
                // Only updates for the registered name are forwarded, with the group's configs
                // fetched again. A null listener is tolerated.
                if (group.equals(name)) {
                    Map<String, String> configsFromOrange = OrangeConfig.getInstance().getConfigs(name);
                    if (listener != null) {
                        listener.onConfigUpdate(configsFromOrange);
                    }
                }
            }
        };
        // A later registration under the same name replaces the stored wrapper.
        nameListeners.put(name, oConfigListener);
        OrangeConfig.getInstance().registerListener(new String[] {name}, oConfigListener, true);
    }

    @Override
    public void unregisterListener(String group, ConfigListener listener) {
        // The wrapper is looked up by group alone and removed before Orange is asked to drop it.
        OConfigListener oConfigListener = nameListeners.remove(group);
        OrangeConfig.getInstance().unregisterListener(new String[] {group}, oConfigListener);
    }
}
