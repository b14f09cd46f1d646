/*
 * Runs the runtime's analytics extension in a bare host activity and checks two screens it opens.
 * One is the environment analyzer, reached through a float ball that a failed environment check
 * adds to the window. The other is the prefetch tool, opened with the prefetch result stored on an
 * app. setUp registers the application, initialises the runtime and builds a fresh host, in that
 * order. tearDown clears the share proxy and destroys the host, so a proxy set by one test does
 * not reach the next.
 */
package com.alibaba.triver.tools.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.kit.api.point.TriverAnalyticsPoint;
import com.alibaba.triver.kit.api.proxy.IShareProxy;
import com.alibaba.triver.kit.api.proxy.impl.DefaultShareProxyImpl;
import com.alibaba.triver.tools.R;
import com.alibaba.triver.tools.TriverEnvAnalyzerActivity;
import com.alibaba.triver.tools.TriverPrefetchToolActivity;
import com.alibaba.triver.tools.detector.Detector;
import com.alibaba.triver.tools.impl.PrefetchResultProxy;
import com.alibaba.triver.tools.prefetch.PrefetchResult;
import com.talvario.appinfo.AppGlobals;
import com.talvario.launcher.init.InitWindMill;
import com.talvario.test.MainLooperWait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TRiverToolsExtensionTest {

    /**
     * Controller of the host activity, built and brought up in setUp and destroyed in tearDown;
     * tests start the extension's screens from its activity.
     */
    private ActivityController<Activity> host;

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        InitWindMill.init();
        host = Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void tearDown() {
        // Clearing the share proxy keeps the default implementation set in the first test from
        // staying installed for later tests in the same process.
        RVProxy.set(IShareProxy.class, null);
        host.destroy();
    }

    @Test
    public void aFailedEnvironmentCheckShowsTheFloatBallThatOpensTheAnalyzer() throws InterruptedException {
        // the share proxy is still the container's default, which the environment check reports
        RVProxy.set(IShareProxy.class, new DefaultShareProxyImpl());
        Activity activity = host.get();

        // the check runs on the runtime's own executors, as the start registers them
        ExtensionPoint.as(TriverAnalyticsPoint.class).create().onStartSuccess(activity, new Bundle());
        View decor = activity.getWindow().getDecorView();
        // The float ball appears only after the check has run, so this waits up to 5000 ms for a
        // view with that id in the decor before looking it up.
        MainLooperWait.idleUntil(5000, () -> decor.findViewById(R.id.env_floatball) != null);

        View ball = decor.findViewById(R.id.env_floatball);
        assertNotNull(ball);
        ((View) ball.getParent()).performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(TriverEnvAnalyzerActivity.class.getName(), started.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<Detector.Result> results = (List<Detector.Result>) started.getSerializableExtra("results");
        boolean shareReported = false;
        for (Detector.Result result : results) {
            // Passes only if some result pairs the FAIL_INIT code with exactly this share-proxy
            // message; other results are ignored.
            if ("FAIL_INIT".equals(result.code) && "请实现IShareProxy".equals(result.message)) {
                shareReported = true;
            }
        }
        assertTrue(shareReported);
    }

    @Test
    public void thePrefetchAnalysisOfAPageOpensWithItsAppsResult() {
        Map<Object, Object> data = new HashMap<>();
        // The App proxy keeps setData and getData in the map, keyed by the first argument, so data
        // stored on the app can be read back; every other method returns null.
        App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class<?>[] {App.class}, (proxy, method, args) -> {
            if ("setData".equals(method.getName())) {
                data.put(args[0], args[1]);
            } else if ("getData".equals(method.getName())) {
                return data.get(args[0]);
            }
            return null;
        });
        // The assertion below reads the result back with getData(PrefetchResult.class), so this
        // call must store its result on the app through setData.
        new PrefetchResultProxy().addStaticPrefetchResult(app, "{\"api\":\"a\"}");
        Activity activity = host.get();

        ExtensionPoint.as(TriverAnalyticsPoint.class).create().showPrefetchActivity(activity, app);

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(TriverPrefetchToolActivity.class.getName(), started.getComponent().getClassName());
        // The screen must get the very result kept on the app, compared with equals, under the
        // extra key "prefetchResult".
        assertEquals(app.getData(PrefetchResult.class), started.getSerializableExtra("prefetchResult"));
    }
}
