/*
 * Registers preload jobs with the shared scheduler, tying each job class to the lifecycle points
 * at which it should run, then may start the process-created and resource preloads. Jobs built
 * into the program are referenced directly. Jobs from optional modules are looked up by class
 * name, so a missing module drops only its own registrations. A static flag lets the body run once
 * after a pass completes. The preload trigger comes last, so every registration is already in
 * place when it fires.
 */
package com.alibaba.triver;

import android.content.Context;

import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.api.preload.core.PreloadScheduler;
import com.alibaba.triver.kit.api.preload.tsr.TSRPreloadJob;
import com.alibaba.triver.miniapp.engine.BasicMiniAppRenderPreloadJob;
import com.alibaba.triver.miniapp.preload.appx.AppxPackagePreloadJob;
import com.alibaba.triver.miniapp.preload.worker.JSIWorkerCodePreloadJob;
import com.alibaba.triver.miniapp.preload.worker.JSIWorkerPreloadJob;
import com.alibaba.triver.miniapp.preload.worker.V8WorkerPreLoadJob;
import com.alibaba.triver.point.OnPreloadPoint;
import com.alibaba.triver.preload.impl.process.ProcessPreloadAfterDiedJob;
import com.alibaba.triver.preload.impl.resource.AppPackagePreloadJob;
import com.alibaba.triver.preload.impl.resource.AppResourcePreloadJob;

public class PreloadInitializer {
    /**
     * Set only at the very end of initialize, so it stays false if anything before it throws an
     * unchecked exception, and a later call then repeats the whole sequence.
     */
    private static boolean initialized = false;
    /**
     * After one completed pass, every further call returns at the first check. The context is used
     * only for the preload-enabled check.
     */
    public static void initialize(Context context) {
        if (initialized) {
            return;
        }

        PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.PROCESS_CREATE, AppxPackagePreloadJob.class); // process created

        // One job class may be registered at several points; here the same worker job is tied to
        // both app creation and app close.
        PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.CREATE_APP, V8WorkerPreLoadJob.class); // app created
        PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.CLOSE_APP, V8WorkerPreLoadJob.class); // app destroyed

        PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.PROCESS_CREATE, JSIWorkerPreloadJob.class); // process created
        PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.CLOSE_APP, JSIWorkerPreloadJob.class); // app destroyed
        PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.AFTER_PAGE_LOADED, JSIWorkerPreloadJob.class);
        PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.WIDGET_START, JSIWorkerPreloadJob.class);

        PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.CREATE_APP, JSIWorkerCodePreloadJob.class);

        PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.PROCESS_DIED, ProcessPreloadAfterDiedJob.class);

        PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.PROCESS_CREATE, BasicMiniAppRenderPreloadJob.class);
        PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.CLOSE_APP, BasicMiniAppRenderPreloadJob.class);
        PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.AFTER_PAGE_LOADED, BasicMiniAppRenderPreloadJob.class);
        PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.WIDGET_START, BasicMiniAppRenderPreloadJob.class);

        PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.PROCESS_CREATE, JSIWorkerPreloadJob.class);
        PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.CLOSE_APP, JSIWorkerPreloadJob.class);

        PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.PRELOAD_RESOURCE, AppResourcePreloadJob.class);
        PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.CLOSE_APP, AppResourcePreloadJob.class);

        PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.PROCESS_CREATE, AppPackagePreloadJob.class);

        try {
            // Looked up by name because the class lives in an optional module; forName returns a
            // Class<?>, hence the raw cast. If the lookup on the first line fails, the second
            // registration in this block is skipped as well, and the exception is only printed.
            PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.PROCESS_CREATE, (Class) Class.forName("com.alibaba.triver.triver_shop.preload.ShopRenderPreloadJob"));
            PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.CLOSE_APP, (Class) Class.forName("com.alibaba.triver.triver_shop.preload.ShopRenderPreloadJob"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        try {
            PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.PROCESS_CREATE, (Class) Class.forName("com.alibaba.triver.triver_shop.preload.ShopWorkerPreloadJob"));
            PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.CLOSE_APP, (Class) Class.forName("com.alibaba.triver.triver_shop.preload.ShopWorkerPreloadJob"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        try {
            // Each optional job has its own try block, so one missing class does not stop the
            // later registrations; this block and the ones after it log the message instead of
            // printing the trace.
            PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.DATA_PREFETCH, (Class) Class.forName("com.alibaba.triver.kit.alibaba.prefetch.dataprefetch.TriverDataPrefetchJob"));
        } catch (ClassNotFoundException e) {
            RVLogger.e("preload cloud", e.getMessage());
        }

        try {
            PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.CREATE_ACTIVITY, (Class) Class.forName("com.alibaba.triver.triver_shop.preload.ShopWeexViewPreloadJob"));
        } catch (ClassNotFoundException e) {
            RVLogger.e("preload", e.getMessage());
        }

        try {
            PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.PROCESS_CREATE, (Class) Class.forName("com.alibaba.triver.triver_shop.preload.ComponentJsPreLoadJob"));
        } catch (ClassNotFoundException e) {
            RVLogger.e("preload", e.getMessage());
        }

        try {
            PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.PROCESS_CREATE, (Class) Class.forName("com.alibaba.triver.cannal_engine.preload.WidgetResourcePreloadJob"));
        } catch (ClassNotFoundException e) {
            RVLogger.e("preload", e.getMessage());
        }

        //tsr prepare
        PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.CREATE_ACTIVITY, TSRPreloadJob.class);

        // The registrations above happen whether or not preloading is enabled; only the two
        // immediate triggers below depend on this check, and each call creates its own
        // OnPreloadPoint instance through ExtensionPoint.
        if (Triver.isPreloadEnabled(context)) {
            ((OnPreloadPoint)ExtensionPoint.as(OnPreloadPoint.class).create()).processCreatedPointPreload();
            ((OnPreloadPoint)ExtensionPoint.as(OnPreloadPoint.class).create()).resourcePointPreload();
        }

        initialized = true;
    }
}
