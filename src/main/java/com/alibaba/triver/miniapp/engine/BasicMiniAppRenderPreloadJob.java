/*
 * Builds a basic (non-shop) render preload by wrapping the WebView preload of WVRenderPreLoadJob
 * in a BasicMiniAppRenderPreloadResource. The scheduler calls preLoad, which goes through
 * createPreloadResource. That method checks the native switches, initialization, the point type
 * and a remote switch, then calls super.preLoad and records the timing. openJsStream supplies the
 * framework script, with a cached fallback when the package has no entry for the scope.
 */
package com.alibaba.triver.miniapp.engine;

import android.util.Log;

import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.content.ResourceQuery;
import com.alibaba.ariver.resource.content.AppxResourcePackage;
import com.alibaba.triver.kit.api.cache.ResourceFallbackCenter;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.kit.api.preload.annotation.RunningAfterAppxJob;
import com.alibaba.triver.kit.api.preload.core.PreloadScheduler;
import com.alibaba.triver.kit.api.utils.NativeSwitchController;
import com.alibaba.triver.miniapp.preload.render.RenderPreloadResource;
import com.alibaba.triver.miniapp.preload.render.WVRenderPreLoadJob;
import com.alibaba.triver.trace.RemoteLogUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;

public class BasicMiniAppRenderPreloadJob extends WVRenderPreLoadJob {
    @RunningAfterAppxJob(true)
    public BasicMiniAppRenderPreloadResource createPreloadResource(Map<String, Object> args, PreloadScheduler.PointType pointType) {
        // The tag takes the current defaultStage value and then increments it, so successive calls
        // log different tags.
        bizTag = "RenderPreload_" + defaultStage++;
        boolean nativeSwitch = false;
        // The render preload switch is consulted only when the overall native switch is on. If
        // reading the switches throws, the error is logged and preloading continues.
        try {
            nativeSwitch = NativeSwitchController.isSwitchEnabled();
            if (nativeSwitch) {
                nativeSwitch = NativeSwitchController.isRenderPreloadEnabled();
                if (!nativeSwitch) {
                    Log.e("Render", "render preload native switch is disable");
                    return null;
                }
            }
        } catch (Throwable e) {
            RVLogger.e("Render预启失败：" + e.getMessage());
        }
        if (!isTriverInitialized()) {
            return null;
        }
        // At widget start, any ready basic preload stored under key -1 has its WebView destroyed,
        // and nothing is preloaded.
        if (PreloadScheduler.PointType.WIDGET_START.equals(pointType)) {
            BasicMiniAppRenderPreloadResource preloadResource = PreloadScheduler.getInstance().getReadyResult(
                    -1L, BasicMiniAppRenderPreloadResource.class);
            if (preloadResource != null && preloadResource.getWebView() != null) {
                preloadResource.getWebView().destroyWebView();
            }
            return null;
        }
        if (TROrangeController.enableBasicRenderPreload()) {
            RemoteLogUtils.reportEvent("Triver/Preload", "RENDER_PRELOAD_START",
                    bizTag, null);
            setStartTime(System.currentTimeMillis());
            // This calls the superclass preLoad directly, because this class's own preLoad routes
            // back here and would recurse.
            RenderPreloadResource resource = super.preLoad(args, pointType);
            if (resource != null) {
                // The result is rewrapped as the subclass, keeping the WebView, node id, result
                // code and page URL, so it can be looked up by that type.
                BasicMiniAppRenderPreloadResource preloadResource = new BasicMiniAppRenderPreloadResource(resource.getWebView(), resource.getNodeId());
                preloadResource.setResultCode(resource.getResultCode());
                preloadResource.setPageUrl(resource.getPageUrl());
                setEndTime(System.currentTimeMillis());
                reportPreloadSuccess(getCostTime(), bizTag);
                return preloadResource;
            }
        }
        return null;
    }

    @Override
    public InputStream openJsStream(String scope, AppxResourcePackage resourcePackage) {
        Resource resource = null;
        if (resourcePackage != null) {
            resource = resourcePackage.get(new ResourceQuery(scope));
        }
        InputStream inputStream = resource != null ? resource.getStream() : null;
        if (inputStream == null) {
            try {
                String fallbackJs = ResourceFallbackCenter.getFallbackContent("https://appx/af-appx.min.js");
                if (fallbackJs != null) {
                    inputStream = new ByteArrayInputStream(fallbackJs.getBytes());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return inputStream;
    }

    @RunningAfterAppxJob(true)
    @Override
    @SuppressWarnings("unchecked")
    public RenderPreloadResource preLoad(Map jobData, PreloadScheduler.PointType pointType) {
        return createPreloadResource(jobData, pointType);
    }

    @Override
    public String getJobName() {
        return "BasicMiniAppRenderPreloadJob";
    }

    @Override
    public String getRenderType() {
        return "BasicRender";
    }
}
