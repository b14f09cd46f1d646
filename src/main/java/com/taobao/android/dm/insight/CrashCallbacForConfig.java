/*
 * When a Java crash is caught, rebuilds the recent-configuration string that DmInsight also pushes
 * as a native header. It returns that string under ConfigModule.HEADER_KEY, so the crash report
 * carries the updates that came just before the crash.
 */
package com.taobao.android.dm.insight;

import com.alibaba.motu.crashreporter.IUTCrashCaughtListener;
import com.taobao.android.dm.insight.module.ConfigModule;

import java.util.HashMap;
import java.util.Map;

public class CrashCallbacForConfig implements IUTCrashCaughtListener {

    @Override
    public Map<String, Object> onCrashCaught(Thread thread, Throwable throwable) {
        String value = "";
        // 只收集5秒内、最多20条的配置更新
        long now = System.currentTimeMillis();
        StringBuilder stringBuilder = new StringBuilder();
        int configModuleCount = DmInsight.getInstance().configModules.size();
        // Walks from newest to oldest and stops at the first entry that lacks a namespace or
        // version, is 5 seconds old or more, or would be the 21st. For example, with 30 entries i
        // runs from 29 down to 10 at most, giving 20 entries.
        for (int i = configModuleCount - 1; i >= 0; i--) {
            ConfigModule configModule = DmInsight.getInstance().configModules.get(i);
            if (configModule.namespace == null || configModule.namespaceVersion == null) {
                break;
            }
            if (now - configModule.timestamp >= 5000) {
                break;
            }
            if (configModuleCount - i >= 21) {
                break;
            }
            // Each entry becomes "bizType&namespace&version&timestamp^", e.g. "orange&ns&5&1000^".
            stringBuilder.append(configModule.bizType);
            stringBuilder.append("&");
            stringBuilder.append(configModule.namespace);
            stringBuilder.append("&");
            stringBuilder.append(configModule.namespaceVersion);
            stringBuilder.append("&");
            stringBuilder.append(configModule.timestamp);
            stringBuilder.append("^");
        }
        value = stringBuilder.toString();
        Map<String, Object> ret = new HashMap<>();
        ret.put(ConfigModule.HEADER_KEY, value);
        return ret;
    }
}
