/*
 * Bridges the container's per-item lifecycle callbacks to a TalvarioModelPluginManager. Each
 * overridden callback that carries an item view forwards the model, the view and, where given, the
 * position to one dispatch method, and ignores the event type, depth, id and data arguments. a
 * goes to dispatchShow, d to dispatchBind, j to dispatchDisplay with its position, and b and c
 * both go to dispatchDisplayDefault without a position. f and the four ViewGroup callbacks do
 * nothing.
 */
package com.talvario.designerdxc.core;

import android.view.View;
import android.view.ViewGroup;

import com.talvario.designerdxc.core.plugins.TalvarioModelPluginManager;
import com.taobao.android.dxcontainer.DXContainerModel;
import com.taobao.android.dxcontainer.life.EngineWholeLifeStateListener;

public class InnerEngineWholeLifeState implements EngineWholeLifeStateListener {
    /**
     * May be null; every forwarding callback checks it first, so a listener built without a
     * manager turns each callback into a no-op.
     */
    private final TalvarioModelPluginManager pluginManager;


    public InnerEngineWholeLifeState(TalvarioModelPluginManager pluginManager){
        this.pluginManager=pluginManager;
    }

    @Override
    public void a(View view, int position, DXContainerModel model, String eventType, int depth) {
        if(null!=pluginManager) {
            pluginManager.dispatchShow(model, position, view);
        }
    }

    @Override
    public void b(View view, int position, DXContainerModel model, String eventType) {
        if(null!=pluginManager) {
            pluginManager.dispatchDisplayDefault(model, view);
        }
    }

    @Override
    public void c(View view, DXContainerModel containerModel, String id1, String id2, Object data) {
        if(null!=pluginManager) {
            pluginManager.dispatchDisplayDefault(containerModel, view);
        }
    }

    @Override
    public void d(View view, int position, DXContainerModel model, String eventType) {
        if(null!=pluginManager){
            pluginManager.dispatchBind(model, position, view);
        }
    }

    @Override
    public void f(View view, int position, DXContainerModel model, String eventType, int depth) {
        // plugins have no hook for an item leaving the screen
    }

    @Override
    public void j(View view, DXContainerModel groupModel, String id1, String id2, Object data, int position) {
        if(null!=pluginManager) {
            pluginManager.dispatchDisplay(groupModel, view, position);
        }
    }

    @Override
    public void e(ViewGroup groupView, int viewType,String id1, String id2, Object data, Integer depth) {
    }

    @Override
    public void g(ViewGroup groupView, int viewType,String id1, String id2, Object data, Integer depth) {
    }

    @Override
    public void h(ViewGroup groupView, int viewType, String id1, String id2, Object data) {
    }

    @Override
    public void i(ViewGroup groupView, int viewType, String id1, String id2, Object data) {
    }
}
