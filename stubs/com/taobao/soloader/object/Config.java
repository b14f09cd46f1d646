/**
 * Stand-in for the so-loader library's Config: the base of the loader's key-value configs. Holds
 * the default of each saved key (from SoLoaderConstants) and the wait time; subclasses keep the
 * values themselves.
 */
package com.taobao.soloader.object;

import com.taobao.soloader.SoLoaderConstants;
import com.taobao.soloader.SoSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Config {

    public static class ConfigDefaultValue {
        public final String key;
        public final String value;
        public final String defaultValue;

        public ConfigDefaultValue(String key, String value) {
            this.key = key;
            this.value = value;
            this.defaultValue = value;
        }
    }

    public final Map<String, ConfigDefaultValue> defaultValues = new HashMap<>();
    protected final Map<String, ConfigDefaultValue> defaultConfigs = defaultValues;
    private volatile long waitTime = SoLoaderConstants.defaultValue_so_wait_time;

    protected Config() {
        put(SoLoaderConstants.key_switch, SoLoaderConstants.default_enable_so_loader.select(true));
        put(SoLoaderConstants.key_ignore_local_config, SoLoaderConstants.default_ignore_local_config.select(true));
        put(SoLoaderConstants.key_so_wait_time, SoLoaderConstants.default_so_wait_time.select(true));
    }

    private void put(String key, String value) {
        defaultValues.put(key, new ConfigDefaultValue(key, value));
    }

    public abstract String getConfig(String key, String defaultValue);

    public abstract void setConfig(String key, String value);

    public abstract Map<String, SoSource> getSoSources();

    /** The library names stored under "names". */
    public List<String> getSoNames() {
        List<String> names = new ArrayList<>();
        String group = getConfig(SoLoaderConstants.key_so_names, "");
        if (group != null && !group.isEmpty()) {
            for (String name : group.split(SoLoaderConstants.soNameInterval)) {
                if (!name.isEmpty()) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    public void saveConfig(String key, String value) {
        setConfig(key, value);
    }

    public void setWaitTime(long waitTime) {
        this.waitTime = waitTime;
    }

    public long getWaitTime() {
        return waitTime;
    }

    public void release() {
    }
}
