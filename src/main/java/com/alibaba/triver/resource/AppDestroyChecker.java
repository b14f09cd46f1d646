/*
 * Runs follow-up work after a mini app is destroyed, all inside one task on the IDLE executor.
 * onDestroyInMainProcess queues that task. The task first calls updateAppAsync when at most one
 * app record remains for the appId, which asks for a forced online refresh of the app info if the
 * start params chose the async-load strategy. It then notifies the OnAppDestroyPoint extension
 * with both bundles and runs a cleanup once per process, guarded by a Triver flag. The three
 * fields are set once in the constructor and read later by the task and by the updater callback.
 */
package com.alibaba.triver.resource;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.integration.RVMain;
import com.alibaba.ariver.integration.ipc.server.RVAppRecord;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.appinfo.AppUpdaterFactory;
import com.alibaba.ariver.resource.api.appinfo.IAppUpdater;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppCallback;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppException;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppParam;
import com.alibaba.ariver.resource.api.models.AppInfoScene;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.prepare.UpdateMode;
import com.alibaba.triver.Triver;
import com.alibaba.triver.appinfo.core.AppInfoCenter;
import com.alibaba.triver.appinfo.core.AppInfoStrategy;
import com.alibaba.triver.appinfo.core.PluginInfoCenter;
import com.alibaba.triver.kit.api.proxy.IZCacheProxy;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.point.OnAppDestroyPoint;

import java.util.List;

public class AppDestroyChecker {

    /**
     * Used to look up app records, to build the update request and to pick the matching AppModel
     * out of the update result.
     */
    private String appId;
    /**
     * Bundle the app was started with; updateAppAsync reads the strategy from it, passes it as
     * update extras, gives it to the updater factory and writes request_scene into it.
     */
    private Bundle startParams;
    /**
     * Only forwarded to the extension point together with startParams.
     */
    private Bundle destroyParams;

    public AppDestroyChecker(String appId, Bundle startParams, Bundle destroyParams) {
        this.appId = appId;
        this.startParams = startParams;
        this.destroyParams = destroyParams;
    }

    /**
     * Returns without a request when startParams is null, when CommonUtils.shouldSkipAsyncUpdate
     * is true, or when mainRequestStrategy is not the ASYNC_LOAD name; any exception thrown while
     * building or starting the request is logged, not rethrown.
     */
    private void updateAppAsync() {
        try {
            if (startParams == null || CommonUtils.shouldSkipAsyncUpdate(startParams)) {
                return;
            }

            String mainRequestStrategy = startParams.getString("mainRequestStrategy");
            if (AppInfoStrategy.ASYNC_LOAD.getName().equals(mainRequestStrategy)) {
                UpdateAppParam updateAppParam = new UpdateAppParam(appId, "*");
                // Force, ASYNC mode and the ONLINE scene together ask for a fresh online query
                // that does not block this task.
                updateAppParam.setForce(true);
                updateAppParam.setUpdateMode(UpdateMode.ASYNC);
                updateAppParam.setQueryScene(AppInfoScene.ONLINE);
                updateAppParam.setExtras(startParams);
                // Put into startParams before createUpdater receives the same Bundle.
                startParams.putString("request_scene", "asyncload");

                IAppUpdater appUpdater = AppUpdaterFactory.createUpdater(appId, startParams);
                // A null updater means no request is made and nothing is logged.
                if (appUpdater != null) {
                    appUpdater.updateApp(updateAppParam, new UpdateAppCallback() {
                        @Override
                        public void onSuccess(List<AppModel> appModelList) {
                            if (appModelList == null) {
                                return;
                            }
                            AppModel curAppModel = null;
                            // Takes the first model whose app id equals appId; any other models in
                            // the list are ignored, and an empty list leads to the error log
                            // below.
                            for (AppModel item : appModelList) {
                                if (TextUtils.equals(appId, item.getAppId())) {
                                    curAppModel = item;
                                    break;
                                }
                            }

                            if (curAppModel != null) {
                                RVLogger.d("AriverTriver:AppInfoCenter", appId + " async update success!");
                                // Only the matched model goes to the ZCache proxy; a null proxy
                                // skips the package update without logging.
                                IZCacheProxy proxy = RVProxy.get(IZCacheProxy.class, true);
                                if (proxy != null) {
                                    proxy.updatePackRemoteDiscOnly(curAppModel);
                                }
                            } else {
                                RVLogger.e("AriverTriver:AppInfoCenter", appId + " async update error!");
                            }
                        }

                        @Override
                        public void onError(UpdateAppException e) {
                            RVLogger.e("AriverTriver:AppInfoCenter", appId + " async update error!", e);
                        }
                    });
                }
            }
        } catch (Exception e) {
            RVLogger.e("AriverTriver:AppInfoCenter", appId + " async update error!", e);
        }
    }

    public void onDestroyInMainProcess() {
        // The body runs later on the IDLE executor, so this method returns at once and errors
        // inside the task are only logged.
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.IDLE).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<RVAppRecord> appRecords = RVMain.getAppRecords(appId);
                    // Refresh only when there is no record list or at most one record for appId;
                    // for example, with two records the update is skipped.
                    if (appRecords == null || appRecords.size() <= 1) {
                        // mainRequestStrategy=asyncload
                        updateAppAsync();
                    }
                    // The extension point is notified on every destroy, whether or not the update
                    // ran.
                    OnAppDestroyPoint onAppDestroyPoint = ExtensionPoint.as(OnAppDestroyPoint.class).create();
                    onAppDestroyPoint.onReceiveInMainProcess(startParams, destroyParams);

                    // Triver.isDestroyChecked works as a once-per-process flag: the first destroy
                    // clears expired app info and pushes the max async time to both the app and
                    // plugin info centers, and later destroys skip the block. If clearExpired
                    // throws, the flag stays unset and the next destroy tries again.
                    if (!Triver.isDestroyChecked()) {
                        AppInfoCenter.clearExpired();
                        Triver.setDestroyChecked(true);
                        long waitTime = com.alibaba.triver.utils.CommonUtils.getMaxAsyncTime();
                        AppInfoCenter.updateMaxAsyncTime(waitTime);
                        PluginInfoCenter.updateMaxAsyncTime(waitTime);
                    }
                } catch (Exception e) {
                    RVLogger.e("AppDestroyChecker", "onDestroyInMainProcess error", e);
                }
            }
        });
    }
}
