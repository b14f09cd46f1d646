/*
 * Builds a scrolling feed container on a RecyclerView: the Builder collects settings into a
 * LayoutContainerConfig, and build() adds a DinamicX register, a default protocol key provider and
 * a tracking cell plugin before calling the constructor. The constructor fills in default
 * supports, registers the DinamicX and native render services, builds a TangramEngine, and binds
 * it to the RecyclerView. JSON arrays are parsed by the engine into cards. Appended data continues
 * a trailing StaggeredCard when it can. A scroll listener asks for the next page near the end of
 * the list, and DinamicX notifications re-parse component info and refresh the engine.
 * setRecyclerView must be called before build().
 */
package com.taobao.liquid.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.extend.ViewLifeCycleListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.DXEngineConfig;
import com.taobao.android.dinamicx.DinamicXEngine;
import com.taobao.android.dinamicx.notification.DXNotificationResult;
import com.taobao.android.dinamicx.notification.IDXNotificationListener;
import com.taobao.liquid.core.Liquid;
import com.taobao.liquid.layout.callback.IEnvironmentProvider;
import com.taobao.liquid.layout.callback.ILoadMoreCallback;
import com.taobao.liquid.layout.callback.InternalErrorListener;
import com.taobao.liquid.layout.dataparse.ContainerDataParser;
import com.taobao.liquid.layout.dataparse.TrackInfo;
import com.taobao.liquid.layout.plugin.CellTrackPlugin;
import com.taobao.liquid.layout.plugin.ICellPlugin;
import com.taobao.liquid.layout.renderservice.DinamicXRenderService;
import com.taobao.liquid.layout.renderservice.IDinamicXRegister;
import com.taobao.liquid.layout.renderservice.INativeComponent;
import com.taobao.liquid.layout.renderservice.NativeRenderService;
import com.taobao.liquid.layout.support.ContainerClickSupport;
import com.taobao.liquid.layout.support.ContainerErrorSupport;
import com.taobao.liquid.layout.support.PluginManger;
import com.taobao.liquid.layout.support.SectionSupport;
import com.taobao.liquid.layout.widgets.DefaultFeedsBottomView;
import com.taobao.liquid.layout.widgets.DefaultFeedsNetworkErrorView;
import com.taobao.liquid.util.LKPreconditions;
import com.tmall.wireless.tangram3.ComponentRenderManager;
import com.tmall.wireless.tangram3.MVHelper;
import com.tmall.wireless.tangram3.TangramBuilder;
import com.tmall.wireless.tangram3.TangramEngine;
import com.tmall.wireless.tangram3.core.protocol.ElementRenderService;
import com.tmall.wireless.tangram3.dataparser.concrete.Card;
import com.tmall.wireless.tangram3.dataparser.concrete.ComponentInfo;
import com.tmall.wireless.tangram3.dataparser.concrete.PojoGroupBasicAdapter;
import com.tmall.wireless.tangram3.eventbus.IEventHandlerReceiver;
import com.tmall.wireless.tangram3.structure.BaseCell;
import com.tmall.wireless.tangram3.structure.card.StaggeredCard;
import com.tmall.wireless.tangram3.structure.card.StickyCard;
import com.tmall.wireless.tangram3.support.CardSupport;
import com.tmall.wireless.tangram3.support.CellSupport;
import com.tmall.wireless.tangram3.support.ExposureSupport;
import com.tmall.wireless.tangram3.support.InternalErrorSupport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Owns one TangramEngine bound to one RecyclerView. The constructor is protected, so instances
 * come from Builder.build().
 */
public class LayoutContainer {

    /**
     * Created in the constructor and used by every data method. The DinamicX notification listener
     * also reads it when it fires.
     */
    private TangramEngine mTangramEngine;
    private final SparseIntArray mRecyclerItemHeight = new SparseIntArray();

    /**
     * Taken from the config. The constructor turns off fading edges, the scroll bar, the item view
     * cache and overscroll on it.
     */
    private RecyclerView mContainerView;
    private ILoadMoreCallback mLoadMoreCallback;
    /**
     * Filled in by setupAutoLoadMore from the RecyclerView, cast to VirtualLayoutManager. It stays
     * null if the RecyclerView had no layout manager at that time.
     */
    private VirtualLayoutManager mLayoutManager;
    /**
     * Filled in by setupAutoLoadMore from the RecyclerView's adapter, cast to
     * PojoGroupBasicAdapter. onScrolled reads the flat cell list from it.
     */
    private PojoGroupBasicAdapter mAdapter;

    /**
     * Checked on every scroll event. It starts false and becomes true when setupAutoLoadMore
     * receives a non-null callback.
     */
    private boolean isAutoLoadMoreEnabled = false;

    private DinamicXEngine mDinamicXEngine;
    /**
     * Kept as a field so the listener built in initDinamicX stays reachable after being registered
     * on the DinamicX engine.
     */
    private IDXNotificationListener mDefaultNotificationListener;

    protected LayoutContainer(LayoutContainerConfig lkConfig){
        mContainerView = lkConfig.mRecyclerView;
        mContainerView.setVerticalFadingEdgeEnabled(false);
        mContainerView.setVerticalScrollBarEnabled(false);
        // With a cache size of zero, views scrolled off screen skip the RecyclerView's view cache.
        mContainerView.setItemViewCacheSize(0);
        mContainerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        //设置Component事件处理
        if (lkConfig.mContainerClickSupport == null) {
            // Each support is created only when the caller supplied none. The default is written
            // back into the config object, so the config holds what the engine actually uses.
            lkConfig.mContainerClickSupport = new ContainerClickSupport(lkConfig.mClickListener);
        }

        //初始化DinamicXRenderService
        DinamicXRenderService dinamicXRenderService = initDinamicX(lkConfig.mDinamicEngineConfig,
                lkConfig.mDinamicXRegister, lkConfig.mEventHandlerReceivers, lkConfig.mContainerClickSupport);

        //初始化NativeRenderService
        NativeRenderService nativeRenderService = new NativeRenderService(lkConfig.mNativeWidgetMap, lkConfig.mContainerClickSupport);

        //初始化TangramEngine
        TangramBuilder.InnerBuilder tangramBuilder = TangramBuilder.newInnerBuilder(lkConfig.mContext);
        // The parser reads card and cell JSON through the protocol key provider. Builder.build()
        // sets that provider to the default key set when none was given.
        tangramBuilder.setDataParser(new ContainerDataParser(lkConfig.mProtocolKeyProvider, lkConfig.mEngineLifeCycleCallback));
        // The DinamicX and native services are registered first. Any extra services from the
        // config are registered after them, in list order.
        tangramBuilder.registerRenderService(dinamicXRenderService);
        tangramBuilder.registerRenderService(nativeRenderService);
        if(lkConfig.mRenderServices != null){
            for (ElementRenderService renderService : lkConfig.mRenderServices){
                tangramBuilder.registerRenderService(renderService);
            }
        }

        // Runs after all render services are registered and before build(). Each cell type index
        // from 0 up to the builder's type count gets a recycled pool limit of 20 views.
        for (int i = 0; i < tangramBuilder.getCellTypeCount(); i++) {
            mContainerView.getRecycledViewPool().setMaxRecycledViews(i, 20);
        }
        // Built only after every render service is registered, so the engine sees all of them.
        mTangramEngine = tangramBuilder.build();

        //设置Card事件监听
        if (lkConfig.mPluginManger == null) {
            // A new PluginManger is made only when none was configured, and the config's cell
            // plugins are added in list order. That list includes the CellTrackPlugin appended by
            // Builder.build(). If a PluginManger was supplied, mCellPluginList is not applied to
            // it.
            lkConfig.mPluginManger = new PluginManger();
            if (lkConfig.mCellPluginList != null && lkConfig.mCellPluginList.size() > 0) {
                for (int i = 0; i < lkConfig.mCellPluginList.size(); i++) {
                    lkConfig.mPluginManger.addCellPlugin(lkConfig.mCellPluginList.get(i));
                }
            }
        }
        // The plugin manager serves as the engine's CellSupport.
        mTangramEngine.register(CellSupport.class, lkConfig.mPluginManger);

        //设置背景监听
        if (lkConfig.mSectionSupport == null) {
            lkConfig.mSectionSupport = new SectionSupport(lkConfig.mCardBackgroundListener);
        }
        // The SectionSupport, by default built around the card background listener, serves as the
        // engine's CardSupport.
        mTangramEngine.register(CardSupport.class, lkConfig.mSectionSupport);

        //设置是否响应ScrollView滑动事件
        mTangramEngine.getLayoutManager().setLayoutManagerCanScrollListener(lkConfig.mLayoutManagerCanScrollListener);

        //设置Error监听
        if (lkConfig.mContainerErrorSupport == null) {
            lkConfig.mContainerErrorSupport = new ContainerErrorSupport(lkConfig.mErrorListener);
        }
        // Engine internal errors go to ContainerErrorSupport, which by default wraps the
        // configured error listener.
        mTangramEngine.register(InternalErrorSupport.class, lkConfig.mContainerErrorSupport);

        //RecyclerView与TangramEngine关联到一起
        mTangramEngine.bindView(mContainerView);

        //设置自动加载更多
        mLoadMoreCallback = lkConfig.mLoadMoreCallback;
        // The exposure service is hooked to layout-manager view lifecycle events only when it
        // implements ViewLifeCycleListener. Otherwise no lifecycle listener is set.
        ExposureSupport exposureSupport = mTangramEngine.getService(ExposureSupport.class);
        if(exposureSupport instanceof ViewLifeCycleListener){
            mTangramEngine.getLayoutManager().setViewLifeCycleListener((ViewLifeCycleListener) exposureSupport);
        }
        // Runs after bindView because setupAutoLoadMore takes the layout manager and adapter from
        // the RecyclerView.
        setupAutoLoadMore(mLoadMoreCallback);

    }


    /**
     * A null listener changes nothing. A non-null listener enables the flag, resolves the layout
     * manager and adapter if not already set, and adds a new scroll listener on each call.
     */
    public void setupAutoLoadMore(final ILoadMoreCallback listener) {
        if (listener != null) {
            enableAutoLoadMore(true);
            if (mLayoutManager == null) {
                // find VirtualLayoutManager
                if (mContainerView.getLayoutManager() != null) {
                    mLayoutManager = (VirtualLayoutManager) mContainerView.getLayoutManager();
                }
            }

            if (mAdapter == null) {
                if (mContainerView.getAdapter() != null) {
                    mAdapter = (PojoGroupBasicAdapter) mContainerView.getAdapter();
                }
            }

            mContainerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Both values are read on every onScrolled callback, even while the flag is
                    // off.
                    final int lastPosition = mLayoutManager.findLastVisibleItemPosition();
                    final int totalCount = mAdapter.getComponents().size();
                    if (isAutoLoadMoreEnabled) {
                        // The request fires when the last visible position is within the last five
                        // cells. For example, with 30 cells positions 25 to 29 trigger it, and
                        // position 0 never does. Every scroll event inside that range calls
                        // onLoadMore again, so the callback can be called repeatedly for the same
                        // page.
                        if (lastPosition > 0 && lastPosition >= (totalCount - 5)) {
                            //最后一个不应该是StickyCard
                            BaseCell baseCell = mAdapter.getComponents().get(lastPosition);
                            Card parent = baseCell.parent;

                            // When the last visible cell belongs to a StickyCard, no load is
                            // requested for that scroll event.
                            if (parent instanceof StickyCard) {
                                return;
                            }

                            // 加载下一页的数据
                            listener.onLoadMore();

                        }
                    }
                }

            });
        }
    }

    /**
     * Toggles scroll-triggered loading without removing the scroll listener that setupAutoLoadMore
     * added.
     */
    @Deprecated
    public void enableAutoLoadMore(boolean enableAutoLoadMore) {
        isAutoLoadMoreEnabled = enableAutoLoadMore;
    }

    /**
     * 初始化
     * @param config
     * @param eventHandlerReceivers
     */
    private DinamicXRenderService initDinamicX(DXEngineConfig config, IDinamicXRegister dinamicXRegiter,
                                               Map<String, IEventHandlerReceiver> eventHandlerReceivers,
                                               ContainerClickSupport containerClickListener){
        // The service gets the engine config, the event handler receivers and the click support.
        // Its user context wraps this container.
        final DinamicXRenderService dinamicXRenderService = new DinamicXRenderService(config, eventHandlerReceivers, containerClickListener);
        dinamicXRenderService.setContainerUserContext(new ContainerUserContext(this));
        // The DinamicX engine comes from the service and is shared with the register calls and the
        // default listener below.
        mDinamicXEngine = dinamicXRenderService.getDinamicXEngine();

        //创建默认DINotificationListener，实现热更新功能
        mDefaultNotificationListener = new IDXNotificationListener() {
            @Override
            public void onNotificationListener(DXNotificationResult dxNotificationResult) {
                // On each notification, every component info whose type equals the service's SDK
                // biz name is re-parsed, then the engine is refreshed. mTangramEngine is assigned
                // only after initDinamicX returns, so this relies on notifications arriving after
                // the constructor finishes.
                ComponentRenderManager componentRenderManager = mTangramEngine.getService(MVHelper.class).renderManager();

                Collection<ComponentInfo> componentInfoList = componentRenderManager.getComponentInfoMap().values();
                for(ComponentInfo componentInfo : componentInfoList){
                    String itemType = componentInfo.getType();
                    if(dinamicXRenderService.getSDKBizName().equals(itemType)) {
                        dinamicXRenderService.onParseComponentInfo(componentInfo);
                    }
                }

                mTangramEngine.refresh();
            }
        };


        //对DinamicXEngine进行一些外部扩展，比如注册Builder、EventHandler等
        if(dinamicXRegiter != null) {
            // Registration order is data parsers, event handlers, widgets, then notification
            // listeners. The register made by Builder.build() leaves the first and last steps
            // empty.
            dinamicXRegiter.registerDataParser(mDinamicXEngine);
            dinamicXRegiter.registerEventHandler(mDinamicXEngine);
            dinamicXRegiter.registerWidget(mDinamicXEngine);
            dinamicXRegiter.registerNotificationListener(mDinamicXEngine);
        }

        //注入默认DINotificationListener，实现热更新功能
        mDinamicXEngine.registerNotificationListener(mDefaultNotificationListener);

        return dinamicXRenderService;
    }

    /**
     * 设置数据
     * @param data
     */
    public void setData(JSONArray data){
        // Replaces the engine's current content with cards parsed from the array.
        mTangramEngine.setData(data);
    }
    /**
     * 追加数据
     * @param appendCardList
     */
    public void appendData(List<Card> appendCardList) {
        // The cards currently held by the adapter, in display order.
        List<Card> currCardList = mTangramEngine.getGroupBasicAdapter().getGroups();
        if (currCardList.size() == 0) {
            // With nothing shown yet, no merge is possible, so every new card is appended as is.
            mTangramEngine.appendBatchWith(appendCardList);
        } else {
            Card lastCard = currCardList.get(currCardList.size() - 1);
            // When both the last current card and the first new card are StaggeredCard, the new
            // cells join the existing card so the two-column flow continues. In this branch the
            // first new card's cells are merged, and further cards in appendCardList are appended.
            if(lastCard instanceof StaggeredCard && appendCardList.size() > 0 && appendCardList.get(0) instanceof StaggeredCard){
                //双列瀑布流追加元素
                List<BaseCell> pendingAddCells = new ArrayList<BaseCell>(appendCardList.get(0).getCells());
                // The cells are copied into a new list before joining the last card. refresh()
                // then lays out the grown card. For example, appending [S, A, B] after a staggered
                // card moves S's cells into that card and appends A and B as new cards; S itself
                // is not added.
                lastCard.addCells(pendingAddCells);
                mTangramEngine.refresh();
                if (appendCardList.size() > 1) {
                    mTangramEngine.appendBatchWith(new ArrayList<Card>(appendCardList.subList(1, appendCardList.size())));
                }
            } else {
                // Any other case appends the cards unchanged, even when the list is empty.
                mTangramEngine.appendBatchWith(appendCardList); 
            }
        }
    }

    /**
     * 追加数据 json格式
     *
     */
    public void appendData(JSONArray data) {
        // Parsing uses the engine's data parser and protocol keys. The result then goes through
        // the same merge logic as card lists.
        List<Card> appendCardList = mTangramEngine.parseData(data);
        appendData(appendCardList);
    }

    /**
     * 删除卡片
     * @param card
     */
    public void removeCard(Card card){
        // Removes the card and its cells from the adapter's groups.
        mTangramEngine.getGroupBasicAdapter().removeGroup(card);
    }

    /**
     * 根据cardid移除
     * @param cardId
     */
    public void removeCardById(String cardId){
        // Removes the first card whose id matches, and does nothing when none matches.
        Card card = findCardById(cardId);
        if(card != null){
            removeCard(card);
        }
    }

    /**
     * 获取当前流上的所有组件。
     * @return
     */
    public List<BaseCell> getCells(){
        // The flat list of cells across all cards. onScrolled indexes this list by adapter
        // position.
        return mTangramEngine.getGroupBasicAdapter().getComponents();

    }

    /**
     * findCardById
     * @param cardId
     * @return
     */
    public Card findCardById(String cardId){

        // Returns null when the engine or adapter is absent or no card matches. Otherwise it
        // returns the first card in display order whose id equals cardId.
        Card targetCard = null;
        if (mTangramEngine == null){
            return targetCard;
        }
        PojoGroupBasicAdapter groupBasicAdapter = mTangramEngine.getGroupBasicAdapter();
        if(groupBasicAdapter == null){
            return targetCard;
        }
        List<Card> cardList = groupBasicAdapter.getGroups();

        for(int i=0, j=cardList.size(); i<j; i++){
            if(cardList.get(i).id.equals(cardId)){
                targetCard = cardList.get(i);
                break;
            }
        }

        return targetCard;
    }

    /**
     * 显示loadMoreEndCard
     */
    public void showLoadMoreEndView(){
        // A single oneColumn card using the native DefaultFeedsBottomView, which
        // Builder.registerInnerWidgets registers. Its keys match the default protocol keys
        // ("name", "componentName", "items", "componentInfo"). The card goes through appendData,
        // so each call adds another end card.
        String item = "[{\"name\":\"oneColumn\",\"componentInfo\":[{\"name\":\"DefaultFeedsBottomView\",\"id\":\"DefaultFeedsBottomView\",\"type\":\"Native\",\"version\":\"1\"}],\"items\":[{\"items\":[{}],\"componentName\":\"DefaultFeedsBottomView\",\"id\":\"125\"}],\"identify\":\"loadMoreEnd\"}]";
        JSONArray data = JSON.parseArray(item);
        appendData(data);
    }

    /**
     * 显示loadMoreNetworkErrorCard
     */
    public void showLoadMoreNetworkErrorView(){
        // Same shape with DefaultFeedsNetworkErrorView. hideLoadMoreNetworkErrorView looks the
        // card up by its identify value as the card id.
        String item = "[{\"name\":\"oneColumn\",\"componentInfo\":[{\"name\":\"DefaultFeedsNetworkErrorView\",\"id\":\"DefaultFeedsNetworkErrorView\",\"type\":\"Native\",\"version\":\"1\"}],\"items\":[{\"items\":[{}],\"componentName\":\"DefaultFeedsNetworkErrorView\",\"id\":\"126\"}],\"identify\":\"feedsNetworkErrorView\"}]";
        JSONArray data = JSON.parseArray(item);
        appendData(data);
    }

    /**
     * 隐藏loadMoreNetworkErrorCard
     */
    public void hideLoadMoreNetworkErrorView(){
        // Removes only the first matching card. After two show calls, one error card remains.
        removeCardById("feedsNetworkErrorView");
    }
    
    /**
     * Collects settings into one LayoutContainerConfig. That config is handed to the constructor,
     * which also writes its defaults into it.
     */
    public static class Builder{

        /**
         * Created in the Builder constructor with the context and namespace.
         */
        protected LayoutContainerConfig mLayoutContainerConfig;

        public Builder(Context context, String nameSpace){
            mLayoutContainerConfig = new LayoutContainerConfig(context, nameSpace);
            // The two built-in native widgets are registered when the Builder is created, so
            // showLoadMoreEndView and showLoadMoreNetworkErrorView always have a component to
            // render.
            registerInnerWidgets();
        }

        /**
         * set recyclerView
         * @param recyclerView
         * @return
         */
        public Builder setRecyclerView(RecyclerView recyclerView) {
            mLayoutContainerConfig.mRecyclerView = recyclerView;
            return this;
        }

        /**
         * addCellPlugin
         * @param cellPlugin
         * @return
         */
        public Builder addCellPlugin(ICellPlugin cellPlugin) {
            // A null plugin is ignored. The list is created on first use, and plugins keep the
            // order they were added.
            if (cellPlugin != null) {
                if (mLayoutContainerConfig.mCellPluginList == null) {
                    mLayoutContainerConfig.mCellPluginList = new ArrayList<>();
                }
                mLayoutContainerConfig.mCellPluginList.add(cellPlugin);
            }
            return this;
        }

        /**
         * setLoaderMoreListener
         * @param listener
         * @return
         */
        public Builder setLoaderMoreListener(ILoadMoreCallback listener) {
            mLayoutContainerConfig.mLoadMoreCallback = listener;
            return this;
        }

        /**
         * setErrorListener
         * @param listener
         * @return
         */
        public Builder setErrorListener(InternalErrorListener listener) {
            mLayoutContainerConfig.mErrorListener = listener;
            return this;
        }

        /**
         * setClickListener
         * @param listener
         * @return
         */
        public Builder setClickListener(ContainerClickSupport.ClickListener listener) {
            mLayoutContainerConfig.mClickListener = listener;
            return this;
        }


        /**
         * registerNativeWidget
         * @param componentType
         * @param nativeComponent
         * @return
         * @throws IllegalArgumentException
         * @throws NullPointerException
         */
        public Builder registerNativeWidget(String componentType, INativeComponent nativeComponent) throws IllegalArgumentException, NullPointerException {
            // Both checks run before the put, so an empty type or null component leaves the map
            // unchanged.
            LKPreconditions.checkStringNotEmpty(componentType, "componentName can not be empty");
            LKPreconditions.checkNotNull(nativeComponent, "component can not be null");
            mLayoutContainerConfig.mNativeWidgetMap.put(componentType, nativeComponent);
            return this;
        }

        /**
         * build
         * @return
         */
        public LayoutContainer build() {
            // Requires the RecyclerView. createProviders must run before createExposePlugin, since
            // the tracking plugin is built from the key and environment providers. The plugin is
            // added after any caller-added plugins.
            LKPreconditions.checkNotNull(mLayoutContainerConfig.mRecyclerView, "must call setRecyclerView First");
            createDianmicXRegister();
            createProviders();
            createExposePlugin();
            return new LayoutContainer(mLayoutContainerConfig);
        }

        private void createDianmicXRegister() {
            // Replaces any register already in the config. Event handlers and widgets are copied
            // from the config maps by index with keyAt and valueAt.
            mLayoutContainerConfig.mDinamicXRegister = new IDinamicXRegister() {
                @Override
                public void registerDataParser(DinamicXEngine engine) {
                }

                @Override
                public void registerEventHandler(DinamicXEngine engine) {
                    int size = mLayoutContainerConfig.mDinamicEventMap.size();
                    if(size > 0){
                        for (int i = 0; i < size; i++){
                            engine.registerEventHandler(mLayoutContainerConfig.mDinamicEventMap.keyAt(i), mLayoutContainerConfig.mDinamicEventMap.valueAt(i));
                        }
                    }
                }

                @Override
                public void registerWidget(DinamicXEngine engine) {
                    int size = mLayoutContainerConfig.mDinamicWidgetMap.size();
                    if(size > 0){
                        for (int i = 0; i < size; i++){
                            engine.registerWidget(mLayoutContainerConfig.mDinamicWidgetMap.keyAt(i), mLayoutContainerConfig.mDinamicWidgetMap.valueAt(i));
                        }
                    }
                }

                @Override
                public void registerNotificationListener(DinamicXEngine engine) {
                }
            };
        }

        private void createProviders() {
            // Always replaced, even if one was set earlier. commitUT forwards page, arg1 and arg2
            // to the user-track adapter's clickTrack.
            mLayoutContainerConfig.mEnvironmentProvider = new IEnvironmentProvider() {
                @Override
                public void commitUT(String page, int eventId, String arg1, Map<String, String> arg2) {
                    Liquid.getInstance().getUserTrackAdapter().clickTrack(page,arg1,arg2);
                }
            };

            // The default key set is used only when no provider was configured.
            if (mLayoutContainerConfig.mProtocolKeyProvider == null) {
                mLayoutContainerConfig.mProtocolKeyProvider = getDefaultJsonResolver();
            }
        }

        private void createExposePlugin() {
            // The tracking plugin is created with the same key and environment providers that
            // createProviders just set up.
            final CellTrackPlugin cardTrackPlugin = new CellTrackPlugin(mLayoutContainerConfig.mProtocolKeyProvider, mLayoutContainerConfig.mEnvironmentProvider);
            addCellPlugin(cardTrackPlugin);
        }

        private void registerInnerWidgets() {
            registerNativeWidget("DefaultFeedsBottomView", new DefaultFeedsBottomView());
            registerNativeWidget("DefaultFeedsNetworkErrorView", new DefaultFeedsNetworkErrorView());
        }

        /**
         * The default key set reads the card type from "name", the cell type from "componentName",
         * children from "items" and component info from "componentInfo".
         */
        private ContainerDataParser.ProtocolKeyProvider getDefaultJsonResolver() {

            return new ContainerDataParser.ProtocolKeyProvider() {
                @Override
                public String getCardTypeKey() {
                    return "name";
                }

                @Override
                public String getCellTypeKey() {
                    return "componentName";
                }

                @Override
                public String getItemsKey() {
                    return "items";
                }

                @Override
                public String getComponentInfoKey() {
                    return "componentInfo";
                }


                @Override
                public ComponentInfo parseComponentInfo(JSONObject jComponentInfo) {
                    ComponentInfo componentInfo = new ComponentInfo();
                    componentInfo.setName(jComponentInfo.getString("name"));
                    // Both id and name come from "name". The "id" field in the JSON is not read
                    // here.
                    componentInfo.setId(jComponentInfo.getString("name"));
                    componentInfo.setType(jComponentInfo.getString("type"));
                    // getLongValue turns "1" into 1, and a missing version becomes 0.
                    componentInfo.setVersion(jComponentInfo.getLongValue("version"));
                    componentInfo.setUrl(jComponentInfo.getString("url"));
                    return componentInfo;
                }

                @Override
                public TrackInfo parseTrackInfo(JSONObject jInfo) {

                    // Without an "exposureParam" object the TrackInfo is returned with its fields
                    // unset. Otherwise it takes page, arg1, args (as a Map) and eventId from that
                    // object.
                    TrackInfo trackInfo = new TrackInfo();
                    if(jInfo.containsKey("exposureParam")){
                        JSONObject jExposureParam = jInfo.getJSONObject("exposureParam");
                        trackInfo.mPageName = jExposureParam.getString("page");
                        trackInfo.mTrackName = jExposureParam.getString("arg1");
                        trackInfo.mTrackPrams = jExposureParam.getObject("args", Map.class);
                        trackInfo.mTrackType = jExposureParam.getString("eventId");
                    }
                    return trackInfo;
                }

            };
        }
    }
}
