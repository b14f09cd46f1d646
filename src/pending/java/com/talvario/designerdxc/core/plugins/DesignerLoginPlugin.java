/*
 * Keeps a "login" field current in models whose type is "305". Before such a model mounts, the
 * flag is set from the login adapter. After it mounts, the model is remembered by id and a
 * listener is registered on the "login" namespace. When "loginStateChange" fires, every remembered
 * model gets a fresh flag and is passed to the layout container's updateMode.
 */
package com.talvario.designerdxc.core.plugins;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talvario.designerdxc.core.TalvarioDxc;
import com.taobao.android.dxcontainer.DXContainerModel;
import com.taobao.android.statehub.StateHub;
import com.taobao.android.statehub.listener.StateListener;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DesignerLoginPlugin extends ITalvarioDxcModelPlugin {

    /**
     * Models of type "305", keyed by model id. Mounting the same id again replaces the entry
     * rather than adding a second one.
     */
    private Map<String, DXContainerModel> map;

    public DesignerLoginPlugin(){
        if (map==null){
            map = new HashMap<>();
        }
    }

    @Override
    public void beforeMountView(int index, DXContainerModel model, View view, int errorCode) {
        super.beforeMountView(index, model, view, errorCode);
        if (model != null && model.getFields() != null) {
            JSONObject fields = model.getFields();
            // Missing or empty types are skipped. getString turns a numeric 305 into "305", so it
            // matches as well.
            if (fields.containsKey("type") && !TextUtils.isEmpty(fields.getString("type")) && fields.getString("type").equals("305")) {
                fields.put("login", TalvarioDxc.getInstance().getLoginAdapter().isLogin());
            }
        }
    }

    @Override
    public void afterMountView(int index, DXContainerModel model, View view, int position) {
        super.afterMountView(index, model, view, position);
        if (model != null && model.getFields() != null) {
            JSONObject fields = model.getFields();
            if (fields.containsKey("type") && !TextUtils.isEmpty(fields.getString("type")) && fields.getString("type").equals("305")) {

                // Runs on every mount of a matching model, always with the same listener instance.
                StateHub.getInstance().registerListener("login", "loginStateChange", listener);

                // Read later by the listener, which refreshes every model stored here.
                map.put(model.getId(), model);
            }
        }

    }
    private StateListener listener = new StateListener() {
        @Override
        public void onStateUpdate(final String key, final Object o) {
            // Other keys on the "login" namespace are ignored.
            if (!TextUtils.isEmpty(key) && key.equals("loginStateChange")) {
                Collection<DXContainerModel> collection = map.values();
                Iterator<DXContainerModel> it = collection.iterator();
                while (it.hasNext()) {
                    DXContainerModel dxContainerModel = it.next();
                    if (dxContainerModel != null && dxContainerModel.getFields() != null) {
                        // The login state is read again here rather than taken from the update
                        // value o.
                        dxContainerModel.getFields().put("login", TalvarioDxc.getInstance().getLoginAdapter().isLogin());
                        // The field is changed in place first, so the container receives the model
                        // already updated.
                        getLayoutContainer().updateMode(dxContainerModel);
                    }
                }
            }

        }
    };
}
