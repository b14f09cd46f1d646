/*
 * Implements the native actions behind the sjj DSL names declared in AriverManifest. Each action
 * runs on the UI thread and takes the calling Page. Some actions answer through the BridgeCallback
 * they are handed, and the AutoCallback ones return a BridgeResponse directly. Logout and account
 * switch both call logout2. The push actions bind an alias with TaobaoRegister, report whether
 * notifications are enabled, or open the push settings screen.
 */
package com.talvario.designerwindmill;

import android.taobao.mulitenv.EnvironmentSwitcher;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.AutoCallback;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.fastjson.JSONObject;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designermsgcenter.push.PushPermission;
import com.taobao.agoo.ICallback;
import com.taobao.agoo.TaobaoRegister;
import com.taobao.android.nav.Nav;

/**
 * No app code calls these methods; the container reaches them through their annotations and the
 * DSL names.
 */
@SuppressWarnings(value = {"unused", "WeakerAccess"})
public class DesignerBridgeExtension implements BridgeExtension {

    @Override
    public Permission permit() {
        return null;
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }


    // Replies with a single field, env, holding the value returned by EnvironmentSwitcher.a().
    @ActionFilter
    @ThreadType(ExecutorType.UI)
    public void sjjEnv(@BindingNode(Page.class) Page page,
                              @BindingCallback BridgeCallback callback) {
        JSONObject data = new JSONObject();
        data.put("env", EnvironmentSwitcher.a());
        callback.sendBridgeResponse(new BridgeResponse(data));
    }


    // Because of AutoCallback, the returned SUCCESS becomes the response as soon as logout2
    // returns.
    @AutoCallback
    @ThreadType(ExecutorType.UI)
    @ActionFilter
    public BridgeResponse sjjLogout(@BindingNode(Page.class) Page page) {
        DesignerLogin.getInstance().logout2();
        return BridgeResponse.SUCCESS;
    }

    // Sends nothing at once; the reply comes later from the registration callback. On failure the
    // code is -1 and the message joins the two strings with no separator, so "E1" and "timeout"
    // give "E1timeout".
    @ThreadType(ExecutorType.UI)
    @ActionFilter
    public void sjjPushBindAlias(@BindingNode(Page.class) Page page,
                                       @BindingParam(name = {"alias"}) String alias,
                                       @BindingCallback BridgeCallback callback) {

        TaobaoRegister.setAlias(AppGlobals.getApplication(), alias, new ICallback() {
            @Override
            public void onSuccess() {
                callback.sendBridgeResponse(BridgeResponse.SUCCESS);
            }

            @Override
            public void onFailure(String s, String s1) {
                callback.sendBridgeResponse(BridgeResponse.newError(-1, s + s1));
            }
        });
    }



    // Does exactly what sjjLogout does, so a switch ends in the same logged-out state.
    @ActionFilter
    @AutoCallback
    @ThreadType(ExecutorType.UI)
    public BridgeResponse sjjSwitchAccount(@BindingNode(Page.class) Page page) {
        DesignerLogin.getInstance().logout2();
        return BridgeResponse.SUCCESS;
    }


    // success is always true; only hasPushPermission varies, taking the boolean from
    // PushPermission.isNotificationEnabled().
    @ActionFilter
    @ThreadType(ExecutorType.UI)
    public void sjjPushCheckPermission(@BindingNode(Page.class) Page page,
                                             @BindingCallback BridgeCallback callback) {
        JSONObject data = new JSONObject();
        data.put("hasPushPermission", PushPermission.isNotificationEnabled());
        data.put("success", true);
        callback.sendBridgeResponse(new BridgeResponse(data));

    }

    @ActionFilter
    @AutoCallback
    @ThreadType(ExecutorType.UI)
    public BridgeResponse sjjPushOpenSetting(@BindingNode(Page.class) Page page) {
        // Without a page context there is no activity to navigate from, so NATIVE_NODE_NULL is
        // returned and no navigation happens.
        if (page.getPageContext() == null) {
            return BridgeResponse.NATIVE_NODE_NULL;
        }
        // Opens a fixed in-app URI through Nav, starting from the page's activity.
        Nav.from(page.getPageContext().getActivity()).toUri("designapp://m.designapp.example/pushSettings");
        return BridgeResponse.SUCCESS;
    }

}
