/*
 * Determines and caches the platform code and checks the host package name. getPlatform computes
 * the code once from the bound app's origin through RVEnvironmentService, falling back to the
 * service default.
 */
package com.alibaba.ariver.tools.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.tools.core.RVToolsManager;

public class RVToolsPlatformUtil {

    private static String platform = "";

    public static String getPlatform() {
        // Only a non-empty code is cached, so an empty result is recomputed on each call.
        if (!TextUtils.isEmpty(platform)) {
            return platform;
        }
        String pl = "";
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        // If either service is missing, "" is returned and nothing is cached.
        if (rvToolsManager == null) {
            return pl;
        }
        AppModel appModel;
        appModel = rvToolsManager.getBindApp().getData(AppModel.class);
        RVEnvironmentService environmentService = RVProxy.get(RVEnvironmentService.class);

        if (environmentService == null) {
            return pl;
        }

        if (appModel != null && appModel.getAppInfoModel() != null) {
            platform = environmentService.convertPlatform(appModel.getAppInfoModel().getOrigin());
        }
        // Covers both a null and an empty result from convertPlatform, as well as a missing app
        // model.
        if (TextUtils.isEmpty(platform)) {
            platform = environmentService.defaultPlatform();
        }

        // defaultPlatform may also return null; it is normalised to "" so callers never see null.
        if (platform == null) {
            platform = pl;
        }

        pl = platform;
        return pl;
    }

    /**
     * Returns false only when the package name is readable and does not contain the "AlipayGphone"
     * substring; a missing context or an exception yields true.
     */
    public static boolean isAlipayPackage() {
        Context context = ProcessUtils.getContext();
        if (context == null) {
            return true;
        }

        try {
            String packageName = context.getPackageName();
            if (packageName != null && packageName.contains("AlipayGphone")) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            RVLogger.e("RVToolsPlatformUtil", e);
            return true;
        }
    }
}
