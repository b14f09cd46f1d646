/*
 * When onReceiveInMainProcess fires for a MINIAPP engine, starts a forced update of the app with
 * fixed id "66666692". If the result contains that app, the ZCache proxy refreshes its pack on
 * disc only. The update is skipped when TROrangeController disables async appx update, or when
 * AppInfoCenter reports the NONE strategy. The update goes through an IAppUpdater from
 * AppUpdaterFactory, and its outcome arrives asynchronously in the UpdateAppCallback.
 */
package com.alibaba.triver.miniapp.appx;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.appinfo.AppUpdaterFactory;
import com.alibaba.ariver.resource.api.appinfo.IAppUpdater;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppCallback;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppException;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppParam;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.prepare.UpdateMode;
import com.alibaba.triver.appinfo.core.AppInfoCenter;
import com.alibaba.triver.appinfo.core.AppInfoStrategy;
import com.alibaba.triver.kernel.EngineType;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.kit.api.proxy.IZCacheProxy;
import com.alibaba.triver.point.OnAppDestroyPoint;

import java.util.List;

public class AppxUpdateExtension implements OnAppDestroyPoint {
    private void updateAppxAsync(Bundle bundle) {
        if (TROrangeController.isAsyncUpdateAppxDisabled()) {
            return;
        }

        // A null strategy is not NONE, so it still lets the update run; only the name log line is
        // skipped.
        AppInfoStrategy appxInfoStrategy = AppInfoCenter.getStrategy("66666692", "*");
        if (appxInfoStrategy != null) {
            RVLogger.d("AriverTriver:appInfoCenter", "appxInfoStrategy:" + appxInfoStrategy.getName());
        }

        if (appxInfoStrategy != AppInfoStrategy.NONE) {
            final UpdateAppParam updateAppParam = new UpdateAppParam("66666692", "*");
            updateAppParam.setForce(true);

            Bundle extras;
            // The caller's bundle is reused rather than copied, so request_scene is written into
            // the caller's own Bundle.
            if (null == bundle) {
                extras = new Bundle();
            } else {
                extras = bundle;
            }

            // The scene tag travels with the update request inside its extras.
            extras.putString("request_scene", "asyncload");
            updateAppParam.setExtras(extras);
            updateAppParam.setUpdateMode(UpdateMode.SYNC_FORCE);

            // The updater is looked up with the caller's bundle, which may be null, not with
            // extras.
            IAppUpdater appUpdater = AppUpdaterFactory.createUpdater("66666692", bundle);
            if (appUpdater == null) {
                RVLogger.e("AriverRes:ResourceUtils", "cannot find app updater for 66666692!!!");
                return;
            }

            // Results come back through the callback; this method returns before any result
            // arrives.
            appUpdater.updateApp(updateAppParam, new UpdateAppCallback() {
                @Override
                public void onSuccess(List<AppModel> list) {
                    // Picks the first model whose id equals "66666692". A null list ends the
                    // callback with no log, while a list without that id logs an error.
                    AppModel appxAppModel = null;
                    if (list != null) {
                        for (AppModel appModel : list) {
                            if (TextUtils.equals("66666692", appModel.getAppId())) {
                                appxAppModel = appModel;
                                break;
                            }
                        }
                        if (appxAppModel != null) {
                            RVLogger.d("AriverTriver:appInfoCenter", "appx async update success!");
                            // The null check below lets the callback finish quietly when no proxy
                            // comes back.
                            IZCacheProxy iZCacheProxy = RVProxy.get(IZCacheProxy.class, true);
                            if (iZCacheProxy != null) {
                                iZCacheProxy.updatePackRemoteDiscOnly(appxAppModel);
                            }
                        } else {
                            RVLogger.e("AriverTriver:appInfoCenter", "appx async update error!");
                        }
                    }
                }

                @Override
                public void onError(UpdateAppException e) {
                    RVLogger.e("AriverTriver:appInfoCenter", "appx async update error!");
                }
            });
        }
    }

    @Override
    public void onReceiveInMainProcess(Bundle bundle, Bundle engineParams) {
        // Other engine types never trigger the appx update.
        if (EngineType.getEngineType(engineParams) == EngineType.MINIAPP) {
            updateAppxAsync(bundle);
        }
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }
}
