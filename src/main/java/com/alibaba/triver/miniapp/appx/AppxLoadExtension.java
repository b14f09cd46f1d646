/*
 * Before a MINIAPP-engine app loads, makes sure the global package pool holds a
 * TriverAppxResourcePackage for the fixed id "66666692", and publishes that package's AppModel as
 * Triver.currentAppxModel. A missing package, or one of another type, is replaced with a fresh
 * one. An existing package is rebuilt only when its version differs from the locally stored model
 * and there is at most one app record. Other engine types leave the pool and currentAppxModel
 * untouched.
 */
package com.alibaba.triver.miniapp.appx;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.AppLoadResult;
import com.alibaba.ariver.app.api.point.app.AppLoadInterceptorPoint;
import com.alibaba.ariver.integration.RVMain;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.ResourceContext;
import com.alibaba.ariver.resource.api.content.ResourcePackage;
import com.alibaba.ariver.resource.api.models.AppInfoQuery;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVAppInfoManager;
import com.alibaba.ariver.resource.content.GlobalPackagePool;
import com.alibaba.triver.Triver;
import com.alibaba.triver.kernel.EngineType;
import com.alibaba.triver.miniapp.resource.TriverAppxResourcePackage;

public class AppxLoadExtension implements AppLoadInterceptorPoint {
    @Override
    public void intercept(String appId, Bundle extra, Bundle engineParams, AppLoadResult appLoadResult) {
        if (EngineType.getEngineType(engineParams) == EngineType.MINIAPP) {
            ResourcePackage resourcePackage = GlobalPackagePool.getInstance()
                    .getPackage("66666692");
            // instanceof is also false for null, so an absent package is created here as well.
            if (!(resourcePackage instanceof TriverAppxResourcePackage)) {
                resourcePackage = new TriverAppxResourcePackage(new ResourceContext());
                GlobalPackagePool.getInstance().add(resourcePackage);
            } else {
                // The locally stored model is compared only when a matching package already
                // exists.
                AppModel localAppxModel = RVProxy.get(RVAppInfoManager.class).getAppModel(new AppInfoQuery("66666692"));
                if (null != localAppxModel) {
                    final AppModel originalModel = ((TriverAppxResourcePackage) resourcePackage).getAppModel();
                    // Recreation needs a known previous model. If the package has no model yet,
                    // nothing is rebuilt.
                    boolean isNeedRecreatePackage = null != originalModel && !TextUtils.equals(originalModel.getAppVersion(), localAppxModel.getAppVersion());
                    // 版本变化且最多只有一个应用记录时创建新的包
                    if (isNeedRecreatePackage && null != RVMain.getAppRecords() && RVMain.getAppRecords().size() <= 1) {
                        resourcePackage = new TriverAppxResourcePackage(new ResourceContext());
                        GlobalPackagePool.getInstance().add(resourcePackage);
                    }
                }
            }
            // 记录当前Appx的AppModel
            try {
                // By this point resourcePackage is a TriverAppxResourcePackage on every branch. A
                // null model leaves currentAppxModel as it was.
                AppModel appModel = ((TriverAppxResourcePackage) resourcePackage).getAppModel();
                if (appModel != null) {
                    Triver.currentAppxModel = appModel;
                    RVLogger.d("CurrentAppx", "current Appx version is " + Triver.currentAppxModel.getAppVersion());
                }
            } catch (Exception e) {
                RVLogger.e("AppxLoadExtension", "getAppxVersion error", e);
            }

        }
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }
}
