/*
 * Preload job that loads the Appx package into the global package pool by delegating to
 * AppxLoadUtils.loadAppxToGlobal, returning the pooled package, or null when loading is skipped or
 * fails.
 */
package com.alibaba.triver.miniapp.preload.appx;

import com.alibaba.triver.kit.api.preload.annotation.AppxJob;
import com.alibaba.triver.kit.api.preload.core.IPreloadJob;
import com.alibaba.triver.kit.api.preload.core.PreloadScheduler;
import com.alibaba.triver.miniapp.resource.TriverAppxResourcePackage;

import java.util.Map;

/**
 * @Description 将 Appx 包预加载到内存中，并更新 GlobalPackagePool
 */
public class AppxPackagePreloadJob  implements IPreloadJob<TriverAppxResourcePackage> {

    @Override
    @AppxJob(true)
    public TriverAppxResourcePackage preLoad(Map<String, Object> params, PreloadScheduler.PointType pointType) {
        // Params and point type are ignored; each run repeats the model lookup and pool update.
        return AppxLoadUtils.loadAppxToGlobal();
    }
    @Override
    public String getJobName() {
        return "appx-preload";
    }

}
