/*
 * Preload job that acts only at the process-create point. It reads a list of package names from
 * remote config and asks the zcache proxy to update each one remotely. Other point types do
 * nothing, and the result is always null.
 */
package com.alibaba.triver.preload.impl.resource;

import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.kit.api.preload.core.IPreloadJob;
import com.alibaba.triver.kit.api.preload.core.PreloadScheduler;
import com.alibaba.triver.kit.api.proxy.IZCacheProxy;

import java.util.Map;

public class AppPackagePreloadJob implements IPreloadJob<Object> {
    @Override
    @ThreadType(ExecutorType.NORMAL)
    public Object preLoad(Map<String, Object> preloadParam, PreloadScheduler.PointType type) {
        try {
            if (PreloadScheduler.PointType.PROCESS_CREATE.equals(type)) {
                JSONArray preloadAppPackages = TROrangeController.getPreloadAppPackages();
                if (preloadAppPackages != null && preloadAppPackages.size() > 0) {
                    for (Object o: preloadAppPackages) {
                        // Entries that are not strings are skipped rather than converted. Each
                        // string is passed with a null second argument and the fixed value 6.
                        if (o instanceof String) {
                            RVProxy.get(IZCacheProxy.class).updatePackRemote(String.valueOf(o), null, 6);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // Any Throwable is logged here, including one from the config or proxy lookup. A throw
            // mid-loop stops the remaining packages, but it never reaches the scheduler.
            RVLogger.e("AriverTriver", "preload resource: ", t);
        }
        return null;
    }

    @Override
    public String getJobName() {
        return "AppPackagePreloadJob";
    }
}
