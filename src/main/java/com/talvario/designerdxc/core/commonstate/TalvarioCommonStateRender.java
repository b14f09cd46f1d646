/*
 * Plugs the common state view into the container engine. createView builds a
 * TalvarioCommonStateView wired with the provider, the error listener and the registered custom
 * state views. renderView copies the model's state field onto that view. The render type reported
 * for every model is one fixed string.
 */
package com.talvario.designerdxc.core.commonstate;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvario.designerdxc.core.interfaces.IStateViewProvider;
import com.talvario.designerdxc.core.interfaces.InnerErrorListener;
import com.talvario.utils.DimensionUtil;
import com.taobao.android.dxcontainer.DXContainerEngine;
import com.taobao.android.dxcontainer.DXContainerModel;
import com.taobao.android.dxcontainer.render.DXContainerRenderResult;
import com.taobao.android.dxcontainer.render.IDXContainerRender;

import java.util.List;

public class TalvarioCommonStateRender extends IDXContainerRender {

    public static final String RENDER_TYPE = "CommonStateRender";

    private final IStateViewProvider stateViewProvider;
    private final InnerErrorListener errorListener;
    private final List<ICommonStateView> stateViews;

    public TalvarioCommonStateRender(DXContainerEngine containerEngine, IStateViewProvider provider, List<ICommonStateView> stateViews, InnerErrorListener errorListener) {
        super(containerEngine);
        this.stateViewProvider = provider;
        this.errorListener = errorListener;
        this.stateViews = stateViews;
    }

    @Override
    public View createView(ViewGroup parent, String type, Object param) {
        // Each call builds a new view that shares the same provider, listener and custom state
        // list.
        TalvarioCommonStateView commonStateView = new TalvarioCommonStateView(parent.getContext());
        // The provider is set first; setting it on the new view rebuilds its child frames through
        // init before the listener and list are attached.
        commonStateView.setStateViewProvider(stateViewProvider);
        commonStateView.setOnErrorListener(errorListener);
        commonStateView.registerViewmap(stateViews);
        // Full width and a fixed height of 300 dp, converted to pixels, using RecyclerView layout
        // params.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DimensionUtil.dpToPx(300.0F));
        commonStateView.setLayoutParams(layoutParams);
        return commonStateView;
    }

    @Override
    public DXContainerRenderResult renderView(DXContainerModel model, View view, int i) {
        // A view of any other class is left unchanged.
        if (view instanceof TalvarioCommonStateView) {
            String state = TalvarioCommonStateModelUtils.getState(model);
            ((TalvarioCommonStateView) view).setState(state);
        }
        return null;
    }

    @Override
    public String getRenderType(DXContainerModel model) {
        // The model is ignored, so every model this render handles reports the same type.
        return "container_default_common_state";
    }

}
