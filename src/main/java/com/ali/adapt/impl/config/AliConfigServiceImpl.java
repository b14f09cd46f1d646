/*
 * Reads string values from Orange config groups and relays group updates to a listener. On each
 * update of the registered group, registerListener re-reads its one key with a null default and
 * passes group, key and value on, whatever groupName or isFromCache say.
 */
package com.ali.adapt.impl.config;

import com.ali.adapt.api.config.AliConfigService;
import com.ali.adapt.api.config.OnConfigChangeListener;
import com.taobao.orange.OrangeConfigListenerV1;
import com.taobao.orange.OrangeConfigLocal;

import java.util.Map;

public class AliConfigServiceImpl implements AliConfigService {
    public void registerListener(final String group, final String key, final OnConfigChangeListener listener) {
        OrangeConfigLocal.getInstance().registerListener(new String[]{group}, new OrangeConfigListenerV1() {
            public void onConfigUpdate(String groupName, boolean isFromCache) {
                listener.onConfigChanged(group, key, OrangeConfigLocal.getInstance().getConfig(group, key, null));
            }
        });
    }

    public String get(String group, String key) {
        Map<String, String> configMap = OrangeConfigLocal.getInstance().getConfigs(group);
        // A null map for the group gives null, and so does a key missing from a present map.
        if (configMap == null) {
            return null;
        }
        return configMap.get(key);
    }
}
