/*
 * Checks the SHOW_MENU_TIP bridge call of PriTitleBarBridge, sent through NativeBridge the way a
 * mini-app page sends it. page() builds proxy App, PageContext and Page objects around a real
 * TriverTitleBar and registers an IPageLoadProxy whose getTitleBar returns the given ITitleBar.
 * barWithCustomButton() gives a bar that returns a PriRightTextAction whose view is the activity's
 * content. showMenuTip sends the call, drains the main looper and returns the callback's JSON. The
 * tests show a tip once per page beside the button, refuse a missing description or an http icon,
 * and refuse a bar without a custom button.
 */
package com.alibaba.triver.kit.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.PageContext;
import com.alibaba.ariver.engine.api.bridge.NativeBridge;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.content.TriverTitleBar;
import com.alibaba.triver.kit.R;
import com.alibaba.triver.kit.api.proxy.IPageLoadProxy;
import com.alibaba.triver.kit.api.widget.ITitleBar;
import com.alibaba.triver.kit.widget.action.PriRightTextAction;
import com.talvario.appinfo.AppGlobals;
import com.talvario.launcher.init.InitWindMill;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;

/** The title bar's menu tip, asked for by a mini-app page through the bridge the container registers. */
@RunWith(RobolectricTestRunner.class)
public class PriTitleBarBridgeTest {

    /**
     * The host activity, set up fresh for each test and destroyed in tearDown.
     */
    private ActivityController<Activity> host;
    /**
     * The IPageLoadProxy registered by init. It is restored after each test because page()
     * replaces it process-wide.
     */
    private IPageLoadProxy pageLoadProxy;
    /**
     * getSceneParams returns this same Bundle on every call for the test's pages.
     */
    private final Bundle sceneParams = new Bundle();

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        InitWindMill.init();
        // Read before page() replaces the registration, so tearDown can put the original back.
        pageLoadProxy = RVProxy.get(IPageLoadProxy.class);
        host = Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void tearDown() {
        RVProxy.set(IPageLoadProxy.class, pageLoadProxy);
        host.destroy();
    }

    /** A page whose title bar is the container's, holding the given bar (with its custom button). */
    private Page page(final ITitleBar bar) {
        final Activity activity = host.get();
        final App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class<?>[] {App.class},
                (proxy, method, args) -> "getAppId".equals(method.getName()) ? "3000000002"
                        : method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        // Installed before the TriverTitleBar is created. getTitleBar answers with the given bar
        // and every other method with null.
        RVProxy.set(IPageLoadProxy.class, (IPageLoadProxy) Proxy.newProxyInstance(IPageLoadProxy.class.getClassLoader(),
                new Class<?>[] {IPageLoadProxy.class}, (proxy, method, args) -> "getTitleBar".equals(method.getName()) ? bar : null));
        final TriverTitleBar titleBar = new TriverTitleBar(activity, app);
        final PageContext pageContext = (PageContext) Proxy.newProxyInstance(PageContext.class.getClassLoader(),
                new Class<?>[] {PageContext.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getTitleBar":
                            return titleBar;
                        case "getActivity":
                            return activity;
                        default:
                            // Boolean methods return false, since a null return for a primitive
                            // would throw on unboxing.
                            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
        return (Page) Proxy.newProxyInstance(Page.class.getClassLoader(), new Class<?>[] {Page.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getApp":
                            return app;
                        case "getPageContext":
                            return pageContext;
                        case "getSceneParams":
                            return sceneParams;
                        default:
                            // Long methods return 1 and boolean methods false, for the same
                            // unboxing reason.
                            return method.getReturnType() == boolean.class ? Boolean.FALSE
                                    : method.getReturnType() == long.class ? 1L : null;
                    }
                });
    }

    /** The container's title bar with a custom text button on the right, shown in the activity. */
    private ITitleBar barWithCustomButton() {
        final PriRightTextAction action = new PriRightTextAction();
        // The action's view becomes the activity's content, so the custom button is attached to
        // the window when the tip is shown beside it.
        host.get().setContentView(action.t(host.get()));
        return (ITitleBar) Proxy.newProxyInstance(ITitleBar.class.getClassLoader(), new Class<?>[] {ITitleBar.class},
                (proxy, method, args) -> "getAction".equals(method.getName()) && args[0] == PriRightTextAction.class ? action
                        : method.getReturnType() == boolean.class ? Boolean.FALSE : null);
    }

    private JSONObject showMenuTip(Page page, JSONObject params) {
        final JSONObject[] answer = new JSONObject[1];
        // The context carries the call name, the params, the page as node and a newly generated
        // unique id.
        NativeCallContext context = new NativeCallContext.Builder().name(PriTitleBarBridge.SHOW_MENU_TIP).params(params)
                .node(page).id(String.valueOf(NativeCallContext.generateUniqueId())).build();
        new NativeBridge().sendToNative(context, (result, keepCallback) -> answer[0] = result, true);
        // Runs the work posted to the main thread so the answer has arrived before it is read.
        ShadowLooper.idleMainLooper();
        assertNotNull("no answer", answer[0]);
        return answer[0];
    }

    @Test
    public void theTipShowsOnceBesideTheCustomButton() {
        Page page = page(barWithCustomButton());
        JSONObject params = new JSONObject();
        params.put("desc", "New arrivals");

        assertTrue(showMenuTip(page, params).getBooleanValue("success"));
        // Robolectric keeps track of the latest popup window shown in the application, which here
        // is the tip.
        PopupWindow tip = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        // The description text is shown in the tip's R.id.desc view.
        assertEquals("New arrivals", ((TextView) tip.getContentView().findViewById(R.id.desc)).getText().toString());

        // the page may show its tip only once
        assertEquals(102, showMenuTip(page, params).getIntValue("error"));
        // Clicking the tip's exit view dismisses the popup.
        tip.getContentView().findViewById(R.id.exit).performClick();
        assertTrue(!tip.isShowing());
    }

    @Test
    public void aTipWithoutTextOrFromAnUntrustedIconIsRefused() {
        Page page = page(barWithCustomButton());

        // Empty params, with no description, are refused with error 2.
        assertEquals(2, showMenuTip(page, new JSONObject()).getIntValue("error"));
        JSONObject params = new JSONObject();
        params.put("desc", "New arrivals");
        // A description is given, so only the http icon address differs from the accepted call,
        // and it gets error 4.
        params.put("icon", "http://example.com/icon.png");
        assertEquals(4, showMenuTip(page, params).getIntValue("error"));
    }

    @Test
    public void aBarWithoutACustomButtonHasNoTip() {
        // This bar returns null from getAction, so no custom button is found and the call gets
        // error 101.
        Page page = page((ITitleBar) Proxy.newProxyInstance(ITitleBar.class.getClassLoader(), new Class<?>[] {ITitleBar.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null));
        JSONObject params = new JSONObject();
        params.put("desc", "New arrivals");

        assertEquals(101, showMenuTip(page, params).getIntValue("error"));
    }
}
