/*
 * Holds the settings that LayoutContainer.Builder collects and that the LayoutContainer
 * constructor reads once. The fields are protected so classes in the same package write them
 * directly, and support objects left null are created by the constructor and written back here.
 * The constructor requires a non-null context and namespace and builds the DinamicX engine config
 * from the namespace.
 */
package com.taobao.liquid.layout;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.extend.LayoutManagerCanScrollListener;
import com.taobao.android.dinamicx.DXEngineConfig;
import com.taobao.android.dinamicx.IDXEventHandler;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;
import com.taobao.liquid.layout.callback.EngineLifeCycleCallback;
import com.taobao.liquid.layout.callback.IEnvironmentProvider;
import com.taobao.liquid.layout.callback.ILoadMoreCallback;
import com.taobao.liquid.layout.callback.InternalErrorListener;
import com.taobao.liquid.layout.callback.SectionBackgroundListener;
import com.taobao.liquid.layout.dataparse.ContainerDataParser;
import com.taobao.liquid.layout.plugin.ICellPlugin;
import com.taobao.liquid.layout.renderservice.IDinamicXRegister;
import com.taobao.liquid.layout.renderservice.INativeComponent;
import com.taobao.liquid.layout.support.ContainerClickSupport;
import com.taobao.liquid.layout.support.ContainerErrorSupport;
import com.taobao.liquid.layout.support.PluginManger;
import com.taobao.liquid.layout.support.SectionSupport;
import com.taobao.liquid.util.LKPreconditions;
import com.tmall.wireless.tangram3.core.protocol.ElementRenderService;
import com.tmall.wireless.tangram3.eventbus.IEventHandlerReceiver;

import java.util.List;
import java.util.Map;

public class LayoutContainerConfig {

    protected String mNameSpace;

    protected Context mContext;
    protected RecyclerView mRecyclerView;
    protected List<ICellPlugin> mCellPluginList;
    /**
     * Null by default; LayoutContainer creates this and the other support objects from the
     * matching listeners when they are missing.
     */
    protected SectionSupport mSectionSupport;
    protected InternalErrorListener mErrorListener;
    protected ContainerErrorSupport mContainerErrorSupport;
    protected ContainerClickSupport mContainerClickSupport;
    protected PluginManger mPluginManger;


    protected ILoadMoreCallback mLoadMoreCallback;
    protected IEnvironmentProvider mEnvironmentProvider;
    /**
     * Filled with the default key names by Builder.build when null.
     */
    protected ContainerDataParser.ProtocolKeyProvider mProtocolKeyProvider;

    protected ContainerClickSupport.ClickListener mClickListener;
    protected SectionBackgroundListener mCardBackgroundListener;
    protected EngineLifeCycleCallback mEngineLifeCycleCallback;
    protected LayoutManagerCanScrollListener mLayoutManagerCanScrollListener;

    protected List<ElementRenderService> mRenderServices;
    protected Map<String, IEventHandlerReceiver> mEventHandlerReceivers = new ArrayMap<>();
    protected IDinamicXRegister mDinamicXRegister;
    protected DXEngineConfig mDinamicEngineConfig;

    /**
     * Keyed by long ids; the register from Builder.build passes each entry to the DinamicX engine.
     */
    protected ArrayMap<Long, IDXBuilderWidgetNode> mDinamicWidgetMap = new ArrayMap<>();
    protected ArrayMap<Long, IDXEventHandler> mDinamicEventMap = new ArrayMap<>();
    /**
     * Keyed by component type; the Builder constructor adds the two default widgets here first.
     */
    protected ArrayMap<String, INativeComponent> mNativeWidgetMap = new ArrayMap<>();


    public LayoutContainerConfig(Context context, String nameSpace){
        this.mContext = context;
        this.mNameSpace = nameSpace;

        LKPreconditions.checkNotNull(mContext, "context can not be null");
        LKPreconditions.checkNotNull(mNameSpace, "nameSpace can not be null");

        // Created after the null checks, so a null namespace fails before reaching the engine
        // config.
        mDinamicEngineConfig = new DXEngineConfig(nameSpace);
    }

}
