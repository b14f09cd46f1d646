/*
 * Collects prefetch responses for an App into a single PrefetchResult, created on first use and
 * stored on the app with setData. TRiverToolsExtension later reads that object to show the
 * prefetch tool. Dynamic and static results take the same path and differ only in the final add
 * call.
 */
package com.alibaba.triver.tools.impl;

import com.alibaba.ariver.app.api.App;
import com.alibaba.triver.extensions.AppLifecycleExtension;
import com.alibaba.triver.kit.api.proxy.IPrefetchResultProxy;
import com.alibaba.triver.tools.prefetch.PrefetchResult;

public class PrefetchResultProxy implements IPrefetchResultProxy {
    /**
     * A null app falls back to the current app from AppLifecycleExtension. If that is also null,
     * both callers drop the result.
     */
    private App resolveApp(App app) {
        return app == null ? AppLifecycleExtension.getCurrentApp() : app;
    }

    /**
     * Synchronized so that two calls on this proxy cannot both find no PrefetchResult and store
     * separate ones, which would lose one result. Exceptions are printed and swallowed.
     */
    @Override
    public synchronized void addDynamicPrefetchResult(App app, String rawJsonString) {
        try {
            app = resolveApp(app);
            if (app == null) {
                return;
            }
            PrefetchResult prefetchResult = app.getData(PrefetchResult.class);
            if (prefetchResult == null) {
                prefetchResult = new PrefetchResult();
                app.setData(PrefetchResult.class, prefetchResult);
            }
            prefetchResult.addDynamicResult(rawJsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void addStaticPrefetchResult(App app, String rawJsonString) {
        try {
            app = resolveApp(app);
            if (app == null) {
                return;
            }
            PrefetchResult prefetchResult = app.getData(PrefetchResult.class);
            if (prefetchResult == null) {
                prefetchResult = new PrefetchResult();
                app.setData(PrefetchResult.class, prefetchResult);
            }
            prefetchResult.addStaticResult(rawJsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
