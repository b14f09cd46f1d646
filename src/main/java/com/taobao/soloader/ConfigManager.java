/*
 * Singleton that holds the Application, chooses between a remote and a local native-library
 * config, and keeps a map of so sources plus a list of so names built from the chosen config. init
 * stores the Application and queues loadConfigs, the switch check and refreshSources on one
 * single-thread executor, so that work and any later updateRemoteConfig task run one at a time in
 * the order they were queued. The path helpers build cache, so and test directories from the app
 * cache dir, version name and CPU ABI.
 */
package com.taobao.soloader;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taobao.soloader.impl.config.LocalConfig;
import com.taobao.soloader.impl.config.RemoteConfig;
import com.taobao.soloader.object.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static com.taobao.soloader.SoLoaderConstants.false_value;
import static com.taobao.soloader.SoLoaderConstants.key_ignore_local_config;
import static com.taobao.soloader.SoLoaderConstants.key_switch;
import static com.taobao.soloader.SoLoaderConstants.soDirName;
import static com.taobao.soloader.SoLoaderConstants.soTestSrcDir;
import static com.taobao.soloader.SoLoaderConstants.soTestSwitchFileName;
import static com.taobao.soloader.SoLoaderConstants.true_value;

public class ConfigManager {
    private static ConfigManager instance;
    /**
     * Static, so the debuggable flag is read once and then reused for the life of the process.
     */
    private static Boolean debuggable;

    private ConfigManager() {
        new CopyOnWriteArrayList<>();
        new CopyOnWriteArrayList<>();
        // Tasks run one after another, so loadConfigs always finishes before refreshSources, and
        // updateSources never runs in two tasks at once.
        executor = Executors.newSingleThreadExecutor();
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    private Application application;
    private String cacheDirPath = null;
    private String versionName = null;
    private String soDirPath = null;
    private final ConcurrentHashMap<String, SoSource> soSourceMap = new ConcurrentHashMap<>();
    /**
     * A plain list, which works here because in this class it is only changed by tasks on the
     * executor thread.
     */
    private final List<String> soNameList = new ArrayList<>();
    private final ExecutorService executor;
    private RemoteConfig remoteConfig;
    private LocalConfig localConfig;


    /**
     * If the remote config says to ignore local config, this clears localConfig and returns before
     * a new one is created. localConfig is then null, so shouldUseRemoteConfig() stays true and
     * soNameList is not filled here.
     */
    private void loadConfigs() {
        remoteConfig = new RemoteConfig(application);
        String ignoreLocalConfigStr = remoteConfig.getConfig(key_ignore_local_config, false_value);
        if (true_value.equals(ignoreLocalConfigStr)) {
            localConfig = null;
            return;
        }
        localConfig = new LocalConfig(new File(soTestSwitchFileName));
        // Local config is used only when it exists and is enabled; otherwise the remote one is
        // used.
        Config config = shouldUseRemoteConfig() ? remoteConfig : localConfig;
        List<String> soList = config.getSoNames();
        if (soList != null && !soList.isEmpty()) {
            // Adds to whatever soNameList already holds; if the switch is on, updateSources later
            // replaces the list with the source keys.
            soNameList.addAll(soList);
        }
    }

    private void refreshSources() {
        // Reached only after isSwitchOn returned true, so the chosen config is not null here.
        updateSources((shouldUseRemoteConfig() ? remoteConfig : localConfig).getSoSources());
    }

    private void updateSources(final Map<String, SoSource> sources) {
        // A null map leaves the current map and list unchanged, while an empty map clears both.
        if (sources == null) return;
        soSourceMap.clear();
        // The map and the list are cleared together and refilled in the same loop, so the names
        // always equal the map's keys.
        soNameList.clear();
        if (!sources.isEmpty()) {
            for (Map.Entry<String, SoSource> item : sources.entrySet()) {
                String key = item.getKey();
                soSourceMap.put(key, item.getValue());
                soNameList.add(item.getKey());
            }
        }
    }

    public void execute(Runnable runnable) {
        if (runnable != null)
            executor.execute(runnable);
    }


    public Application getApplication() {
        return application;
    }

    /**
     * 获得版本名
     *
     * @return java.lang.String
     */
    public String getVersionName() {
        // The result is cached after the first non-empty read; the "1" fallback is not cached, so
        // the next call tries again.
        if (TextUtils.isEmpty(versionName)) {
            if (null != application) {
                try {
                    versionName = application.getPackageManager().getPackageInfo(application.getPackageName(),
                            0).versionName;
                } catch (Exception e) {
                    return "1";
                }
            }
        }
        return versionName;
    }

    public String getCacheDirPath() {
        try {
            // Cached after the first success; if a Throwable is caught, "" is returned and nothing
            // is stored.
            if (TextUtils.isEmpty(cacheDirPath) && application != null) {
                File cacheDir = application.getCacheDir();
                if (null != cacheDir) {
                    cacheDirPath = cacheDir.getAbsolutePath();
                }
            }
            return cacheDirPath;
        } catch (Throwable e) {
            return "";
        }
    }


    public String getSoDirPath() {
        try {
            String tempCacheDirPath = getCacheDirPath();
            if (TextUtils.isEmpty(tempCacheDirPath)) return null;
            if (TextUtils.isEmpty(soDirPath) && !TextUtils.isEmpty(tempCacheDirPath)) {
                // For example, with cache dir /c, version 2.0 and ABI arm64-v8a, this gives
                // /c/<soDirName>/2.0/arm64-v8a.
                String tempSoCacheDirPath = soDirName + File.separator + getVersionName() + File.separator + SoLoaderUtils.getCpuAbi();
                File tempSoDir = new File(tempCacheDirPath, tempSoCacheDirPath);
                // If the directory can't be made, null is returned and nothing is cached, so the
                // next call tries again.
                if (!SoLoaderUtils.ensureDirectory(tempSoDir)) return null;
                soDirPath = tempSoDir.getAbsolutePath();
            }
            return soDirPath;
        } catch (Throwable ignored) {
        }
        return null;
    }

    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public String getSoFilePath(String version, String name) {
        try {
            if (application == null) return null;
            String tempCacheDirPath = getCacheDirPath();
            if (TextUtils.isEmpty(tempCacheDirPath)) return null;
            // Nothing is cached here: each call rebuilds cacheDir/<soDirName>/version/name and
            // ensures that it exists.
            String subDir = soDirName + File.separator + version + File.separator + name;
            File file = new File(tempCacheDirPath, subDir);
            if (!SoLoaderUtils.ensureDirectory(file)) return null;
            return file.getAbsolutePath();
        } catch (Throwable ignored) {
        }
        return null;
    }

    public String getTestSoDirPath() {
        //测试目录下的SO文件
        File soFilePath = new File(soTestSrcDir, SoLoaderUtils.getCpuAbi());
        if (!SoLoaderUtils.ensureDirectory(soFilePath)) return null;
        return soFilePath.getAbsolutePath();
    }

    public void init(Application application) {
        this.application = application;
        LogUtils.logInfo("soloader init");
        // init returns at once; the configs and sources are ready only after this task has run.
        // When the switch is off, soSourceMap keeps whatever it held before.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                loadConfigs();
                if (!isSwitchOn()) return;
                refreshSources();
                LogUtils.logDebug("init config ready :" + soSourceMap.size());
            }
        });

    }

    public boolean isDebuggable() {
        if (application == null) return false;
        if (debuggable == null) {
            try {
                // Tests the FLAG_DEBUGGABLE bit in the manifest flags.
                debuggable = (0 != (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
            } catch (Exception ex) {
                debuggable = false;
            }
        }
        return debuggable;
    }

    public void updateRemoteConfig(final JSONObject updateDataRoot) {
        // application is set only by init, and init queues the task that assigns remoteConfig;
        // this task runs after that one on the serial executor, so remoteConfig is set by then.
        if (application == null) {
            LogUtils.logError("mApp is null cause not initialized");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, SoSource> soSources = remoteConfig.parseUpdateResponse(updateDataRoot);
                updateSources(soSources);
            }
        });
    }

    public void restart() {
        if (application == null) return;
        // Runs the whole init task again, which creates a new RemoteConfig and LocalConfig.
        init(application);
    }

    public boolean shouldUseRemoteConfig() {
        return localConfig == null || !localConfig.isLocalConfigEnabled();
    }

    public boolean isSwitchOn() {
        Config config = shouldUseRemoteConfig() ? remoteConfig : localConfig;
        if (config == null) return false;
        // Uses the config's own default for the switch key if it has one, and false_value if not.
        Config.ConfigDefaultValue defaultValue = config.defaultValues.get(key_switch);
        String switchValue = config.getConfig(key_switch, defaultValue != null ? defaultValue.value : false_value);
        // Saves the resolved value back into the chosen config.
        config.saveConfig(key_switch, switchValue);
        // Only the text "true", in any letter case, gives true; any other value gives false.
        return Boolean.parseBoolean(switchValue);
    }
}
