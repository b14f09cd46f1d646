/*
 * Looks up or registers the Appx resource package in the process-wide GlobalPackagePool under one
 * fixed id. The result is returned only when it is a TriverAppxResourcePackage.
 * getGlobalAppxPackage only reads the pool. loadAppxToGlobal first needs an app model from
 * RVAppInfoManager for that id. It then adds an empty package when the pool holds none of the
 * right type, and it may publish the model to Triver.currentAppxModel. Neither method throws;
 * every failure comes back as null.
 */
package com.alibaba.triver.miniapp.preload.appx;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.ResourceContext;
import com.alibaba.ariver.resource.api.content.ResourcePackage;
import com.alibaba.ariver.resource.api.models.AppInfoQuery;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVAppInfoManager;
import com.alibaba.ariver.resource.content.GlobalPackagePool;
import com.alibaba.triver.Triver;
import com.alibaba.triver.miniapp.resource.TriverAppxResourcePackage;
import com.alibaba.triver.utils.CommonUtils;

public class AppxLoadUtils {

    /**
     * 获取已经加载到内存的 Appx 包
     */
    public static TriverAppxResourcePackage getGlobalAppxPackage() {
        ResourcePackage appxResourcePackage = GlobalPackagePool.getInstance().getPackage("66666692");
        // A missing entry or a package of another type stored under the id both give null.
        if (appxResourcePackage instanceof TriverAppxResourcePackage) {
            return (TriverAppxResourcePackage)appxResourcePackage;
        } else {
            return null;
        }
    }

    /**
     * 加载到内存，并更新全局 Appx 信息
     */
    public static TriverAppxResourcePackage loadAppxToGlobal() {
        try {
            // When this check is true the method returns null before it touches the manager or the
            // pool.
            if (CommonUtils.k()) {
                return null;
            }
            ResourcePackage appxResourcePackage;
            RVAppInfoManager appInfoManager = RVProxy.get(RVAppInfoManager.class);
            if (appInfoManager == null) {
                return null;
            }

            AppModel tRiverAppModel = appInfoManager.getAppModel(
                AppInfoQuery.make("66666692").version("*"));
            if (tRiverAppModel == null) {
                return null;
            }
            appxResourcePackage = GlobalPackagePool.getInstance().getPackage("66666692");
            // instanceof is false for null as well, so an empty slot and a wrongly typed package
            // are both replaced.
            if (!(appxResourcePackage instanceof TriverAppxResourcePackage)) {
                appxResourcePackage = new TriverAppxResourcePackage(new ResourceContext());
                GlobalPackagePool.getInstance().add(appxResourcePackage);
            }

            // Triver.currentAppxModel is only updated when the package already carries an app model.
            if (((TriverAppxResourcePackage)appxResourcePackage).getAppModel() != null) {
                Triver.currentAppxModel = tRiverAppModel;
                RVLogger.d("CurrentAppx", "current Appx version is " + tRiverAppModel.getAppVersion());
            }
            return (TriverAppxResourcePackage)appxResourcePackage;
        } catch (Exception e) {
            RVLogger.e("AppxLoadUtils", "loadAppx2Global error", e);
            return null;
        }
    }
}
