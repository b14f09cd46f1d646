/*
 * Acts as the public entry point of a model-driven container that renders its models in
 * RecyclerViews, optionally under a tabbed ViewPager. The constructor wires a shared engine
 * context to the engine before it creates the page and tab managers. Most later calls are routed
 * to the page manager's current page. Inserting and removing models first looks up an adapter
 * position and sets the offset of any staggered-grid helper whose range holds that position.
 * Inserts, removals and single-model updates save the layout manager state before the RecyclerView
 * change and restore it afterwards. initGlobal is a one-time static setup shared by every engine.
 */
package com.taobao.android.dxcontainer;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.expression.parser.IDXDataParser;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;
import com.taobao.android.dxcontainer.exposure.IDXContainerExposeInterface;
import com.taobao.android.dxcontainer.life.EngineLifeStateListener;
import com.taobao.android.dxcontainer.life.EngineLoadMoreListener;
import com.taobao.android.dxcontainer.loadmore.DXContainerDefaultLoadMoreStateText;
import com.taobao.android.dxcontainer.loadmore.IDXContainerLoadMoreStateText;
import com.taobao.android.dxcontainer.render.IDXContainerRender;
import com.taobao.android.dxcontainer.utils.DXContainerExceptionUtil;
import com.taobao.android.dxcontainer.vlayout.LayoutHelper;
import com.taobao.android.dxcontainer.vlayout.layout.StaggeredGridLayoutHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Iterator;
import java.util.List;

public class DXContainerEngine extends DXContainerBaseClass {

    //刷新Model的模式: REFRESH_MODE_WITHOUT_ANIMATION-无动画模式 REFRESH_MODE_WITH_ANIMATION-动画模式 REFRESH_MODE_WITH_VIRTUAL_NODE 虚拟节点模式
    public static final int REFRESH_MODE_WITHOUT_ANIMATION = 1; //无动画
    /**
     * Value 0 selects the animated mode and value 1 the non-animated one, so the numbers do not
     * follow the order of declaration.
     */
    public static final int REFRESH_MODE_WITH_ANIMATION = 0;  //动画
    public static final int REFRESH_MODE_WITH_VIRTUAL_NODE = 2;  //使用虚拟节点机制

    /**
     * SOURCE retention drops the annotation at compile time, so it only marks int parameters for
     * tooling and has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefreshMode {
    }


    /**
     * Copied once from the engine config in the constructor; there is a getter but no setter.
     */
    private int refreshMode;

    /**
     * Kept here for getLifeStateListener and also pushed into the current page's life state holder
     * when set.
     */
    private EngineLifeStateListener lifeStateListener;
    private EngineLoadMoreListener loadMoreListener;
    /**
     * Keyed by load-more state: 0 loading, 1 failed, 2 empty, 3 no more. This same instance is
     * handed to the page manager, so later puts are visible there too.
     */
    private SparseArray<String> loadMoreTexts = new SparseArray<>();


    private DXContainerPageManager pageManager;
    private DXContainerTabManager tabManager;
    /**
     * Created eagerly so that addStickyListener works before any ViewPager has been bound.
     */
    private DXContainerStickyManager stickyManager = new DXContainerStickyManager();
    private ViewPager.OnPageChangeListener pageChangeListener;
    private ViewPager.OnPageChangeListener tabIndicatorListener;



    /**
     * Stays null until setContainerWrapper runs; setTopOffset and the page-selection callback skip
     * wrapper work while it is null.
     */
    private IDXContainerWrapper containerWrapper;
    /**
     * Subtracted from the page content height in getTabContentHeight and added to the header
     * height for the wrapper's top height.
     */
    private int topOffset;


    /**
     * Order matters: the context gets its engine back-reference before initialize() runs, and both
     * managers are built only after the context is initialized.
     */
    public DXContainerEngine(Context context,DXContainerEngineConfig engineConfig) {
        super(new DXContainerEngineContext(context,engineConfig));
        this.refreshMode = engineConfig.getRefreshMode();
        this.engineContext.setEngine(this);
        this.engineContext.initialize();

        this.pageManager = new DXContainerPageManager(engineContext);
        this.tabManager = new DXContainerTabManager(engineContext);


    }



    /**
     * A null provider leaves the cache unchanged; otherwise each of the four keys is overwritten,
     * so a second call replaces the texts from the first.
     */
    private void cacheLoadMoreTexts(IDXContainerLoadMoreStateText loadMoreStateText){
        if(loadMoreStateText != null){
            loadMoreTexts.put(0,loadMoreStateText.getLoadingText());
            loadMoreTexts.put(1,loadMoreStateText.getLoadFailText());
            loadMoreTexts.put(3,loadMoreStateText.getNoMoreText());
            loadMoreTexts.put(2,loadMoreStateText.getEmptyText());
        }
    }





    /**
     * A null model gives null, and a model with null or empty children is its own leaf. Otherwise
     * the loop returns on its first pass, so only the first child is followed at each level: for A
     * with children [B with [D], C] the result is D.
     */
    private DXContainerModel findFirstLeafModel(DXContainerModel model){
        if(model == null){
            return null;
        }
        if(model.getChildren() == null || model.getChildren().size() == 0){
            return model;
        }

        Iterator<DXContainerModel> iterator = model.getChildren().iterator();
        while (iterator.hasNext()) {
            DXContainerModel child = iterator.next();
            return findFirstLeafModel(child);
        }


        return null;
    }


    /**
     * 初始化全局使用的配置
     * @param context
     * @param globalInitConfig
     */
    public static void initGlobal(@NonNull Context context, @Nullable DXContainerGlobalInitConfig globalInitConfig){
        try {
            // After one successful run, every later call returns at once, even when it passes a
            // different config.
            if(initialized == true){
                return;
            }
            // A null config throws into the catch below and is logged with code 1; initialized
            // stays false, so a later call can try again.
            if(globalInitConfig == null){
                throw new RuntimeException();
            }
            if(globalInitConfig.appMonitor != null){
                DXContainerAppMonitor.setMonitor(globalInitConfig.appMonitor);
            }else{
                // With no monitor supplied, a no-op monitor is installed, so logging calls
                // elsewhere still have a target.
                DXContainerAppMonitor.setMonitor(new IDXContainerAppMonitor() {
                    @Override
                    public void onEvent(String tag, String eventId, String logLevel, String errorCode, String msg) {

                    }
                });
            }

            if(globalInitConfig.recyclerViewFactory != null){
                DXContainerGlobalCenter.recyclerViewFactory = globalInitConfig.recyclerViewFactory;
            }else{
                // The default factory ignores the option and builds a plain RecyclerView.
                DXContainerGlobalCenter.recyclerViewFactory = new IDXContainerRecyclerViewInterface() {
                    @Override
                    public RecyclerView createRecyclerView(Context context, DXContainerRecyclerViewOption option) {
                        return new RecyclerView(context);
                    }
                };
            }
            // Assigned even when null, which clears any listener set earlier in the same process.
            DXContainerGlobalCenter.itemViewStateListener = globalInitConfig.itemViewStateListener;
            initialized = true;
        } catch (Throwable ex) {
            try {
                DXContainerAppMonitor.logError("INIT", null, "DXContainer_SdkInit", 1, DXContainerExceptionUtil.getStackTrace(ex));
            } catch (Throwable ignored) {
            }
        }

    }

    /**
     * Static and shared across all engines; it becomes true only at the end of a successful
     * initGlobal.
     */
    private static boolean initialized = false;


    /**
     * Shared by insertModels for range inserts; insert chooses insertRange, otherwise removeRange,
     * both over count items starting at position.
     */
    private void applyRangeChange(int position, DXContainerModel param, int count, boolean insert) {

        final DXContainerSingleRVManager rvManager = param.getRvManager();
        final List<LayoutHelper> helperList = rvManager.getLayoutHelperManager().getLayoutHelpers();
        final int helperCount = helperList.size();
        for (int i = 0; i < helperCount; i++) {
            LayoutHelper helper = helperList.get(i);
            int lower = (Integer) helper.getRange().getLower();
            int upper = (Integer) helper.getRange().getUpper();
            // For a staggered helper covering 10..20 and position 14, the offset becomes 4, the
            // index of the change inside that helper's range.
            if (lower <= position && position <= upper && helper instanceof StaggeredGridLayoutHelper) {
                ((StaggeredGridLayoutHelper) helper).setStaggerOffset(
                        position - lower);
            }
        }
        RecyclerView recyclerView = rvManager.getRecyclerView();
        // Saving the layout manager state before the change and restoring it afterwards carries
        // the current scroll position across the insert or removal.
        Parcelable parcelable = recyclerView.getLayoutManager().onSaveInstanceState();
        if (insert) {
            rvManager.insertRange(position, count);
        } else {
            rvManager.removeRange(position, count);
        }
        recyclerView.getLayoutManager().onRestoreInstanceState(parcelable);
    }


    /**
     * 销毁
     */
    public void destroy(){
        // Releases only the page that is current at this moment, then the tab manager.
        this.pageManager.getCurrentPage().release();
        this.tabManager.release();
    }

    public void registerExposeInterface(IDXContainerExposeInterface exposeInterface){
        getEngineContext().getExposeManager().addExposeInterface(exposeInterface);
    }
    public void registerDataParser(long identifier, IDXDataParser parser){
        this.engineContext.registerDataParser(identifier,parser);
    }
    public boolean registerEventHandler(long identifier,DXAbsEventHandler eventHandler){
        return this.engineContext.registerEventHandler(identifier,eventHandler);
    }

    public void registerWidgetNode(long identifier, IDXBuilderWidgetNode widgetNode){
        this.engineContext.registerWidgetNode(identifier,widgetNode);
    }

    public void registerRender(String viewName, IDXContainerRender dxContainerRender){
        this.engineContext.registerRender(viewName,dxContainerRender);
    }


    /**
     * 移除单个Model
     *
     * @param param
     * @return
     */
    public boolean removeModel(DXContainerModel param){
        // A null model is logged with code 4006 and nothing changes.
        if (param == null) {
            DXContainerAppMonitor.logError(this.getEngineConfig().getIdentifier(), null,
                    "DXContainer_EngineModel", 4006, "remove model not exist");
            return false;
        }

        // The position comes from the model's own engine, not this one, and is read before detach.
        // A model without an engine, or an unknown id yielding -1, returns false.
        if (param.getEngine() == null) {
            return false;
        }
        int position = param.getEngine().getPositionByModelId(param.getModelId());
        if (position == -1) {
            return false;
        }
        param.detach();
        final DXContainerSingleRVManager rvManager = param.getRvManager();
        // Notifications are off while the range is removed and turned back on afterwards.
        rvManager.setNotifyEnabled(false);
        final List<LayoutHelper> helperList = rvManager.getLayoutHelperManager().getLayoutHelpers();
        final int helperCount = helperList.size();
        for (int i = 0; i < helperCount; i++) {
            LayoutHelper helper = helperList.get(i);
            int lower = (Integer) helper.getRange().getLower();
            int upper = (Integer) helper.getRange().getUpper();
            // The same staggered-offset step as applyRangeChange, done inline because the removal
            // here always covers exactly one item.
            if (lower <= position && position <= upper && helper instanceof StaggeredGridLayoutHelper) {
                ((StaggeredGridLayoutHelper) helper).setStaggerOffset(position - lower);
            }
        }

        RecyclerView recyclerView = rvManager.getRecyclerView();
        Parcelable parcelable = recyclerView.getLayoutManager().onSaveInstanceState();
        // Removes the single adapter item at the position found before detach, between the same
        // save and restore of layout manager state.
        rvManager.removeRange(position, 1);
        recyclerView.getLayoutManager().onRestoreInstanceState(parcelable);
        rvManager.setNotifyEnabled(true);
        return true;
    }

    /**
     * 局部刷新Model
     *
     * @param positionStart
     * @param itemCount
     */
    public void refreshCurrentModel(int positionStart, int itemCount){
        // When there is no current model, refreshModel returns without doing anything.
        DXContainerModel targetModel = getCurrentModel();
        this.refreshModel(targetModel,positionStart,itemCount);
    }

    /**
     * 局部刷新Model
     *
     * @param targetModel
     * @param positionStart
     * @param itemCount
     */
    public void refreshModel(DXContainerModel targetModel,int positionStart, int itemCount){
        if(targetModel == null){
            return;
        }
        // Passes the range straight to the RV manager; this method does no bounds checking of its
        // own.
        targetModel.getRvManager().refreshRange(positionStart, itemCount);
    }




    /**
     * The wrapper must be non-null, since setRoot is called on it directly; it receives the
     * current page's root view and the shared expose manager.
     */
    public void setContainerWrapper(IDXContainerWrapper wrapper){
        if(DXContainerGlobalCenter.isDebugMode()){
            DXContainerAppMonitor.logInfo("setContainerWrapper");
        }

        this.containerWrapper = wrapper;
        wrapper.setRoot(getRootView());
        wrapper.setDXContainerExposeManager(getEngineContext().getExposeManager());
    }

    /**
     * 设置当前tab
     * @param index
     * @return
     */
    public boolean setCurrentTab(int index){
        // Returns false when no ViewPager has been bound through bindViewPager.
        if (this.tabManager.getViewPager() != null) {
            this.tabManager.getViewPager().setCurrentItem(index);
            return true;
        }
        return false;
    }

    public void setLifeStateListener(EngineLifeStateListener lifeStateListener) {
        // The listener reaches only the page that is current when this runs.
        this.pageManager.getCurrentPage().getLifeStateHolder().setLifeStateListener(lifeStateListener);
        this.lifeStateListener = lifeStateListener;
    }

    public void setLoadMoreListener(EngineLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;

        // When the config supplies no texts, the default text provider is used.
        IDXContainerLoadMoreStateText loadMoreStateText = getEngineConfig().getLoadMoreStateText();
        if(loadMoreStateText == null){
            loadMoreStateText = new DXContainerDefaultLoadMoreStateText();
        }

        cacheLoadMoreTexts(loadMoreStateText);
        // The page manager gets the listener together with the same SparseArray that was just
        // filled.
        this.pageManager.setLoadMore(this.loadMoreListener,this.loadMoreTexts);
    }

    public void addStickyListener(DXContainerStickyListener listener){
        this.stickyManager.addListener(listener);
    }

    public void setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * The offset is always stored. Wrapper height is offset plus header height: an offset of 100
     * with a header of 300 gives 400.
     */
    public void setTopOffset(int topOffset){
        this.topOffset = topOffset;
        if(this.containerWrapper != null){
            int wrapperTop = this.topOffset + pageManager.getCurrentPage().getHeaderHeight();
            this.containerWrapper.setTopHeight(wrapperTop);
            
            if (this.tabManager.getViewPager() != null) {
                ViewGroup.LayoutParams layoutParams = this.tabManager.getViewPager().getLayoutParams();
                if (layoutParams != null) {
                    // The pager height becomes content height minus topOffset, for example 2000 -
                    // 100 = 1900; without layout params the height is left alone.
                    layoutParams.height = getTabContentHeight();
                }
            }
        }
    }

    public void setTabIndicatorListener(ViewPager.OnPageChangeListener tabIndicatorListener) {
        this.tabIndicatorListener = tabIndicatorListener;
        // Applied at once when a pager is bound; otherwise only stored, and it stays readable
        // through getTabIndicatorListener.
        if(this.tabManager.getViewPager() != null && this.tabIndicatorListener != null){
            this.tabManager.getViewPager().setTabIndicator(this.tabIndicatorListener);
        }
    }

    /**
     * A null pager is ignored. Otherwise the tab manager binds it, a selection listener is added,
     * and the sticky manager is attached in that order.
     */
    void bindViewPager(DXContainerViewPager viewPager){
        if(viewPager != null){
            this.tabManager.bindViewPager(viewPager);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    if (containerWrapper != null) {
                        // On selection, the wrapper's current child becomes the page at index i,
                        // but only after a wrapper has been set.
                        containerWrapper.setCurrentChild(viewPager.getCurrentPage(i));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            this.stickyManager.attachViewPager(viewPager);
        }


    }

    /**
     * 更新单个Model
     *
     * @param targetModel
     */
    public boolean updateModel(DXContainerModel targetModel) {
        if (targetModel == null) {
            DXContainerAppMonitor.logError(getEngineConfig().getIdentifier(), null,
                    "DXContainer_EngineModel", 4008, "update model not exist");
            return false;
        }


        // The position is looked up through the model's own engine, so a model that belongs to
        // another engine is still found there.
        DXContainerEngine childModelContainerEngine = targetModel.getEngine();
        if (childModelContainerEngine == null) {


            DXContainerAppMonitor.logError(getEngineConfig().getIdentifier(), null,
                    "DXContainer_EngineModel", 4009, "update model engine is null");
            return false;
        }


        int position = childModelContainerEngine.getPositionByModelId(targetModel.getModelId());
        if (position != -1) {
            // prepareUpdate runs before the change notification, so the rebind sees the prepared
            // state.
            targetModel.prepareUpdate();

            RecyclerView recyclerView = targetModel.getRvManager().getRecyclerView();
            Parcelable parcelable = recyclerView.getLayoutManager().onSaveInstanceState();
            // Only the one item at the model's position is rebound, between the same save and
            // restore of layout manager state used for removal.
            targetModel.getRvManager().notifyRangeChanged(position, 1);
            recyclerView.getLayoutManager().onRestoreInstanceState(parcelable);

            return true;
        }


        return false;


    }



    public boolean appendChildModels(DXContainerModel param,DXContainerModel targetModel) {
        if (param == null) {
            DXContainerAppMonitor.logError(getEngineConfig().getIdentifier(), null,
                    "DXContainer_EngineModel", 4012, "append model not exist");
            return false;
        }

        // Null children are rejected with 4014; an empty list passes and still triggers a full
        // notify.
        if (param.getChildren() == null) {

            DXContainerAppMonitor.logError(getEngineConfig().getIdentifier(), null,
                    "DXContainer_EngineModel", 4014, "append model do not have child");
            return false;
        }

        if (targetModel == null) {
            DXContainerAppMonitor.logError(getEngineConfig().getIdentifier(), null,
                    "DXContainer_EngineModel", 4013, "append parent not exist");
            return false;
        }



        // Only param's children are added, not param itself, and a single notifyDataChanged
        // follows instead of ranged notifications.
        for (DXContainerModel childData : param.getChildren()) {
            targetModel.addChild(childData);
        }
        targetModel.getRvManager().notifyDataChanged();

        return true;
    }

    public void registerRecyclerView(RecyclerView recyclerView){
        getEngineContext().getExposeManager().addRecyclerView(recyclerView);
    }


    IDXContainerWrapper getContainerWrapper() {
        return containerWrapper;
    }

    public ViewGroup getRootView() {
        return pageManager.getCurrentPage().getRootView();
    }

    /**
     * 获取当前tab index
     * @return
     */
    public int getCurrentTabIndex() {
        // Without a bound pager, the call logs 4019 and returns -1.
        if(this.tabManager.getViewPager() != null){
            return this.tabManager.getViewPager().getCurrentItem();
        }
        DXContainerAppMonitor.logError(getEngineConfig().getIdentifier(), null,
                "DXContainer_EngineRender", 4019, "get current tab index view pager null");
        return -1;

    }

    /**
     * Id获取Model
     *
     * @param modelId
     * @return
     */
    public DXContainerModel getModelById(String modelId){
        // TextUtils.isEmpty is true for both null and "", so either one logs 4015 and returns
        // null.
        if (TextUtils.isEmpty(modelId)) {
            DXContainerAppMonitor.logError(getEngineConfig().getIdentifier(), null,
                    "DXContainer_EngineModel", 4015, "model id empty");
            return null;

        }
        return  getEngineContext().getModelManager().findById(modelId);
    }

    public int getRefreshMode() {
        return refreshMode;
    }

    public EngineLifeStateListener getLifeStateListener() {
        return lifeStateListener;
    }

    EngineLoadMoreListener getLoadMoreListener() {
        return loadMoreListener;
    }

    SparseArray<String> getLoadMoreTexts(){
        return loadMoreTexts;
    }

    /**
     * model id查找位置
     *
     * @param modelId
     * @return
     */
    public int getPositionByModelId(String modelId){

        // An empty id logs twice: 4015 from getModelById, then 4010 here.
        DXContainerModel targetModel = getModelById(modelId);
        if(targetModel == null){
            DXContainerAppMonitor.logError(getEngineConfig().getIdentifier(), null,
                    "DXContainer_EngineModel", 4010, "get position by model id model null");
            return -1;
        }
        // The position comes from the model's own RV manager's position manager, not from one held
        // by this engine; a -1 result is logged as 4011 but still returned.
        int position = targetModel.getRvManager().getPositionManager().findPosition(modelId);
        if (position == -1) {

            DXContainerAppMonitor.logError(getEngineConfig().getIdentifier(), null,
                    "DXContainer_EngineModel", 4011, "get position by model id position invalid");

        }
        return position;
    }

    /**
     * 以新的根Model重置页面
     */
    public void initData(DXContainerModel model){
        // Replaces the current page's root model; nothing is drawn until start() notifies the
        // adapter.
        this.pageManager.getCurrentPage().setModel(model);
    }

    /**
     * 开始渲染当前Model
     */
    public void start(){
        // Triggers a full data-changed notification on the current page's RV manager.
        this.pageManager.getCurrentPage().getRvManager().notifyDataChanged();
    }

    /**
     * 滚动到指定位置
     */
    public void scrollToPosition(int position, int offset){
        RecyclerView recyclerView = this.pageManager.getCurrentPage().getRvManager().getRecyclerView();
        // Only LinearLayoutManager and its subclasses honour the offset; any other layout manager
        // scrolls to the position and the offset is dropped.
        if (recyclerView.getLayoutManager() instanceof androidx.recyclerview.widget.LinearLayoutManager) {
            ((androidx.recyclerview.widget.LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, offset);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    public DXContainerModel getCurrentModel(){
        return this.pageManager.getCurrentPage().getCurrentModel();
    }


    public DXContainerStickyManager getStickyManager() {
        return stickyManager;
    }

    ViewPager.OnPageChangeListener getPageChangeListener() {
        return pageChangeListener;
    }


    public int getTabContentHeight(){
        // For example, a content height of 2000 and a topOffset of 100 give a tab content height
        // of 1900.
        return this.pageManager.getCurrentPage().getContentHeight() - this.topOffset;
    }

    ViewPager.OnPageChangeListener getTabIndicatorListener() {
        return tabIndicatorListener;
    }


    public DXContainerTabManager getTabManager() {
        return tabManager;
    }

    public DXContainerModel getTabModel(int index){
        return this.tabManager.getTabModel(index);
    }



    /**
     * 向某个Model中添加一个Model
     *
     * @param param
     */
    public boolean addModel(DXContainerModel param){

        // Delegates entirely to the page manager, which decides where the model goes and what it
        // returns.
        return pageManager.addModel(param);
    }

    /**
     * 向某Model在指定index插入一组数据
     *
     * @param insertModels 插入的数据
     * @param index
     * @param targetModel 插入的目标Model
     */
    public boolean insertModels(List<DXContainerModel> insertModels, int index,  DXContainerModel targetModel){
        // A null list logs 4004, a null target logs 4003 and an empty list logs 4005; each returns
        // false before any change.
        if (insertModels == null) {
            DXContainerAppMonitor.logError(getEngineConfig().getIdentifier(), null,
                    "DXContainer_EngineModel", 4004, "insert models not exist");
            return false;
        }
        if (targetModel == null) {
            DXContainerAppMonitor.logError(getEngineConfig().getIdentifier(), null,
                    "DXContainer_EngineModel", 4003, "insert target model not exist");
            return false;
        }

        int modelCount = insertModels.size();

        if (modelCount < 1) {

            DXContainerAppMonitor.logError(getEngineConfig().getIdentifier(), null,
                    "DXContainer_EngineModel", 4005, "insert models no child");
            return false;
        }


        for (int i = 0; i < modelCount; i++) {
            DXContainerModel model = insertModels.get(i);
            // Models go in at consecutive indexes, so index 2 with three models fills slots 2, 3
            // and 4 in list order.
            targetModel.insertChild(model, index+i);
        }

        DXContainerSingleRVManager rvManager = targetModel.getRvManager();
        // Notifications are switched on before the ranged insert below, so applyRangeChange's
        // insertRange can notify.
        rvManager.setNotifyEnabled(true);
        // The position is that of the first leaf under the first inserted model, looked up through
        // this engine rather than targetModel's engine.
        int position = getPositionByModelId(findFirstLeafModel(insertModels.get(0)).getModelId());
        // The count passed is the number of models in insertModels, and the range starts at that
        // first leaf position.
        this.applyRangeChange(position, targetModel, modelCount, true);

        return true;

    }





}
