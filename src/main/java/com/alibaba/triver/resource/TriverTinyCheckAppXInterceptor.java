/*
 * Wraps the base AppX minimum-version check with launch monitoring. checkAppxMinVersion records an
 * "appxCheckStart" point, delegates to the base check, and records "appxCheckFinish" with value
 * 1.0 only when the check passes. init keeps the prepare context, and the two update callbacks
 * read it to record their own "appxCheckFinish" points before delegating. Each point goes two
 * ways: into the launch data looked up from the scene params, when that data exists, and through
 * the app monitor proxy. notNeedCheckSdkVersion applies the base SDK-version rule only to apps
 * whose engineType is MINIAPP and skips the check for every other app.
 */
package com.alibaba.triver.resource;

import com.alibaba.ariver.integration.resource.interceptor.TinyCheckAppXInterceptor;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.prepare.PrepareCallback;
import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.triver.kernel.EngineType;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorUtils;
import com.alibaba.triver.kit.api.appmonitor.TriverLaunchPointer;
import com.alibaba.triver.kit.api.proxy.ITriverAppMonitorProxy;
import com.alibaba.triver.utils.CommonUtils;

public class TriverTinyCheckAppXInterceptor extends TinyCheckAppXInterceptor {

    @Override
    public boolean checkAppxMinVersion(PrepareContext prepareContext) {
        // A null context fails the check at once, with no monitoring points and no call to the
        // base check.
        if (prepareContext == null){
            return false;
        }

        // The launch data can be null, for example when the scene params carry none; the point is
        // then only committed through the proxy below.
        LaunchMonitorData launchMonitorData = LaunchMonitorUtils.m(prepareContext.getSceneParams());
        if (launchMonitorData != null) {
            launchMonitorData.addPoint("appxCheckStart");
        }

        TriverLaunchPointer.Builder builder = TriverLaunchPointer.a();
        builder.d(prepareContext.getAppId());
        builder.n(prepareContext.getStartParams());
        builder.m("appxCheckStart");
        // In this class, start and success points carry 1.0 and the failure point in onUpdateFail
        // carries 0.0.
        builder.o(1.0);
        TriverLaunchPointer pointer = builder.a();
        ITriverAppMonitorProxy appMonitorProxy = RVProxy.get(ITriverAppMonitorProxy.class);
        appMonitorProxy.commitTriverLaunch(pointer);

        // Only a true result adds the finish point here; a false result leaves just the start
        // point from this method.
        boolean checkSuc = super.checkAppxMinVersion(prepareContext);
        if(checkSuc){
            if (launchMonitorData != null) {
                launchMonitorData.addPoint("appxCheckFinish");
            }

            TriverLaunchPointer.Builder checkFinishBuilder = TriverLaunchPointer.a();
            checkFinishBuilder.d(prepareContext.getAppId());
            checkFinishBuilder.m("appxCheckFinish");
            checkFinishBuilder.n(prepareContext.getStartParams());
            checkFinishBuilder.o(1.0);
            TriverLaunchPointer checkFinishPointer = checkFinishBuilder.a();
            ITriverAppMonitorProxy checkFinishAppMonitorProxy = RVProxy.get(ITriverAppMonitorProxy.class);
            checkFinishAppMonitorProxy.commitTriverLaunch(checkFinishPointer);
        }

        return checkSuc;
    }

    /**
     * Set in init and read by the update callbacks; while it is null, those callbacks skip
     * monitoring but still delegate to the base class.
     */
    private PrepareContext prepareContext;

    @Override
    public void init(PrepareContext prepareContext, PrepareCallback callback) {
        super.init(prepareContext, callback);
        // The base init runs before the context is stored, so the callbacks see the same context
        // the base class was given.
        this.prepareContext = prepareContext;
    }

    @Override
    protected boolean notNeedCheckSdkVersion(PrepareContext prepareContext) {
        // The method returns true, which skips the check, when the context, app model or extend
        // infos is null, or when engineType is anything other than MINIAPP.
        if (prepareContext != null) {
            AppModel appModel = prepareContext.getAppModel();
            if (appModel != null && appModel.getExtendInfos() != null
                    && EngineType.strToType(appModel.getExtendInfos().getString("engineType")) == EngineType.MINIAPP) {
                return super.notNeedCheckSdkVersion(prepareContext);
            }
        }

        return true;
    }

    @Override
    public void onUpdateFail(boolean check) {
        if (prepareContext != null) {
            LaunchMonitorData launchMonitorData = LaunchMonitorUtils.m(prepareContext.getSceneParams());
            if (launchMonitorData != null) {
                launchMonitorData.addPoint("appxCheckFinish");
            }

            TriverLaunchPointer.Builder builder = TriverLaunchPointer.a();
            builder.d(prepareContext.getAppId());
            builder.m("appxCheckFinish");
            builder.o(0.0);
            builder.n(prepareContext.getStartParams());
            // The failure point carries error code "7" and a fixed message, with value 0.0.
            builder.f("7");
            builder.g("appx check failed");
            TriverLaunchPointer pointer = builder.a();
            ITriverAppMonitorProxy appMonitorProxy = RVProxy.get(ITriverAppMonitorProxy.class);
            appMonitorProxy.commitTriverLaunch(pointer);
        }

        // When CommonUtils.j() is true, the base failure handling runs only for check == false;
        // when it is false, that handling always runs. Either way the base method receives false,
        // whatever check was.
        if (CommonUtils.j()) {
            if (!check) {
                super.onUpdateFail(false);
            }
        } else {
            super.onUpdateFail(false);
        }

    }

    @Override
    public void onUpdateSuccess(boolean check) {
        if (prepareContext != null) {
            LaunchMonitorData launchMonitorData = LaunchMonitorUtils.m(prepareContext.getSceneParams());
            if (launchMonitorData != null) {
                launchMonitorData.addPoint("appxCheckFinish");
            }

            TriverLaunchPointer.Builder builder = TriverLaunchPointer.a();
            builder.d(prepareContext.getAppId());
            builder.n(prepareContext.getStartParams());
            builder.m("appxCheckFinish");
            builder.o(1.0);
            TriverLaunchPointer pointer = builder.a();
            ITriverAppMonitorProxy appMonitorProxy = RVProxy.get(ITriverAppMonitorProxy.class);
            appMonitorProxy.commitTriverLaunch(pointer);
        }

        // Unlike onUpdateFail, the caller's check flag is passed through unchanged.
        super.onUpdateSuccess(check);
    }
}
