/*
 * Handles a patch whose download is a zip of several .so files; it is not loaded itself but
 * exposes file sources for entries that match the device CPU ABI and the current app version. The
 * constructor sets the zip path and restores the entry list cached in remote config under the
 * patch version. prepare first checks the cached entries against local files; if all pass they
 * become the sources, otherwise it downloads, checks and extracts the zip, rebuilds the sources
 * and caches the new entry list. Once a valid patch gets past the status check, the status ends at
 * PREPARED on either path.
 */
package com.taobao.soloader.impl.sosource;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.taobao.soloader.ConfigManager;
import com.taobao.soloader.LogUtils;
import com.taobao.soloader.Monitor;
import com.taobao.soloader.SoLoaderConstants;
import com.taobao.soloader.SoLoaderUtils;
import com.taobao.soloader.SoSource;
import com.taobao.soloader.impl.config.RemoteConfig;
import com.taobao.soloader.object.PatchObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HttpZipSoSource extends SoSource {
    /**
     * The constructor sets patchFilePath on this object, and loadPatchList copies its versions and
     * URL onto every entry.
     */
    private final PatchObject patch;
    /**
     * Every entry from the cache or from extraction, including ones filtered out of sources; this
     * list is what gets cached as JSON.
     */
    private final List<PatchObject> patches = new ArrayList<>();
    /**
     * Only entries that passed addSoSource; getSoSources hands out this list itself.
     */
    private final List<FileSoSource> sources = new ArrayList<>();

    @Override
    public String getName() {
        // RemoteConfig never keys this source by name; it adds the inner sources from getSoSources
        // instead.
        return null;
    }

    private void addSoSource(PatchObject patchObject) {
        if (patchObject != null) {
            // Entries for another ABI are skipped quietly, while a version mismatch is logged.
            if (!TextUtils.equals(patchObject.cpuType, SoLoaderUtils.getCpuAbi())) {
                return;
            }
            if (!TextUtils.equals(patchObject.baseVersion, ConfigManager.getInstance().getVersionName())) {
                LogUtils.logDebug(patchObject.name + " version is " + patchObject.baseVersion + " appversion is " + ConfigManager.getInstance().getVersionName());
                return;
            }
            FileSoSource fileSoSource = new FileSoSource(patchObject.patchFilePath);
            // The patch version is stored as the path, which RemoteConfig compares numerically to
            // choose between sources with the same name.
            fileSoSource.setPath(patchObject.patchVersion);
            this.sources.add(fileSoSource);
        }
    }

    private boolean checkLocalPatches() {
        if (this.patches.isEmpty()) {
            return false;
        }
        // One failing entry clears the sources gathered so far and returns false, which forces a
        // fresh download.
        for (int i = 0; i < this.patches.size(); i++) {
            PatchObject patchObject = this.patches.get(i);
            if (SoLoaderUtils.checkPatchFile(patchObject) != SoLoaderConstants.SUCCESS) {
                LogUtils.logDebug("zip soSource is not same with local config");
                this.sources.clear();
                return false;
            }
            addSoSource(patchObject);
        }
        return true;
    }

    private String getPatchVersion() {
        if (SoLoaderUtils.isValidPatch(this.patch)) {
            return this.patch.patchVersion;
        }
        return null;
    }

    private void loadPatchList() {
        try {
            if (SoLoaderUtils.downloadPatch(this.patch) == SoLoaderConstants.SUCCESS) {
                if (SoLoaderUtils.checkPatchFile(this.patch) == SoLoaderConstants.SUCCESS) {
                    List<PatchObject> extractPatch = SoLoaderUtils.extractPatch(this.patch);
                    if (extractPatch != null && !extractPatch.isEmpty()) {
                        // Cleared only when extraction yields entries; otherwise the restored
                        // entries stay.
                        this.patches.clear();
                        for (PatchObject patchObject : extractPatch) {
                            // Entries take the zip's base version, so the version check in
                            // addSoSource compares against it, and the cached JSON carries these
                            // values.
                            patchObject.baseVersion = this.patch.baseVersion;
                            patchObject.patchVersion = this.patch.patchVersion;
                            patchObject.downloadUrl = this.patch.downloadUrl;
                            addSoSource(patchObject);
                            this.patches.add(patchObject);
                        }
                    }
                    String patchVersion = getPatchVersion();
                    RemoteConfig remoteConfig = ConfigManager.getInstance().getRemoteConfig();
                    if (!TextUtils.isEmpty(patchVersion) && remoteConfig != null) {
                        // The cache key is the patch version string, and restorePatches reads the
                        // entry list back from it.
                        remoteConfig.setConfig(patchVersion, JSON.toJSONString(this.patches));
                    }
                    // Reported once the zip downloads and passes the check, whether or not
                    // extraction returned entries.
                    Monitor.commitUpdateConfigSuccess(this.patch.patchVersion);
                }
            }
        } catch (Throwable t) {
            // prepare sets PREPARED as soon as loadPatchList returns, so this FAILED status does
            // not last.
            this.status = SoStatus.FAILED;
            this.status.description = SoLoaderUtils.stackTraceToString(t);
            t.printStackTrace();
        }
    }

    private void restorePatches() {
        try {
            RemoteConfig remoteConfig = ConfigManager.getInstance().getRemoteConfig();
            String patchVersion = getPatchVersion();
            if (remoteConfig != null && !TextUtils.isEmpty(patchVersion)) {
                String preference = remoteConfig.getPreference(patchVersion, "");
                // With nothing cached, patches stays empty and checkLocalPatches returns false,
                // which leads to a download.
                if (TextUtils.isEmpty(preference)) {
                    LogUtils.logDebug("read config is null");
                    return;
                }
                // A parse failure is caught and logged below, and any entries added before it stay
                // in the list.
                JSONArray array = JSON.parseArray(preference);
                for (int i = 0; i < array.size(); i++) {
                    PatchObject patchObject = array.getObject(i, PatchObject.class);
                    this.patches.add(patchObject);
                }
            }
        } catch (Throwable t) {
            LogUtils.logException(t);
        }
    }

    @Override
    public void prepare() {
        if (SoLoaderUtils.isValidPatch(this.patch)) {
            SoStatus soStatus = this.status;
            SoStatus preparing = SoStatus.PREPARING;
            // Runs only when the current status code is below PREPARING's, so later calls do
            // nothing while preparing or once the status has a higher code.
            if (soStatus.code < preparing.code) {
                this.status = preparing;
                if (checkLocalPatches()) {
                    this.status = SoSource.SoStatus.PREPARED;
                    return;
                }
                loadPatchList();
                // Set even when the download or extraction failed, in which case sources can be
                // empty.
                this.status = SoSource.SoStatus.PREPARED;
            }
        }
    }

    public HttpZipSoSource(PatchObject patchObject) {
        this.patch = patchObject;
        if (SoLoaderUtils.isValidPatch(patchObject)) {
            String soFilePath = ConfigManager.getInstance().getSoFilePath(patchObject.baseVersion, patchObject.patchVersion);
            if (!TextUtils.isEmpty(soFilePath)) {
                StringBuilder sb = new StringBuilder();
                sb.append(patchObject.patchVersion);
                sb.append(".zip");
                // The zip is named after the patch version, so version "7" gives
                // "<soFilePath>/7.zip".
                this.patch.patchFilePath = new File(soFilePath, sb.toString()).getAbsolutePath();
                // Runs only after patchFilePath is set, and only when the so file path is known.
                restorePatches();
            }
        }
    }

    public List<FileSoSource> getSoSources() {
        return this.sources;
    }
}
