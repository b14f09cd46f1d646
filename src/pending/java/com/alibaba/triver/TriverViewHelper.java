/*
 * Starts an embedded app from a URI. The constructor sets a printer and initializes the runtime,
 * so it must run before any render. renderView(Uri, Bundle) gets the app id, merges defaults,
 * caller params and query parameters, and reports an appStart launch point to the monitor proxy.
 * It then hands off to renderView(String, Bundle, Bundle), which calls the base helper.
 * Preparation before launch uses LaunchPrepareController.
 */
package com.alibaba.triver;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.app.view.EmbedViewHelper;
import com.alibaba.ariver.integration.RVInitializer;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.resource.api.prepare.PrepareCallback;
import com.alibaba.ariver.resource.api.prepare.PrepareCallbackParam;
import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareController;
import com.alibaba.triver.impl.InitializerPrinter;
import com.alibaba.triver.kit.api.appmonitor.TriverLaunchPointer;
import com.alibaba.triver.kit.api.proxy.ITriverAppMonitorProxy;
import com.alibaba.triver.kit.api.utils.TRiverUtils;
import com.alibaba.triver.point.TriverLifecyclePoint;
import com.alibaba.triver.resource.LaunchPrepareController;
import com.alibaba.triver.utils.CommonUtils;

public abstract class TriverViewHelper extends EmbedViewHelper {
    /**
     * Set from elapsedRealtime at the start of every renderView(Uri, Bundle) call, including calls
     * that then return false.
     */
    protected long viewCreateElapsed;
    private Activity mActivity;

    public TriverViewHelper(FragmentActivity activity) {
        super(activity);
        this.mActivity = activity;
        // The printer is set before init so that init's output goes through it.
        RVInitializer.setPrinter(new InitializerPrinter());
        RVInitializer.init(activity.getApplicationContext());
    }

    public boolean renderView(Uri uri, Bundle startParams) {
        // The lifecycle onCreate fires before any input check, so it also fires for a null URI or
        // a missing app id.
        ExtensionPoint.as(TriverLifecyclePoint.class).create().onCreate();
        viewCreateElapsed = SystemClock.elapsedRealtime();
        if (uri == null) {
            return false;
        }
        String appId = TRiverUtils.getAppId(uri);
        if (TextUtils.isEmpty(appId)) {
            RVProxy.get(RVMonitor.class).errorLog("WXAriverComponent", "appid is empty",
                    "WXAriverComponent", appId, "", null);
            return false;
        }
        Bundle params = new Bundle();
        params.putString("ori_url", uri.toString());
        params.putString("enablePolyfillWorker", "true");
        // Caller params are merged after the defaults, so they can override ori_url and
        // enablePolyfillWorker.
        if (startParams != null) {
            params.putAll(startParams);
        }
        if (CommonUtils.isApkDebug(mActivity)) {
            params.putString("debug","framework");
        }
        // Query parameters are copied last, so they override the defaults, caller params and the
        // debug flag. Empty keys and values are skipped, and values are trimmed, so a decoded
        // value " home " is stored as "home".
        for (String key : uri.getQueryParameterNames()) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            String value = uri.getQueryParameter(key);
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            params.putString(key, value.trim());
        }
        TriverLaunchPointer.Builder builder = TriverLaunchPointer.build();
        builder.setAppId(appId);
        builder.setStage("appStart");
        builder.setStatus(1.0);
        builder.setStartParams(params);
        TriverLaunchPointer triverLaunchPointer = builder.create();
        RVProxy.get(ITriverAppMonitorProxy.class).commitTriverLaunch(triverLaunchPointer);

        Bundle option = new Bundle();
        // "_debug" is removed only after the launch point has been built from params and
        // committed.
        params.remove("_debug");
        // The timestamp is 0 when there are no caller params or they lack the key.
        option.putLong("jumpAppStartTimeStamp",
                startParams != null ? startParams.getLong("jumpAppStartTimeStamp", 0) : 0);
        option.putString("containerType", "embedView");
        // True is returned once rendering is handed off, whatever rendering then does.
        renderView(appId, params, option);
        return true;
    }

    @Override
    public void renderView(String appKey, Bundle appStartParams, @Nullable Bundle options) {
        super.renderView(appKey, appStartParams, options);
    }

    @Override
    public void startApp(PrepareCallbackParam prepareCallbackParam) {
        super.startApp(prepareCallbackParam);
    }

    @Override
    protected PrepareController createPrepareController(PrepareContext prepareContext, PrepareCallback prepareCallback) {
        return new LaunchPrepareController(prepareContext, prepareCallback);
    }
}
