/*
 * The answers of downloadApp, installApp, isDownloaded and getInstallPath all rest on packageDir
 * and isAvailable. A null app, a null app id or a missing application context gives no folder, so
 * no package is reported. Both callback methods do nothing when their callback is null.
 */
package com.alibaba.triver.resource;

import android.content.Context;

import androidx.annotation.Nullable;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.FileUtils;
import com.alibaba.ariver.resource.api.PackageDownloadCallback;
import com.alibaba.ariver.resource.api.PackageInstallCallback;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVResourceManager;

import java.io.File;

/**
 * Stand-in for the mini-app container's basic (plain http) resource manager. Nothing is fetched
 * over the network here: an app's package counts as downloaded and installed when its folder
 * (files/triver_basic/&lt;appId&gt; of the application) exists; a download of a missing package
 * fails at once through its callback, and deleting a package removes that folder.
 */
public class BasicResourceManager implements RVResourceManager {

    private static File packageDir(AppModel app) {
        if (app == null || app.getAppId() == null) {
            return null;
        }
        RVEnvironmentService environment = RVProxy.get(RVEnvironmentService.class);
        Context context = environment != null ? environment.getApplicationContext() : null;
        if (context == null) {
            return null;
        }
        return new File(new File(context.getFilesDir(), "triver_basic"), app.getAppId());
    }

    @Override
    public void downloadApp(AppModel app, boolean sync, @Nullable PackageDownloadCallback downloadCallback) {
        if (downloadCallback == null) {
            return;
        }
        if (isDownloaded(app)) {
            downloadCallback.onFinish(packageDir(app).getAbsolutePath());
        } else {
            downloadCallback.onFailed(app != null ? app.getAppId() : "", 1, "package not present");
        }
    }

    @Override
    public void installApp(AppModel app, @Nullable PackageInstallCallback installCallback) {
        if (installCallback == null) {
            return;
        }
        if (isAvailable(app)) {
            installCallback.onResult(true, packageDir(app).getAbsolutePath());
        } else {
            installCallback.onResult(false, "");
        }
    }

    @Override
    public boolean isDownloaded(AppModel app) {
        return isAvailable(app);
    }

    @Override
    public boolean isAvailable(AppModel app) {
        File dir = packageDir(app);
        return dir != null && dir.isDirectory();
    }

    @Override
    public String getInstallPath(AppModel app) {
        return isAvailable(app) ? packageDir(app).getAbsolutePath() : null;
    }

    @Override
    public void deleteInstallStatus(String appId) {
    }

    @Override
    public void deleteDownloadPackage(AppModel app) {
        FileUtils.delete(packageDir(app));
    }

    @Nullable
    @Override
    public String getInstalledAppVersion(String appId) {
        return null;
    }

}
