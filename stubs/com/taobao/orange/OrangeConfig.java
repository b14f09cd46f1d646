/**
 * Stand-in for the remote-config (Orange) SDK's OrangeConfig. No server is asked: values come from
 * a local JSON file that the system property {@code orange.config.file} names, shaped
 * {@code {"<group>": {"<key>": "<value>", ...}, ...}} (a group given as a string is that group's
 * custom config). Where there is no file, group or key, each call answers the default its caller
 * passes (getConfigs: null). forceCheckUpdate() reads the file again and tells the listeners of
 * each group it holds.
 */
package com.taobao.orange;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class OrangeConfig {

    /** The system property that names the local config file. */
    public static final String CONFIG_FILE_PROPERTY = "orange.config.file";

    private static final OrangeConfig INSTANCE = new OrangeConfig();

    private final Map<String, List<OBaseListener>> listeners = new ConcurrentHashMap<>();
    private volatile OConfig config;
    private volatile Context context;
    private String loadedPath;
    private long loadedModified = -1;
    private JSONObject values = new JSONObject();

    protected OrangeConfig() {
    }

    public static OrangeConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Only keeps the context and settings, and no other method here reads them; the SDK's init
     * also starts loading configs, which this stub never does.
     */
    public void init(Context context, OConfig config) {
        this.context = context;
        this.config = config;
    }

    /** The file's groups, read again when the property or the file changes. */
    protected synchronized JSONObject values() {
        String path = System.getProperty(CONFIG_FILE_PROPERTY);
        File file = path == null || path.isEmpty() ? null : new File(path);
        if (file == null || !file.isFile()) {
            loadedPath = null;
            values = new JSONObject();
            return values;
        }
        if (!path.equals(loadedPath) || file.lastModified() != loadedModified) {
            JSONObject parsed = null;
            try {
                parsed = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException e) {
                parsed = null;
            }
            values = parsed != null ? parsed : new JSONObject();
            loadedPath = path;
            loadedModified = file.lastModified();
        }
        return values;
    }

    public String getConfig(String group, String key, String defaultValue) {
        Map<String, String> configs = getConfigs(group);
        if (configs == null || key == null) {
            return defaultValue;
        }
        String value = configs.get(key);
        return value != null ? value : defaultValue;
    }

    public Map<String, String> getConfigs(String group) {
        if (group == null) {
            return null;
        }
        Object value = values().get(group);
        if (!(value instanceof Map)) {
            return null;
        }
        Map<String, String> configs = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            configs.put(String.valueOf(entry.getKey()), entry.getValue() == null ? null : entry.getValue().toString());
        }
        return configs;
    }

    public String getCustomConfig(String group, String defaultValue) {
        if (group == null) {
            return defaultValue;
        }
        Object value = values().get(group);
        if (value == null) {
            return defaultValue;
        }
        return value instanceof String ? (String) value : JSON.toJSONString(value);
    }

    public void registerListener(String[] groups, OConfigListener listener, boolean append) {
        add(groups, listener);
    }

    public void registerListener(String[] groups, OConfigListener listener) {
        add(groups, listener);
    }

    public void registerListener(String[] groups, OrangeConfigListenerV1 listener) {
        add(groups, listener);
    }

    private void add(String[] groups, OBaseListener listener) {
        if (groups == null || listener == null) {
            return;
        }
        for (String group : groups) {
            List<OBaseListener> list = listeners.get(group);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                listeners.put(group, list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    public void unregisterListener(String[] groups) {
        if (groups != null) {
            for (String group : groups) {
                listeners.remove(group);
            }
        }
    }

    public void unregisterListener(String[] groups, OBaseListener listener) {
        if (groups != null) {
            for (String group : groups) {
                List<OBaseListener> list = listeners.get(group);
                if (list != null) {
                    list.remove(listener);
                }
            }
        }
    }

    /** Reads the file again and tells the listeners of each group it holds. */
    public void forceCheckUpdate() {
        for (String group : new ArrayList<>(values().keySet())) {
            notifyListeners(group);
        }
    }

    protected void notifyListeners(String group) {
        List<OBaseListener> list = listeners.get(group);
        if (list == null) {
            return;
        }
        // Version-one listeners are always told fromCache false here, since nothing is cached,
        // unlike the SDK, which passes true for configs restored from its local cache.
        for (OBaseListener listener : list) {
            if (listener instanceof OConfigListener) {
                ((OConfigListener) listener).onConfigUpdate(group, getConfigs(group));
            } else if (listener instanceof OrangeConfigListenerV1) {
                ((OrangeConfigListenerV1) listener).onConfigUpdate(group, false);
            }
        }
        ConfigCenter.getInstance().notifyGlobal(group, getConfigs(group));
    }
}
