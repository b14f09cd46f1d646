/*
 * Keeps a "login" flag in items of type "305" in step with the session. On bind, such a model is
 * stored by its id, and a listener is registered on scope "login", key "loginStateChange". When
 * that state changes, the listener writes the current session validity into every stored model and
 * asks the container to replace it, so the item is redrawn. On show, the flag is refreshed in
 * place without a replace.
 */
package com.talvario.dxcext.plugin;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talvario.designerdxc.core.plugins.ITalvarioDxcModelPlugin;
import com.talvario.designerlogin.DesignerLogin;
import com.taobao.android.dxcontainer.DXContainerModel;
import com.taobao.android.statehub.StateHub;
import com.taobao.android.statehub.listener.StateListener;

import java.util.HashMap;
import java.util.Map;

public class DesignerLoginPlugin extends ITalvarioDxcModelPlugin {
    //登陆监听
    private final StateListener loginListener = new StateListener() {
        @Override
        public void onStateUpdate(String key, Object o) {
            if (!TextUtils.isEmpty(key) && key.equals("loginStateChange")) {
                for (DXContainerModel model : loginModels.values()) {
                    if (model != null && model.getFields() != null) {
                        model.getFields().put("login", DesignerLogin.getInstance().isSessionValid());
                        getContainer().replaceModel(model);
                    }
                }
            }
        }
    };
    /**
     * Keyed by model id, so binding the same id again overwrites the earlier model. In this class,
     * entries are only ever added or overwritten.
     */
    private Map<String, DXContainerModel> loginModels;

    public DesignerLoginPlugin(){
        // The field has no initializer, so the map is created here, before any bind can use it.
        if (loginModels == null) {
            loginModels = new HashMap<>();
        }
    }

    @Override
    public void onItemBind(
            int scrollerState,
            DXContainerModel model,
            View view,
            int position
    ) {
        super.onItemBind(scrollerState, model, view, position);
        if (model != null && model.getFields() != null) {
            JSONObject datas = model.getFields();
            // Only a non-empty "type" value equal to "305" qualifies; models with no type or any
            // other type are left untouched.
            if (datas.containsKey("type") &&
                    !TextUtils.isEmpty(datas.getString("type")) &&
                    datas.getString("type").equals("305")) {
                StateHub.getInstance().addStateListener(
                        "login",
                        "loginStateChange",
                        loginListener
                );
                loginModels.put(model.getId(), model);
            }
        }
    }

    @Override
    public void onItemShow(
            int scrollerState,
            DXContainerModel model,
            View view,
            int position
    ) {
        super.onItemShow(scrollerState, model, view, position);
        if (model != null && model.getFields() != null) {
            JSONObject datas = model.getFields();
            if (datas.containsKey("type") &&
                    !TextUtils.isEmpty(datas.getString("type")) &&
                    datas.getString("type").equals("305")) {
                // Writes straight into the fields the item renders from, so a show reflects the
                // current session even if no login update has fired.
                datas.put("login", DesignerLogin.getInstance().isSessionValid());
            }
        }
    }
}
