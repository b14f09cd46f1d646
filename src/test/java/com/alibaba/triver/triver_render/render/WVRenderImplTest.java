/*
 * setUp swaps the executor service for one whose executors run each task at once on the caller's
 * thread, and tearDown puts the saved service back. Page, page context and app are dynamic proxies
 * that answer only the calls the renderer needs. The first test feeds a bridge call through the
 * web view's chrome client and reads the answer evaluated into the core view. The second checks
 * that a renderer given no web view makes one with the expected id.
 */
package com.alibaba.triver.triver_render.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ConsoleMessage;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.PageContext;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.triver.triver_render.R;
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

import java.lang.reflect.Proxy;

/** The web-view page renderer: a page's API call, sent as a console message, is answered back into the page. */
@RunWith(RobolectricTestRunner.class)
public class WVRenderImplTest {

    /**
     * Executor service installed before each test, kept so tearDown can restore it.
     */
    private RVExecutorService executors;

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        InitWindMill.init();
        executors = RVProxy.get(RVExecutorService.class);
        // Every executor type maps to one that runs the task synchronously, so bridge work started
        // by a console message finishes on the test's thread.
        RVProxy.set(RVExecutorService.class, type -> Runnable::run);
    }

    @After
    public void tearDown() {
        RVProxy.set(RVExecutorService.class, executors);
    }

    @Test
    public void aPagesApiCallIsAnsweredIntoThePage() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Returns a fixed app id and an empty start bundle; long and boolean methods get 0 and
        // false because a null cannot be unboxed into a primitive return, and all other methods
        // get null.
        final App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class<?>[] {App.class},
                (proxy, method, args) -> "getAppId".equals(method.getName()) ? "3000000006"
                        : "getStartParams".equals(method.getName()) ? new Bundle()
                        : method.getReturnType() == long.class ? 0L
                        : method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        final PageContext pageContext = (PageContext) Proxy.newProxyInstance(PageContext.class.getClassLoader(),
                new Class<?>[] {PageContext.class}, (proxy, method, args) -> "getActivity".equals(method.getName()) ? activity : null);
        // A one-element array lets the page proxy return the renderer from getRender, although the
        // renderer is built after the page it takes.
        final WVRenderImpl[] render = new WVRenderImpl[1];
        Page page = (Page) Proxy.newProxyInstance(Page.class.getClassLoader(), new Class<?>[] {Page.class},
                (proxy, method, args) -> "getApp".equals(method.getName()) ? app
                        : "getPageContext".equals(method.getName()) ? pageContext
                        : "getRender".equals(method.getName()) ? render[0]
                        : "getStartParams".equals(method.getName()) || "getSceneParams".equals(method.getName()) ? new Bundle()
                        : method.getReturnType() == long.class ? 1L
                        : method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        WMLTRWebView webView = new WMLTRWebView(activity);
        render[0] = new WVRenderImpl(() -> null, activity, page, new CreateParams(), webView, new Handler(Looper.getMainLooper()));
        // init runs before the console message below, which the renderer reads through the chrome
        // client set on the web view.
        render[0].init();

        // The text is the page's bridge token followed by an h5container.message JSON with
        // clientId 41 and an API name that nothing handles, so the answer shows the error path.
        webView.getWebChromeClient().onConsoleMessage(new ConsoleMessage(WVRenderUtils.getBridgeToken(page)
                + "h5container.message: {\"clientId\":\"41\",\"func\":\"noSuchApi\",\"param\":{}}", "", 0,
                ConsoleMessage.MessageLevel.LOG));
        // String.valueOf turns a missing script into "null", which keeps the wait going until a
        // script with _invokeJS arrives or 2000 ms pass.
        MainLooperWait.idleUntil(2000, () -> String.valueOf(shadowOf(webView.getCoreView()).getLastEvaluatedJavascript())
                .contains("_invokeJS"));

        String script = shadowOf(webView.getCoreView()).getLastEvaluatedJavascript();
        assertNotNull(script);
        // The answer's JSON is passed inside a string literal, hence the escaped quotes; it must
        // echo the call's clientId and func, and the script itself is the failure message.
        assertTrue(script, script.contains("AlipayJSBridge._invokeJS(") && script.contains("\\\"clientId\\\":\\\"41\\\"")
                && script.contains("\\\"func\\\":\\\"noSuchApi\\\""));
    }

    @Test
    public void aRenderWithoutAPreloadedWebViewShowsItsOwn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Page page = (Page) Proxy.newProxyInstance(Page.class.getClassLoader(), new Class<?>[] {Page.class},
                (proxy, method, args) -> method.getReturnType() == long.class ? 1L
                        : method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        // A null web view makes the renderer build its own view.
        WVRenderImpl render = new WVRenderImpl(() -> null, activity, page, new CreateParams(), null, new Handler(Looper.getMainLooper()));
        assertEquals(R.id.triver_webview_id, render.getView().getId());
    }
}
