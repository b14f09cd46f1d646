/*
 * Preload job that asks the app manager to schedule a pre-launched process, passing the
 * application context and 5000. It ignores the preload parameters and point type, and always
 * returns null.
 */
package com.alibaba.triver.preload.impl.process;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.triver.container.AppManager;
import com.alibaba.triver.kit.api.preload.core.IPreloadJob;
import com.alibaba.triver.kit.api.preload.core.PreloadScheduler;

import java.util.Map;

/**
 * 应用被杀死后预加载进程
 *
 */
public class ProcessPreloadAfterDiedJob implements IPreloadJob<Void> {
    @Override
    public Void preLoad(Map<String, Object> preloadParam, PreloadScheduler.PointType pointType) {
        try {
            // Any exception from the service lookup or the scheduling call is discarded, so a
            // failure here stays silent.
            AppManager.getInstance().schedulePreLaunchProcess(RVProxy.get(RVEnvironmentService.class).getApplicationContext(), 5000L);
        } catch (Exception ignore) {
        }
        return null;
    }

    @Override
    public String getJobName() {
        return "process-preload";
    }
}
