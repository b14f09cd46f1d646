/*
 * Holds the options a TalvarioLayoutContainer reads: handler, parser and widget registries,
 * load-more switches and callback, listeners, page name, state views and plugins. The Builder
 * fills these fields; the container reads them in initEngine, and its listeners read some of them
 * again on each callback.
 */
package com.talvario.designerdxc;

import android.content.Context;
import android.util.ArrayMap;

import com.talvario.designerdxc.core.click.interfaces.ClickListener;
import com.talvario.designerdxc.core.commonstate.ICommonStateView;
import com.talvario.designerdxc.core.interfaces.ILoadMoreCallback;
import com.talvario.designerdxc.core.interfaces.IStateViewProvider;
import com.talvario.designerdxc.core.interfaces.OnErrorListener;
import com.talvario.designerdxc.core.plugins.ITalvarioDxcModelPlugin;
import com.talvario.designerdxc.core.recycleview.IDxcRecycleInterfaceImp;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.expression.parser.IDXDataParser;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;
import com.taobao.android.dxcontainer.loadmore.IDXContainerLoadMoreView;

import java.util.List;

/**
 * 容器的配置
 */
public class TalvarioLayoutContainerConfig {
    /**
     * String keys are passed through DXHashUtil.a at registration, while widget nodes are keyed by
     * long directly.
     */
    public ArrayMap<String, DXAbsEventHandler> eventHandlers;
    public ArrayMap<String, IDXDataParser> dataParsers;
    public ArrayMap<Long, IDXBuilderWidgetNode> widgetNodes;
    /**
     * Defaults to true, so load-more stays on unless it is turned off through the Builder.
     */
    public boolean loadMoreEnabled = true;

    /**
     * 相关的加载更多监听事件
     */
    public ILoadMoreCallback loadMoreCallback;


    public IDxcRecycleInterfaceImp recycleInterface;

    public Context context;
    /**
     * 点击监听器
     */
    public ClickListener clickListener;

    public OnErrorListener errorListener;

    public boolean showLoadMoreView;


    /**
     * When set, this same instance is returned for every load-more view request instead of a new
     * one from the global view adapter.
     */
    public IDXContainerLoadMoreView loadMoreView;


    public TalvarioLayoutContainerConfig(Context context) {
        this.context = context;
    }


    /**
     * 页面的名称
     */
    public String pageName;


    public IStateViewProvider stateViewProvider;
    public List<ICommonStateView> commonStateViews;


    /**
     * Global plugins come first, then those added through the Builder; null entries are dropped.
     */
    public List<ITalvarioDxcModelPlugin> plugins;


}
