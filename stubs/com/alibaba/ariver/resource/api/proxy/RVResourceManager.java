package com.alibaba.ariver.resource.api.proxy;

import androidx.annotation.Nullable;

import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.ariver.resource.api.PackageDownloadCallback;
import com.alibaba.ariver.resource.api.PackageInstallCallback;
import com.alibaba.ariver.resource.api.models.AppModel;

/**
 * Stand-in for the mini-app runtime's resource manager proxy: downloads and installs an app's
 * package, tells whether it is there and where it is installed, and removes it.
 */
public interface RVResourceManager extends Proxiable {

    void downloadApp(AppModel app, boolean sync, @Nullable PackageDownloadCallback downloadCallback);

    void installApp(AppModel app, @Nullable PackageInstallCallback installCallback);

    boolean isDownloaded(AppModel app);

    boolean isAvailable(AppModel app);

    String getInstallPath(AppModel app);

    void deleteInstallStatus(String appId);

    void deleteDownloadPackage(AppModel app);

    @Nullable
    String getInstalledAppVersion(String appId);
}
