/*
 * Loads an optional properties file and serves its keys as configuration, falling back to the
 * caller's default when the file is missing or cannot be read. getSoSources turns the
 * comma-separated "names" key into copy-based sources for the matching .so files that exist in the
 * test so directory. Local config counts as enabled only when a loaded file sets
 * ignore_local_config to something Boolean.parseBoolean does not read as true.
 */
package com.taobao.soloader.impl.config;

import android.text.TextUtils;

import com.taobao.soloader.ConfigManager;
import com.taobao.soloader.LogUtils;
import com.taobao.soloader.SoLoaderUtils;
import com.taobao.soloader.SoSource;
import com.taobao.soloader.impl.sosource.CopyFileSoSource;
import com.taobao.soloader.object.Config;

import java.io.File;
import java.io.FileInputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class LocalConfig extends Config {
    private final Properties properties;
    /**
     * Stays true when no file was loaded or the key is absent, so local config is off by default.
     */
    private boolean ignoreLocalConfig = true;

    public LocalConfig(File localConfigFile) {
        Properties properties = null;
        if (localConfigFile == null || !localConfigFile.exists()) {
            properties = null;
        } else {
            try (FileInputStream in = new FileInputStream(localConfigFile)) {
                Properties loaded = new Properties();
                loaded.load(in);
                // Assigned only after load finishes, so a read that fails partway leaves
                // properties null.
                properties = loaded;
            } catch (Exception e) {
                // an unreadable config file is treated as absent
            }
        }
        if (properties != null) {
            ignoreLocalConfig = Boolean.parseBoolean(properties.getProperty("ignore_local_config", "true"));
        }
        this.properties = properties;
    }

    @Override
    public void release() {
    }

    @Override
    public String getConfig(String key, String defaultValue) {
        Properties properties = this.properties;
        return properties == null ? defaultValue : properties.getProperty(key, defaultValue);
    }

    @Override
    public Map<String, SoSource> getSoSources() {
        ConcurrentHashMap<String, SoSource> concurrentHashMap = new ConcurrentHashMap<>();
        String config = getConfig("names", "");
        if (TextUtils.isEmpty(config)) {
            return concurrentHashMap;
        }
        // Only the whole string is trimmed, so "a,,b" yields "a" and "b" with the empty entry
        // skipped, but "a, b" yields "a" and " b".
        for (String name : config.trim().split(",")) {
            if (!TextUtils.isEmpty(name)) {
                // Each name is mapped to its .so file name under the test directory; names with no
                // file there are logged and left out.
                File file = new File(ConfigManager.getInstance().getTestSoDirPath(), SoLoaderUtils.toSoFileName(name));
                if (file.exists()) {
                    concurrentHashMap.put(name, new CopyFileSoSource(file));
                } else {
                    LogUtils.logDebug(file.getAbsolutePath() + " not existed");
                }
            }
        }
        return concurrentHashMap;
    }

    @Override
    public void setConfig(String key, String value) {
        Properties properties = this.properties;
        // With no file loaded the write is dropped; otherwise it changes only the in-memory
        // properties and is never written back to the file.
        if (properties != null) {
            properties.put(key, value);
        }
    }

    public boolean isLocalConfigEnabled() {
        return !ignoreLocalConfig;
    }
}
