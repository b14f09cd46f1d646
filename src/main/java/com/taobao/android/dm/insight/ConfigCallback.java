/*
 * Turns each pushed configuration update into a ConfigModule tagged "orange" and hands it to the
 * DmInsight singleton, which counts and records it.
 */
package com.taobao.android.dm.insight;

import com.taobao.android.dm.insight.module.ConfigModule;
import com.taobao.orange.OConfigListener;

import java.util.Map;

public class ConfigCallback implements OConfigListener {
    /**
     * 接收到配置更新
     *
     * @param namespace 下发配置的namespace
     * @param data      下发配置内容
     */
    @Override
    public void onConfigUpdate(String namespace, Map<String, String> data) {
        // The update is dropped silently unless both the namespace and the data map are non-null.
        if (namespace != null && data != null) {
            ConfigModule configModule = new ConfigModule();
            configModule.bizType = "orange";
            configModule.namespace = namespace;
            // If the data has no "configVersion" key the version stays null, and the crash-header
            // scan stops when it reaches this entry.
            configModule.namespaceVersion = data.get("configVersion");
            DmInsight.getInstance().submitModule(configModule);
        }
    }
}
