/*
 * Checks that creating a mini app page takes a renderer resource preloaded at the WIDGET_START
 * point. A job registered with PreloadScheduler returns one fixed resource with node id 4242.
 * After the preload runs, the page created for app 3000000001 must carry that id as its page id
 * and the resource itself as page data.
 */
package com.alibaba.triver.miniapp.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.alibaba.ariver.app.PageNode;
import com.alibaba.ariver.app.api.App;
import com.alibaba.triver.kit.api.preload.core.IPreloadJob;
import com.alibaba.triver.kit.api.preload.core.PreloadScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MiniappCreatePageExtensionTest {

    /** A preload job that makes a basic mini-app renderer ready under node id 4242. */
    public static class ReadyRenderJob implements IPreloadJob<BasicMiniAppRenderPreloadResource> {
        /**
         * One shared instance, so the page data can be compared by identity.
         */
        static final BasicMiniAppRenderPreloadResource MADE = new BasicMiniAppRenderPreloadResource(null, 4242L);

        @Override
        public BasicMiniAppRenderPreloadResource preLoad(Map<String, Object> params, PreloadScheduler.PointType pointType) {
            return MADE;
        }

        @Override
        public String getJobName() {
            return "ReadyRenderJob";
        }
    }

    @Test
    public void aMiniAppPageTakesTheReadyPreloadedRenderer() {
        PreloadScheduler.getInstance().registerJob(PreloadScheduler.PointType.WIDGET_START, ReadyRenderJob.class);
        PreloadScheduler.getInstance().preLoad(PreloadScheduler.PointType.WIDGET_START, -1L, new HashMap<>());
        // Answers getAppId with 3000000001, long-returning methods with 7, booleans with FALSE and
        // everything else with null; primitive returns need non-null answers or the proxy call
        // throws.
        App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class<?>[] {App.class},
                (proxy, method, args) -> "getAppId".equals(method.getName()) ? "3000000001"
                        : method.getReturnType() == long.class ? 7L
                        : method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        PageNode page = new PageNode(app, "pages/index/index", new Bundle(), new Bundle(), null);

        new MiniappCreatePageExtension().onCreatePage(app, page, "pages/index/index", new Bundle(), new Bundle());

        // 4242 comes from the resource, not from the proxy's 7, which shows the preloaded renderer
        // was taken.
        assertEquals(4242L, page.getPageId());
        assertSame(ReadyRenderJob.MADE, page.getData(BasicMiniAppRenderPreloadResource.class));
    }
}
