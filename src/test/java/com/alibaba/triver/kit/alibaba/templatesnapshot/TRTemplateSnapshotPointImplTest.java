/*
 * Checks TRTemplateSnapshotPointImpl.renderReady. When the page's app start token matches a
 * preload run that produced a TSRResource, it runs a script in the renderer's web view that passes
 * the snapshot data and system info to window.renderTemplateSnapshot. With a different token, no
 * script runs. setUp writes a remote config file that enables the snapshot and its rendering, and
 * starts a real Activity for the web view. The test registers SnapshotJob for WIDGET_START and
 * runs the scheduler with token 7005 before the renderer reports ready. renderReady compares the
 * web view's last evaluated script before and after the call to tell whether anything was drawn.
 */
package com.alibaba.triver.kit.alibaba.templatesnapshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.PageContext;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.triver.kit.api.preload.core.IPreloadJob;
import com.alibaba.triver.kit.api.preload.core.PreloadScheduler;
import com.alibaba.triver.kit.api.preload.tsr.TSRResource;
import com.alibaba.triver.triver_render.render.WMLTRWebView;
import com.alibaba.triver.triver_render.render.WVRenderImpl;
import com.talvario.appinfo.AppGlobals;
import com.talvario.launcher.init.InitWindMill;
import com.talvario.test.MainLooperWait;
import com.taobao.orange.OrangeConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

/** The alibaba kit's template-snapshot point: it draws the snapshot the page's renderer holds into the page. */
@RunWith(RobolectricTestRunner.class)
public class TRTemplateSnapshotPointImplTest {

    /**
     * Holds the remote config file written in setUp.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A started activity, used both by the web view and as the page context's activity.
     */
    private Activity activity;

    /** The preload job that fetched the template snapshot of an app start. */
    public static class SnapshotJob implements IPreloadJob<TSRResource> {
        @Override
        public TSRResource preLoad(Map<String, Object> params, PreloadScheduler.PointType pointType) {
            // The snapshot JSON contains an apostrophe so the test can check how the point escapes
            // it inside the script.
            return new TSRResource("{\"items\":[\"it's\"]}");
        }

        @Override
        public String getJobName() {
            return "snapshot";
        }
    }

    @Before
    public void setUp() throws Exception {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        InitWindMill.init();
        File file = folder.newFile();
        // Three flags under triver_shop_config, each given as a string value.
        Files.write(file.toPath(), ("{\"triver_shop_config\":{\"enableTemplateSnapshot\":\"true\","
                + "\"enableTemplateSnapshotRender\":\"true\",\"tsrPollCount\":\"4\"}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(OrangeConfig.CONFIG_FILE_PROPERTY, file.getAbsolutePath());
        // setup() drives the activity through create, start and resume before the web view is
        // built on it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty(OrangeConfig.CONFIG_FILE_PROPERTY);
    }

    /**
     * getStartToken returns the given token, which is what ties the page to a preload run. Long
     * methods return 1 and boolean methods false, because a null return would fail on unboxing.
     */
    private Page page(long startToken) {
        final App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class<?>[] {App.class},
                (proxy, method, args) -> "getAppId".equals(method.getName()) ? "3000000005"
                        : "getStartParams".equals(method.getName()) ? new Bundle()
                        : "getStartToken".equals(method.getName()) ? startToken
                        : method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        final PageContext pageContext = (PageContext) Proxy.newProxyInstance(PageContext.class.getClassLoader(),
                new Class<?>[] {PageContext.class}, (proxy, method, args) -> "getActivity".equals(method.getName()) ? activity : null);
        return (Page) Proxy.newProxyInstance(Page.class.getClassLoader(), new Class<?>[] {Page.class},
                (proxy, method, args) -> "getApp".equals(method.getName()) ? app
                        : "getPageContext".equals(method.getName()) ? pageContext
                        : "getStartParams".equals(method.getName()) || "getSceneParams".equals(method.getName()) ? new Bundle()
                        : method.getReturnType() == long.class ? 1L
                        : method.getReturnType() == boolean.class ? Boolean.FALSE : null);
    }

    /** Makes the page's renderer and tells the point that it is ready; the last script the page's web view ran. */
    private String renderReady(Page page) throws Exception {
        // A real web view, so that the Robolectric shadow of its core view records every evaluated
        // script.
        WMLTRWebView webView = new WMLTRWebView(activity);
        WVRenderImpl render = new WVRenderImpl(() -> null, activity, page, new CreateParams(), webView,
                new Handler(Looper.getMainLooper()));
        // The script seen before the point runs, kept so the check below can compare by reference.
        String before = shadowOf(webView.getCoreView()).getLastEvaluatedJavascript();
        TRTemplateSnapshotPointImpl point = new TRTemplateSnapshotPointImpl();
        // The point reaches its page through this weak reference, while renderReady's parameter
        // keeps the page reachable during the call.
        point.setNode(new WeakReference<>(page));
        point.renderReady(render);
        // Runs main-looper tasks until a new script string is evaluated or 2000 ms pass. The !=
        // compares references, so a new evaluation counts even if its text matches the old one.
        MainLooperWait.idleUntil(2000, () -> shadowOf(webView.getCoreView()).getLastEvaluatedJavascript() != before);
        String after = shadowOf(webView.getCoreView()).getLastEvaluatedJavascript();
        // A null result means nothing was evaluated within the wait.
        return after == before ? null : after;
    }

    @Test
    public void drawsTheSnapshotTheRendererHoldsForThePageAndNothingWithoutOne() throws Exception {
        // The job is registered before preLoad so that the run with token 7005 calls SnapshotJob
        // and keeps its resource.
        PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.WIDGET_START, SnapshotJob.class);
        PreloadScheduler.getInstance().preLoad(PreloadScheduler.PointType.WIDGET_START, 7005L, Collections.emptyMap());

        String script = renderReady(page(7005L));
        assertNotNull(script);
        // The data is embedded as a single-quoted string: each double quote becomes \" and the
        // apostrophe becomes \', so the JSON stays intact inside the JavaScript literal.
        // systemInfo follows as another quoted JSON string.
        assertTrue(script, script.contains("window.renderTemplateSnapshot({data:'{\\\"items\\\":[\\\"it\\'s\\\"]}',systemInfo:'{"));

        // No preload ran for token 7006, so renderReady finds no snapshot and evaluates nothing.
        assertEquals(null, renderReady(page(7006L)));
    }
}
