/*
 * Hooks the tools into the Triver app lifecycle. After an app starts successfully, it queues a
 * DetectionTask on the URGENT executor. On request, it opens the prefetch tool activity with the
 * PrefetchResult that PrefetchResultProxy stored on the app. onStart always returns true.
 */
package com.alibaba.triver.tools.extension;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.triver.kit.api.point.TriverAnalyticsPoint;
import com.alibaba.triver.tools.TriverPrefetchToolActivity;
import com.alibaba.triver.tools.prefetch.PrefetchResult;

public class TRiverToolsExtension implements TriverAnalyticsPoint {

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public boolean onStart(Context context, Bundle startParams) {
        return true;
    }

    @Override
    public void onStartSuccess(Context context, Bundle startParams) {
        // Detection is queued on the URGENT executor, so this callback returns without waiting for
        // the detectors.
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.URGENT).execute(new DetectionTask(this, context));
    }

    @Override
    public void showPrefetchActivity(final Context context, Node node) {
        if (context == null) {
            return;
        }

        // A Page resolves to its owning App and an App is used directly. Any other node type, or
        // null, leaves app null, and the activity is then started with a null result.
        App app = null;
        if (node instanceof Page) {
            app = ((Page) node).getApp();
        }
        if (node instanceof App) {
            app = (App) node;
        }
        final PrefetchResult prefetchResult = app != null ? app.getData(PrefetchResult.class) : null;
        try {
            // The activity is started on the main thread. Exceptions thrown while posting are
            // printed and swallowed.
            ExecutorUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    TriverPrefetchToolActivity.start(context, prefetchResult);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
