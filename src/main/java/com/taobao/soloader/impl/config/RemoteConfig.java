/*
 * Combines SharedPreferences "sp_soLoader" with the Orange group "so_loader_group": getConfig lets
 * Orange override the stored preference, and setConfig writes preferences synchronously. The
 * constructor opens preferences, purges state left by an earlier app version, then registers a
 * listener that copies each key in keys_to_save into preferences when the group updates.
 * parseUpdateResponse turns an update response into HTTP or zip sources, prepares them on the
 * calling thread, keeps the highest patch version per name, and stores the raw response and name
 * list; getSoSources rebuilds sources by parsing that stored response again.
 */
package com.taobao.soloader.impl.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.orange.OConfigListener;
import com.taobao.orange.OrangeConfig;
import com.taobao.soloader.ConfigManager;
import com.taobao.soloader.LogUtils;
import com.taobao.soloader.Monitor;
import com.taobao.soloader.SoLoaderConstants;
import com.taobao.soloader.SoLoaderUtils;
import com.taobao.soloader.SoSource;
import com.taobao.soloader.impl.sosource.HttpSoSource;
import com.taobao.soloader.impl.sosource.HttpZipSoSource;
import com.taobao.soloader.object.Config;
import com.taobao.soloader.object.PatchObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteConfig extends Config {
    private Application application = null;
    private SharedPreferences preferences = null;
    private OrangeConfig orangeConfig = null;

    /**
     * With a null app, preferences and Orange stay null, so every read returns the caller's
     * default and every write is dropped.
     */
    public RemoteConfig(Application app) {
        if (app != null) {
            this.application = app;
            initPreferences();
            // Must run after initPreferences because it reads and writes preferences.
            checkAppVersion();
            String[] groups = {"so_loader_group"};
            try {
                this.orangeConfig = OrangeConfig.getInstance();
                if (this.orangeConfig != null) {
                    this.orangeConfig.registerListener(groups, new OConfigListener() {
                        @Override
                        public void onConfigUpdate(String group, Map<String, String> map) {
                            if ("so_loader_group".equals(group)) {
                                for (String key : SoLoaderConstants.keys_to_save) {
                                    // Every key in the list is synced on each update, not just the
                                    // keys present in the map passed in.
                                    RemoteConfig.this.syncRemoteKey(key);
                                }
                            }
                        }
                    }, true);
                }
            } catch (Throwable t) {
                LogUtils.logException(t);
            }
        }
    }

    private void checkAppVersion() {
        String key = "preAppVersion";
        String preference = getPreference(key, "");
        // clearOldVersion stores the current version name, so the purge runs once per version
        // change.
        if (!TextUtils.equals(preference, ConfigManager.getInstance().getVersionName())) {
            clearOldVersion(preference);
        }
    }

    private void initPreferences() {
        if (this.preferences == null) {
            Application app = this.application;
            if (app != null) {
                this.preferences = app.getSharedPreferences("sp_soLoader", Context.MODE_PRIVATE);
            }
        }
    }

    /**
     * Malformed JSON is logged and gives null; a successful parse also writes the response and
     * names back through parseUpdateResponse.
     */
    private Map<String, SoSource> parseSoSources(String json) {
        try {
            return parseUpdateResponse(JSON.parseObject(json));
        } catch (Throwable t) {
            LogUtils.logException(t);
            return null;
        }
    }

    /**
     * Returns null when the patch is invalid, its URL ends in neither "zip" nor "so", or
     * preparation fails; a zip source is expanded into its inner file sources.
     */
    private List<SoSource> createSoSources(PatchObject patchObject) {
        SoSource soSource = null;
        if (!SoLoaderUtils.isValidPatch(patchObject)) {
            return null;
        }
        if (patchObject.downloadUrl.endsWith("zip")) {
            soSource = new HttpZipSoSource(patchObject);
        } else if (patchObject.downloadUrl.endsWith("so")) {
            soSource = new HttpSoSource(patchObject);
        } else {
            // Works on a copy so appending the URL does not change the shared constant's message.
            SoLoaderConstants.SoLoaderError copy = SoLoaderConstants.INVALID_DOWNLOAD_URL.copy();
            copy.message += patchObject.downloadUrl;
            Monitor.reportError(copy, null);
        }
        if (soSource == null) {
            return null;
        }
        final SoSource preparingSource = soSource;
        // prepare runs inline on the calling thread, and HttpSoSource downloads inside prepare, so
        // this call can block on the network.
        SoLoaderUtils.runWithTiming(new Runnable() {
            @Override
            public void run() {
                preparingSource.prepare();
            }
        }, "prepareSo");
        if (!soSource.isPrepared()) {
            return null;
        }
        List<SoSource> arrayList = new ArrayList<>();
        if (soSource instanceof HttpZipSoSource) {
            arrayList.addAll(((HttpZipSoSource) soSource).getSoSources());
        } else {
            arrayList.add(soSource);
        }
        return arrayList;
    }

    private void clearOldVersion(String preVersion) {
        String cacheDirPath = ConfigManager.getInstance().getCacheDirPath();
        final String versionDir = "dir_soLoader" + File.separator + preVersion;
        // The new version is stored first, and names and update data are cleared so patches built
        // for the old version are not parsed again.
        setConfig("preAppVersion", ConfigManager.getInstance().getVersionName());
        setConfig("names", "");
        setConfig("so_loader_update_data", "");
        if (!TextUtils.isEmpty(cacheDirPath) && !TextUtils.isEmpty(versionDir)) {
            LogUtils.logInfo("soLoader purge " + preVersion);
            // The purged directory is cacheDir/dir_soLoader/<previous version>, deleted on the
            // ConfigManager executor rather than on this thread.
            final File oldDir = new File(cacheDirPath, versionDir);
            if (oldDir.exists()) {
                ConfigManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        SoLoaderUtils.deleteRecursively(oldDir);
                    }
                });
            }
        }
    }

    private void syncRemoteKey(String key) {
        if (this.orangeConfig != null) {
            // Each key passed here needs an entry in defaultConfigs, since its defaultValue is
            // read without a null check.
            String pref = getPreference(key, defaultConfigs.get(key).defaultValue);
            String configs = this.orangeConfig.getConfig("so_loader_group", key, pref);
            // Nothing is written when Orange returns the stored value.
            if (!TextUtils.equals(configs, pref)) {
                if ("if_has_wait_time".equals(key)) {
                    long waitTime = 100;
                    try {
                        waitTime = Long.parseLong(configs);
                    } catch (Throwable t) {
                        LogUtils.logException(t);
                    }
                    // Wait time goes through setWaitTime instead of preferences; an unparsable
                    // value falls back to 100.
                    setWaitTime(waitTime);
                } else if ("switch".equals(key)) {
                    // Only the change from "false" to "true" restarts the ConfigManager; other
                    // changes are just stored.
                    if ("false".equals(pref) && "true".equals(configs)) {
                        ConfigManager.getInstance().restart();
                    }
                    LogUtils.logError("soLoader set  switch " + configs);
                    setConfig(key, configs);
                } else {
                    setConfig(key, configs);
                }
            }
        }
    }

    @Override
    public String getConfig(String key, String defaultValue) {
        String preference = getPreference(key, defaultValue);
        OrangeConfig orange = this.orangeConfig;
        // The stored preference is the fallback handed to Orange, so Orange wins, then the
        // preference, then the caller's default.
        return orange == null ? preference : orange.getConfig("so_loader_group", key, preference);
    }

    @Override
    public Map<String, SoSource> getSoSources() {
        return parseSoSources(getPreference("so_loader_update_data", ""));
    }

    @Override
    public synchronized void setConfig(String key, String value) {
        initPreferences();
        if (this.preferences != null) {
            SharedPreferences.Editor edit = this.preferences.edit();
            edit.putString(key, value);
            edit.commit();
        }
    }

    /**
     * Returns null unless data.hasUpdate is "true", sopatch is present and baseVersion equals the
     * current app version name.
     */
    public Map<String, SoSource> parseUpdateResponse(JSONObject jSONObject) {
        JSONObject data;
        String str = "true";
        if (jSONObject == null || (data = jSONObject.getJSONObject("data")) == null) {
            return null;
        }
        String hasUpdate = data.getString("hasUpdate");
        if (TextUtils.isEmpty(hasUpdate) || !str.equals(hasUpdate)) {
            return null;
        }
        JSONObject soPatch = data.getJSONObject("sopatch");
        if (soPatch == null) {
            return null;
        }
        if (str.equals(soPatch.getString("rollback"))) {
            LogUtils.logDebug("rollback");
            // Rollback returns an empty map instead of null and stores nothing.
            return new HashMap<>();
        }
        String baseVersion = soPatch.getString("baseVersion");
        if (!TextUtils.isEmpty(baseVersion) && TextUtils.equals(baseVersion, ConfigManager.getInstance().getVersionName())) {
            JSONArray soList = soPatch.getJSONArray("solist");
            if (soList == null || soList.isEmpty()) {
                return null;
            }
            List<PatchObject> patchObjects = PatchObject.create(baseVersion, soList);
            if (patchObjects == null || patchObjects.isEmpty()) {
                return null;
            }
            // Patches are handled in list order; their sources are created and prepared one after
            // another.
            HashMap<String, SoSource> hashMap = new HashMap<>();
            int i = 0;
            while (i < patchObjects.size()) {
                PatchObject patchObject = patchObjects.get(i);
                List<SoSource> soSources = createSoSources(patchObject);
                if (soSources != null) {
                    for (SoSource soSource : soSources) {
                        String name = soSource.getName();
                        // keep an existing source unless the new one has a higher version
                        boolean replace = true;
                        SoSource existing;
                        // A source's path holds its patch version, so with existing "12" and new
                        // "15" the new source replaces it, while equal versions keep the earlier
                        // one.
                        if (hashMap.containsKey(name) && (existing = hashMap.get(name)) != null
                                && SoLoaderUtils.parseLongOrZero(existing.getPath()) >= SoLoaderUtils.parseLongOrZero(soSource.getPath())) {
                            replace = false;
                        }
                        if (replace) {
                            hashMap.put(name, soSource);
                        }
                    }
                }
                i++;
            }
            // The whole response is stored so getSoSources can rebuild the same sources later, and
            // names records the chosen keys.
            setConfig("so_loader_update_data", JSON.toJSONString(jSONObject));
            setConfig("names", SoLoaderUtils.joinSoNames(new ArrayList<>(hashMap.keySet())));
            return hashMap;
        }
        // Reached when baseVersion is empty or differs from the app version; this is logged and
        // nothing is stored.
        StringBuilder sb = new StringBuilder();
        sb.append("appVersion is not equal baseVersion : ");
        sb.append(baseVersion);
        sb.append(" currentAppVersion :");
        sb.append(ConfigManager.getInstance().getVersionName());
        LogUtils.logDebug(sb.toString());
        return null;
    }

    public String getPreference(String key, String defaultValue) {
        initPreferences();
        // Preferences open lazily here, so reads work before the constructor's own init has run.
        return this.preferences == null ? defaultValue : this.preferences.getString(key, defaultValue);
    }
}
