/*
 * Renders cells with native views supplied by the caller, looking up each component by its
 * ComponentInfo id in the map given to the constructor. createView builds the registered view, or
 * an empty Space when the id is unknown. mountView installs a click listener that forwards clicks
 * to the container click support and the plugin manager, then lets the registered component bind
 * the data. unmountView lets it unbind. init must run before mountView or unmountView, because
 * they resolve the cell from the view through mMvHelper.
 */
package com.taobao.liquid.layout.renderservice;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import com.alibaba.fastjson.JSONObject;
import com.taobao.liquid.layout.support.ContainerClickSupport;
import com.taobao.liquid.layout.support.PluginManger;
import com.tmall.wireless.tangram3.MVHelper;
import com.tmall.wireless.tangram3.TangramEngine;
import com.tmall.wireless.tangram3.core.protocol.ElementRenderService;
import com.tmall.wireless.tangram3.dataparser.concrete.ComponentInfo;
import com.tmall.wireless.tangram3.structure.BaseCell;
import com.tmall.wireless.tangram3.support.CellSupport;

import java.util.List;
import java.util.Map;

public class NativeRenderService extends ElementRenderService {

    private ContainerClickSupport mContainerClickSupport;
    private PluginManger mPluginManger;
    private MVHelper mMvHelper;
    /**
     * The initial ArrayMap is replaced by the constructor argument.
     */
    private Map<String, INativeComponent> mUserComponentMap = new ArrayMap<>();

    public NativeRenderService(ArrayMap<String,INativeComponent> nativeComponentMap, ContainerClickSupport containerClickListener) {
        mUserComponentMap = nativeComponentMap;
        mContainerClickSupport = containerClickListener;
        // A null map throws here, because size() is called on it.
        Log.i("NativeRenderService", "NativeRenderService: ===> " + mUserComponentMap.size());
    }

    @Override
    public void init(TangramEngine tangramEngine) {
        mMvHelper = tangramEngine.getService(MVHelper.class);
        // Requires the engine's CellSupport service to be a PluginManger; any other type throws a
        // ClassCastException on this cast.
        mPluginManger = (PluginManger) tangramEngine.getService(CellSupport.class);
    }

    @Override
    public View createView(Context context, ViewGroup parent, ComponentInfo componentInfo) {
        Log.i("NativeRenderService", "createView:  ===> ");
        // An unknown id still yields a view (a Space), so the layout always receives something to
        // place.
        return mUserComponentMap.containsKey(componentInfo.getId())
                ? mUserComponentMap.get(componentInfo.getId()).createView(context, parent, componentInfo)
                : new Space(context);
    }

    @Override
    public boolean mountView(JSONObject data, View view) {
        BaseCell baseCell = mMvHelper.resolver().getCell(view);
        // The listener is set before the component lookup, so cells without a registered component
        // still forward clicks.
        DefaultClickListener clickListener = new DefaultClickListener(baseCell,mContainerClickSupport);
        view.setOnClickListener(clickListener);
        // Ids without a registered component (rendered as a Space) are not mounted.
        INativeComponent component = mUserComponentMap.get(mMvHelper.resolver().getCell(view).componentInfo.getId());
        // Returns false when no component is registered; otherwise it returns the component's own
        // result.
        return component != null && component.mountView(data, view);
    }

    @Override
    public void unmountView(JSONObject data, View view) {
        // When the resolver finds no cell for the view, nothing is unmounted.
        if (mMvHelper.resolver().getCell(view)!=null) {
            INativeComponent component = mUserComponentMap.get(mMvHelper.resolver().getCell(view).componentInfo.getId());
            if (component != null) {
                component.unMountView(data, view);
            }
        }
    }

    @Override
    public String getItemViewType(String type, ComponentInfo componentInfo) {
        String ret = super.getItemViewType(type, componentInfo);
        Log.i("NativeRenderService", "getItemType ====> type is : " + type
                + ", super type is ; " + ret);
        return ret;
    }

    @Override
    public String getSDKBizName() {
        Log.i("NativeRenderService", "getSDKBizName: ====> ");
        return "Native";
    }

    @Override
    public ComponentInfo onParseComponentInfo(ComponentInfo componentInfo) {
        return componentInfo;
    }

    @Override
    public void onDownloadComponentInfo(List<ComponentInfo> componentInfoList) {
        //do nothing
    }

    private class DefaultClickListener implements View.OnClickListener{

        private BaseCell mBaseCell;
        private ContainerClickSupport mContainerClickSupport;
        public DefaultClickListener(BaseCell cell, ContainerClickSupport clickSupport){
            mBaseCell = cell;
            mContainerClickSupport = clickSupport;
        }

        @Override
        public void onClick(View v) {
            // The click arguments are a single element, the component's name.
            Object[] args = new String[]{mBaseCell.componentInfo.getName()};
            mContainerClickSupport.getClickListener().onClick(v, args, mBaseCell);
            // The plugin manager is notified after the container listener, and only once init has
            // set it.
            if(mPluginManger != null){
                mPluginManger.onCellClick(mBaseCell, v);
            }
        }
    }
}
