/*
 * Central singleton that wires configuration tracking together. init sets the crash listener,
 * declares the metrics and installs ConfigCallback as the global configuration listener. After
 * that, each update flows through submitModule, which counts it and appends it to configModules.
 * Every append rebuilds a summary of the newest entries and pushes it to the crash reporter as a
 * native header, while CrashCallbacForConfig reads the same list when a crash is caught.
 */
package com.taobao.android.dm.insight;

import com.alibaba.motu.crashreporter.IUTCrashCaughtListener;
import com.alibaba.motu.crashreporter.MotuCrashReporter;
import com.taobao.android.dm.insight.module.ConfigModule;
import com.taobao.orange.ConfigCenter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DmInsight {

    private ConfigCallback configCallback = new ConfigCallback();
    private ConfigCounter configCounter = new ConfigCounter();

    /**
     * Grows by one per recorded update and is not trimmed here; the copy-on-write list lets the
     * crash listener read it while another thread appends.
     */
    public List<ConfigModule> configModules = new CopyOnWriteArrayList<>();
    private void recordConfig(ConfigModule configModule) {
        configModules.add(configModule);
        buildConfigStr();
    }

    private void buildConfigStr() {

        String value = "";
        // 只收集5秒内、最多20条的配置更新
        long now = System.currentTimeMillis();
        StringBuilder stringBuilder = new StringBuilder();
        int configModuleCount = configModules.size();
        for (int i = configModuleCount - 1; i >= 0; i--) {
            ConfigModule configModule = configModules.get(i);
            if (configModule.namespace == null || configModule.namespaceVersion == null) {
                break;
            }
            if (now - configModule.timestamp >= 5000) {
                break;
            }
            // Caps the summary at 20 entries.
            if (configModuleCount - i >= 21) {
                break;
            }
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

        // The header is replaced on every append, so its 5-second window is measured at the time
        // of the latest update, not at crash time.
        MotuCrashReporter.getInstance().addNativeHeaderInfo(ConfigModule.HEADER_KEY, value);
    }

    private static class InstanceHolder {
        private static DmInsight instance = new DmInsight();
    }

    public static synchronized DmInsight getInstance() {
        return InstanceHolder.instance;
    }

    public void submitModule(ConfigModule configModule) {
        try {
            // Counting comes before recording, so if the commit throws, the module is not
            // recorded; any failure is swallowed.
            configCounter.commitConfigUpdate(configModule);
            recordConfig(configModule);
        } catch (Throwable e) {

        }
    }

    public void init() {
        IUTCrashCaughtListener crashCaughtListener = new CrashCallbacForConfig();
        MotuCrashReporter.getInstance().setCrashCaughtListener(crashCaughtListener);
        configCounter.registerMetrics();
        ConfigCenter.getInstance().setGlobalListener(configCallback);
    }

    private DmInsight() {
    }
}
