/*
 * Wraps a container engine with its setup and adds per-list load-more and state-view handling on
 * top of it. The private constructor, reached only through Builder.build, runs initEngine, which
 * builds the engine and then wires plugins, exposure, clicks, event handlers, renderers, page
 * events and the fit and animation managers in a fixed order. Data enters either through setData,
 * which resets load-more state and reloads everything, or through updateMainModel, updateTabModel
 * and updateFromJson, which append. Engine load-more hooks call onMainLoadMore or onTabLoadMore,
 * and these share three maps keyed by -1 for the main list or by a tab index: the stored
 * controllers, the enabled flags, and the types saved when a list was collapsed to a state view.
 */
package com.talvario.designerdxc;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.talvario.designerdxc.core.InnerEngineWholeLifeState;
import com.talvario.designerdxc.core.TalvarioDxc;
import com.talvario.designerdxc.core.anim.AnimsManager;
import com.talvario.designerdxc.core.click.TalvarioContainerClick;
import com.talvario.designerdxc.core.click.TalvarioContainerClickSupport;
import com.talvario.designerdxc.core.click.dinamic.TalvarioDinamicClickEvent;
import com.talvario.designerdxc.core.click.interfaces.ClickListener;
import com.talvario.designerdxc.core.commonstate.TalvarioCommonStateModelUtils;
import com.talvario.designerdxc.core.commonstate.TalvarioCommonStateRender;
import com.talvario.designerdxc.core.fit.DxcFitManager;
import com.talvario.designerdxc.core.interfaces.ILoadMoreCallback;
import com.talvario.designerdxc.core.interfaces.OnErrorListener;
import com.talvario.designerdxc.core.loadmore.LoadMoreRender;
import com.talvario.designerdxc.core.plugins.ITalvarioDxcModelPlugin;
import com.talvario.designerdxc.core.plugins.TalvarioModelPluginManager;
import com.talvario.designerdxc.core.recycleview.IDxcRecycleInterfaceImp;
import com.talvario.designerdxc.core.recycleview.RecyclerViewManager;
import com.talvario.designerdxc.core.view.TalvarioRootContainer;
import com.taobao.android.dinamicx.expression.parser.IDXDataParser;
import com.taobao.android.dinamicx.template.utils.DXHashUtil;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;
import com.taobao.android.dxcontainer.AliDXContainerDataChange;
import com.taobao.android.dxcontainer.DXContainerEngine;
import com.taobao.android.dxcontainer.DXContainerEngineConfig;
import com.taobao.android.dxcontainer.DXContainerModel;
import com.taobao.android.dxcontainer.DXContainerRecyclerViewOption;
import com.taobao.android.dxcontainer.DXContainerStickyListener;
import com.taobao.android.dxcontainer.exposure.IDXContainerExposeInterface;
import com.taobao.android.dxcontainer.life.EngineLoadMoreListener;
import com.taobao.android.dxcontainer.life.EngineMainLoadMoreListener;
import com.taobao.android.dxcontainer.life.EngineTabLoadMoreListener;
import com.taobao.android.dxcontainer.loadmore.AbsDXContainerLoadMoreViewBuilder;
import com.taobao.android.dxcontainer.loadmore.IDXContainerLoadMoreController;
import com.taobao.android.dxcontainer.loadmore.IDXContainerLoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 使用DXCEngine 进行了封装同时增加了 插件里面提供了很多个拓展点
 * 将楼层组件化是在容器内部进行管理适配所有跟楼层相关的功能
 * engine 中的钩子会透传对应拓展点所有的数据都将来自对应的楼层
 */
public class TalvarioLayoutContainer {
    /**
     * Filled by Builder and read throughout, including inside callbacks created here, so later
     * changes to its fields are seen by those callbacks.
     */
    public TalvarioLayoutContainerConfig config;
    /**
     * Created once in initEngine; every other method reaches rendering, models and listeners
     * through it, so nothing here may run before the constructor finishes.
     */
    private DXContainerEngine engine;
    /**
     * Receives config.plugins in initPlugins and is then passed to the life-state listener, the
     * click event, the page listener and the RecyclerView manager.
     */
    private TalvarioModelPluginManager pluginManager;
    /**
     * Created once around the plugin manager and installed as the engine's life-state listener.
     */
    private InnerEngineWholeLifeState lifeState;
    // 当前生效的加载更多监听，主列表或 tab 列表
    private EngineLoadMoreListener loadMoreListener;
    // key 为 -1 代表主列表，否则为 tab 的 index
    private Map<Integer, IDXContainerLoadMoreController> loadMoreControllers;
    // key代表着布局的 如果在第一层就是代表着他的 tabIndex 或者是模块的index 这个是用来控制每一个模块的更多模块的显隐藏的
    private Map<Integer, Boolean> loadMoreEnabled;
    // 记录原本数据的完整的标识符
    private Map<Integer, String> originalTags;
    // 点击监听器
    private ClickListener clickListener;
    // 点击处理器，跟具体事件联动
    private TalvarioContainerClickSupport clickSupport;
    // 回收复用器
    private IDxcRecycleInterfaceImp recycleInterface;
    // recyclerView 管理器
    private RecyclerViewManager recyclerViewManager;
    //视图适配管理器
    private DxcFitManager fitManager;
    // 动画管理器
    private AnimsManager animsManager;
    // loadMore 相关拓展，在业务层可以使用自定义的方法扩充在每一端的 加载更多的视图样式
    private AbsDXContainerLoadMoreViewBuilder loadMoreViewBuilder;


    /**
     * 重要的入口函数
     * 初始化engine，同时去注册所有必须的依赖
     * <p>
     * 1. 初始化必须的依赖
     * 2. 注册插件、曝光、点击以及事件处理器
     * 3. 初始化临时存储的变量如上  loadMoreControllers loadMoreEnabled originalTags
     * 4. 注册渲染器、页面切换监听器，初始化适配和动画管理器
     */
    private void initEngine(DXContainerEngineConfig.Builder configBuilder) {
        // A recycler factory from the config wins; otherwise a default one builds each
        // RecyclerView through the global view adapter.
        IDxcRecycleInterfaceImp recycle = config.recycleInterface;
        if (recycle == null) {
            recycleInterface = new IDxcRecycleInterfaceImp() {
                @Override
                public RecyclerView buildRecyclerView(Context context, DXContainerRecyclerViewOption option) {
                    return TalvarioDxc.getInstance().getViewAdapter().createRecyclerView(context, option);
                }
            };
        } else {
            this.recycleInterface = recycle;
        }
        // Must exist before initPlugins, which hands it the plugin manager.
        this.recyclerViewManager = new RecyclerViewManager();
        // Both the supplied and the default factory get this container before the engine is built
        // from the config builder.
        this.recycleInterface.setContainer(this);
        configBuilder.setRecyclerViewFactory(this.recycleInterface);
        // 可以定制化的 loadMore
        if (config.loadMoreView == null) {
            loadMoreViewBuilder = new AbsDXContainerLoadMoreViewBuilder() {
                @Override
                public IDXContainerLoadMoreView a(Context context) {
                    return TalvarioDxc.getInstance().getViewAdapter().createLoadMoreView(context, config.showLoadMoreView);
                }
            };
        } else {
            loadMoreViewBuilder = new AbsDXContainerLoadMoreViewBuilder() {
                @Override
                public IDXContainerLoadMoreView a(Context context) {
                    return config.loadMoreView;
                }
            };
        }
        configBuilder.setLoadMoreViewBuilder(loadMoreViewBuilder);
        // The engine is built only after both factories are set on the builder, so later builder
        // changes do not reach this engine.
        engine = new DXContainerEngine(config.context, configBuilder.build());
        // Order matters here: initPlugins comes first because initClick and registerPageListener
        // read pluginManager, and initMaps must finish before any load-more callback or
        // setLoadMoreEnd touches the maps.
        initPlugins();
        registerExposeInterface();
        initClick();
        registerEventHandlers();
        initMaps();
        registerCommonStateRender();
        registerLoadMoreRender();
        registerPageListener();
        initFitManager();
        initAnims();
    }

    /**
     * Each map is created only when still null, so a repeat call keeps the existing entries;
     * clearLoadMoreState is what empties them.
     */
    private void initMaps() {
        if (loadMoreControllers == null) {
            loadMoreControllers = new HashMap<>();
        }
        if (loadMoreEnabled == null) {
            loadMoreEnabled = new HashMap<>();
        }
        if (originalTags == null) {
            originalTags = new HashMap<>();
        }
    }


    /**
     * 注册页面切换监听，转发给插件
     */
    private void registerPageListener() {
        // Each of the three pager callbacks is forwarded to the plugin manager with its arguments
        // unchanged.
        engine.setPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrollStateChanged(int state) {
                pluginManager.dispatchPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                pluginManager.dispatchPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                pluginManager.dispatchPageSelected(position);
            }
        });
    }

    /**
     * Does nothing when there are no children to insert. With no location the engine gets index
     * -1; with one, the index is its child count, so a location with 3 children gets index 3, and
     * a location whose child list is null gets 0.
     */
    private void insertModels(DXContainerModel insertContainer, DXContainerModel locationContainer) {
        if (insertContainer == null || insertContainer.getChildren() == null || insertContainer.getChildren().isEmpty()) {
            return;
        }
        int index = -1;
        if (locationContainer != null) {
            index = 0;
            if (locationContainer.getChildren() != null) {
                index = locationContainer.getChildren().size();
            }
        }
        engine.insertModels(insertContainer.getChildren(), index, locationContainer);
    }

    /**
     * Drops stored controllers, end flags and saved types for every key, so no earlier page's
     * load-more or collapse state survives a reload.
     */
    private void clearLoadMoreState() {
        loadMoreControllers.clear();
        loadMoreEnabled.clear();
        originalTags.clear();
    }

    /**
     * 注册主列表的加载更多监听
     */
    private void registerMainLoadMore() {
        // Replaces whatever listener was active, including a tab listener, so a later
        // registerTabLoadMoreIfNeeded can switch to tab mode again.
        loadMoreListener = new EngineMainLoadMoreListener() {
            @Override
            public boolean a() {
                return config.loadMoreEnabled;
            }

            @Override
            public boolean d() {
                // Key -1 holds the main list's flag; with no entry the result is true, and
                // setLoadMoreEnd(-1) is what makes it false.
                if (loadMoreEnabled.containsKey(-1)) {
                    return loadMoreEnabled.get(-1);
                }
                return true;
            }

            @Override
            public void e(IDXContainerLoadMoreController loadMoreController) {
                onMainLoadMore(loadMoreController);
            }
        };
        engine.setLoadMoreListener(loadMoreListener);
    }


    /**
     * Acts only when the first child's container type is "CommonStateRender"; any other model, an
     * empty one or null is left unchanged.
     */
    private void showEmptyState(DXContainerModel model) {
        if (model == null || model.getChildren() == null || model.getChildren().size() < 1) {
            return;
        }
        DXContainerModel first = model.getChildren().get(0);
        if (TextUtils.isEmpty(first.getContainerType()) || !first.getContainerType().equals("CommonStateRender")) {
            return;
        }
        TalvarioCommonStateModelUtils.setState(this, first, "empty");
    }

    /**
     * Uses the same check as showEmptyState but sets the "error" state on the first child.
     */
    private void showErrorState(DXContainerModel model) {
        if (model == null || model.getChildren() == null || model.getChildren().size() < 1) {
            return;
        }
        DXContainerModel first = model.getChildren().get(0);
        if (TextUtils.isEmpty(first.getContainerType()) || !first.getContainerType().equals("CommonStateRender")) {
            return;
        }
        TalvarioCommonStateModelUtils.setState(this, first, "error");
    }

    /**
     * Saves the current type under the key only when it is non-empty, then forces "linear", drops
     * the children and appends the default state model. The saved entry makes later load-more
     * calls for the key stop early until updateMainModel or updateTabModel restores the type and
     * removes it.
     */
    private void collapseToCommonState(int i, DXContainerModel modelByIndex) {

        if (modelByIndex == null) return;
        if (!TextUtils.isEmpty(modelByIndex.getType())) {
            originalTags.put(i, modelByIndex.getType());
        }

        // 改为 linear 样式并清空子节点，再放入默认的状态模块
        modelByIndex.setType("linear");
        if (modelByIndex.getChildren() != null) {
            modelByIndex.getChildren().clear();
        }
        engine.appendChildModels(TalvarioCommonStateModelUtils.createDefaultModel(), modelByIndex);
    }

    /**
     * tab的顶部模块如果有tabcontent 就需要初始化tab的loadMore
     */
    private void registerTabLoadMoreIfNeeded(DXContainerModel mainContainerModel) {
        // Switches only when some child has type "tabcontent" and the active listener is still the
        // main one. Once the tab listener is installed the instanceof check fails, so the switch
        // happens at most once until registerMainLoadMore runs again.
        boolean isNeedInit = false;
        if (mainContainerModel != null && mainContainerModel.getChildren() != null && !mainContainerModel.getChildren().isEmpty()) {
            for (int i = 0; i < mainContainerModel.getChildren().size(); i++) {
                if (mainContainerModel.getChildren().get(i) != null && !TextUtils.isEmpty(mainContainerModel.getChildren().get(i).getType()) && mainContainerModel.getChildren().get(i).getType().equals("tabcontent")) {
                    if (loadMoreListener instanceof EngineMainLoadMoreListener) {
                        isNeedInit = true;
                        break;
                    }
                }
            }
        }
        if (isNeedInit) {
            // 切换为按 tab 监听的加载更多
            loadMoreListener = new EngineTabLoadMoreListener() {
                @Override
                public boolean a() {
                    return config.loadMoreEnabled;
                }

                @Override
                public boolean b(int index) {
                    // A tab with no flag counts as enabled; setLoadMoreEnd(index) stores false for
                    // it.
                    if (loadMoreEnabled.containsKey(index)) {
                        return loadMoreEnabled.get(index);
                    }
                    return true;
                }

                @Override
                public void c(int index, IDXContainerLoadMoreController loadMoreController) {
                    onTabLoadMore(index, loadMoreController);
                }
            };
            engine.setLoadMoreListener(loadMoreListener);
        }
    }

    /**
     * A non-negative index selects that tab's model and a negative one the current model. The last
     * child is returned when its type is non-empty, otherwise the model itself; a null or empty
     * model is returned as it is.
     */
    private DXContainerModel getModelAt(int i) {
        DXContainerModel model;
        if (i >= 0) {
            model = engine.getTabModel(i);
        } else {
            model = engine.getCurrentModel();
        }
        if (model != null && model.getChildren() != null && model.getChildren().size() > 0) {
            DXContainerModel nestedGroupContainer = model.getChildren().get(model.getChildren().size() - 1);
            if (!TextUtils.isEmpty(nestedGroupContainer.getType())) {
                return nestedGroupContainer;
            }
        }
        return model;
    }

    /**
     * Descends one level only when the last child's type is "linear" or "waterfall"; in every
     * other case, including null or empty input, the root is returned.
     */
    private DXContainerModel resolveLinearModel(DXContainerModel rootModel) {
        if (rootModel == null || rootModel.getChildren() == null || rootModel.getChildren().isEmpty()) {
            return rootModel;
        }
        DXContainerModel resolved = rootModel.getChildren().get(rootModel.getChildren().size() - 1);
        if (TextUtils.isEmpty(resolved.getType())) {
            return rootModel;
        }
        if (resolved.getType().equals("linear")
                || resolved.getType().equals("linear")
                || resolved.getType().equals("waterfall")) {
            return resolved;
        }
        return rootModel;
    }

    /**
     * 这里跟 onMainLoadMore 做了区分，是因为对应的逻辑是不一样的
     */
    private void onTabLoadMore(int index, IDXContainerLoadMoreController controller) {
        // Only the first controller seen for a key is kept; later ones are ignored until
        // clearLoadMoreState.
        if (!loadMoreControllers.containsKey(index)) {
            loadMoreControllers.put(index, controller);
        }
        // tab的逻辑 跟主loadmore的方式不同
        DXContainerModel modelByIndex = engine.getTabModel(index);
        // A tab with no children is collapsed to the state view, the callback still fires, and the
        // controller gets 0. A tab with children gets the callback and 1, unless a saved type
        // shows it is collapsed, in which case nothing is called.
        if (modelByIndex.getChildren() == null || modelByIndex.getChildren().isEmpty()) {
            collapseToCommonStateAt(index);
            if (config.loadMoreCallback != null) {
                config.loadMoreCallback.onLoadMore(index);
            }
            controller.a(0);
        } else {
            if (originalTags.containsKey(index)) {
                return;
            }
            if (config.loadMoreCallback != null) {
                config.loadMoreCallback.onLoadMore(index);
            }
            controller.a(1);
        }
    }

    /**
     * loadMoreListener 将主列表和 tab 列表隔离了不同的监听事件方式
     * 所以我们也会分别确保互不影响。
     */
    private void onMainLoadMore(IDXContainerLoadMoreController controller) {
        // Records the first controller under -1, then returns early while the main list is
        // collapsed (a saved type under -1), so the callback is not fired again.
        if (!loadMoreControllers.containsKey(-1)) {
            loadMoreControllers.put(-1, controller);
        }
        if (originalTags.containsKey(-1)) {
            return;
        }
        if (config.loadMoreCallback != null) {
            config.loadMoreCallback.onLoadMore(-1);
        }
        DXContainerModel modelByIndex = getMainModel();
        // When the main model's only child is the "CommonStateRender" module the controller gets
        // 0; in every other case, including a null main model, it gets 1.
        if (modelByIndex != null && modelByIndex.getChildren() != null && modelByIndex.getChildren().size() == 1 && !TextUtils.isEmpty(modelByIndex.getChildren().get(0).getContainerType()) && modelByIndex.getChildren().get(0).getContainerType().equals("CommonStateRender")) {
            controller.a(0);
        } else {
            controller.a(1);
        }
    }

    /**
     * 点击相关的能力拓展 这里通过 监听器的方式供给暴露出来
     */
    private void initClick() {
        // Each object is created only when still null, so calling this again reuses them; the
        // click event then gets the page name, the plugins and the support's listener.
        if (clickListener == null) {
            clickListener = new TalvarioContainerClick(this);
        }
        if (clickSupport == null) {
            clickSupport = new TalvarioContainerClickSupport(clickListener);
        }
        engine.registerEventHandler(TalvarioDinamicClickEvent.DX_EVENT_FTAP, new TalvarioDinamicClickEvent(config.pageName, pluginManager, clickSupport.getListener()));
    }

    private void registerCommonStateRender() {
        // The error callback is given the current tab index, or -1 when that index is negative.
        engine.registerRender("CommonStateRender", new TalvarioCommonStateRender(engine, config.stateViewProvider, config.commonStateViews, () -> {
            if (config.errorListener != null) {
                if (engine.getCurrentTabIndex() >= 0) {
                    config.errorListener.onErrorCode(engine.getCurrentTabIndex());
                } else {
                    config.errorListener.onErrorCode(-1);
                }
            }
        }));
    }

    private void registerEventHandlers() {
        // Each of the three config maps is optional. Event handler and data parser keys are
        // strings passed through DXHashUtil.a before registering, while widget node keys are
        // already long values and are registered as they are.
        if (config.eventHandlers != null) {
            for (int i = 0; i < config.eventHandlers.size(); i++) {
                engine.registerEventHandler(DXHashUtil.a(config.eventHandlers.keyAt(i)), config.eventHandlers.valueAt(i));
            }
        }
        if (config.dataParsers != null) {
            for (int i = 0; i < config.dataParsers.size(); i++) {
                engine.registerDataParser(DXHashUtil.a(config.dataParsers.keyAt(i)), config.dataParsers.valueAt(i));
            }
        }
        if (config.widgetNodes != null) {
            for (int i = 0; i < config.widgetNodes.size(); i++) {
                engine.registerWidgetNode(config.widgetNodes.keyAt(i), config.widgetNodes.valueAt(i));
            }
        }
    }

    public void registerExposeInterface() {
        //　埋点相关的拓展
        engine.registerExposeInterface(new IDXContainerExposeInterface() {
            @Override
            public boolean b() {
                return true;
            }

            @Override
            public void a(View view, DXContainerModel model) {
                // 这里专门添加对应的事件即可
                TalvarioDxc.getInstance().getUserTrackAdapter().trackEvent(config.pageName, model.getData());
            }
        });
    }

    public void registerLoadMoreRender() {
        // Reuses the load-more builder chosen in initEngine, read back from the engine's config,
        // together with the show flag.
        engine.registerRender("LoadMoreRender", new LoadMoreRender(engine, engine.getEngineConfig().getLoadMoreViewBuilder(), config.showLoadMoreView));
    }

    /**
     * 插件群在这里进行注册
     */
    public void initPlugins() {
        // Config plugins are added in list order, which includes the global plugins Builder added
        // first, and the container is handed to them before the life-state listener starts
        // dispatching to them.
        if (pluginManager == null) {
            pluginManager = new TalvarioModelPluginManager();
        }
        if (config.plugins != null && !config.plugins.isEmpty()) {
            for (int i = 0; i < config.plugins.size(); i++) {
                pluginManager.addPlugin(config.plugins.get(i));
            }
        }
        // 允许插件拿出即将用到的 容器
        pluginManager.dispatchContainer(this);
        if (lifeState == null) {
            lifeState = new InnerEngineWholeLifeState(pluginManager);
        }
        engine.setLifeStateListener(lifeState);
        recyclerViewManager.setPluginManager(pluginManager);
    }

    public void startEngine() {
        engine.start();
    }

    /**
     * Passes the model straight to the engine; unlike setData it does not reset load-more state or
     * the listener.
     */
    public void setModel(DXContainerModel model) {
        engine.initData(model);
    }

    /**
     * 滚动到指定位置
     */
    public void scrollToIndex(int i) {
        // Always passes 0 as the engine's second argument.
        engine.scrollToPosition(i, 0);
    }

    /**
     * 滚动到首页
     */
    public void scrollToTop() {
        scrollToIndex(0);
    }

    /**
     * 主列表的加载更多结束
     */
    public void setMainLoadMoreEnd() {
        setLoadMoreEnd(-1);
    }

    /**
     * The flag is stored even when no controller has arrived yet, so the enabled check for that
     * key returns false from then on. An existing controller is passed 2 at once.
     */
    public void setLoadMoreEnd(int key) {

        loadMoreEnabled.put(key, false);
        if (loadMoreControllers.containsKey(key)) {
            IDXContainerLoadMoreController controller = loadMoreControllers.get(key);
            if (controller != null) {
                controller.a(2);
            }
        }
    }

    public void showMainLoadMoreError() {
        showLoadMoreError(-1);
    }

    /**
     * 通知加载更多的异常-->提供的控制能力
     */
    public void showLoadMoreError(int loadIndex) {
        // Unlike setLoadMoreEnd this leaves the enabled flag untouched and acts only when a
        // controller is already stored for the key.
        if (loadMoreControllers.containsKey(loadIndex)) {
            IDXContainerLoadMoreController controller = loadMoreControllers.get(loadIndex);
            if (controller != null) {
                controller.a(3);
            }
        }
    }


    public void setStickyListener(DXContainerStickyListener stickyListener) {
        engine.addStickyListener(stickyListener);
    }


    /**
     * For i >= 0 this targets tab i, otherwise the current model.
     */
    public void showEmptyStateAt(int i) {

        DXContainerModel modelByIndex = getModelAt(i);
        showEmptyState(modelByIndex);

    }

    public void showErrorStateAt(int i) {
        DXContainerModel modelByIndex = getModelAt(i);
        showErrorState(modelByIndex);

    }

    /**
     * Saves the type under i, so load-more for that key stops until an update restores it.
     */
    public void collapseToCommonStateAt(int i) {
        DXContainerModel modelByIndex = getModelAt(i);
        collapseToCommonState(i, modelByIndex);
    }

    /**
     * 替换model
     */
    public void replaceModel(DXContainerModel model) {
        engine.updateModel(model);
    }

    /**
     * 移除model
     */
    public boolean removeModel(DXContainerModel model) {
        return engine.removeModel(model);
    }


    /**
     * 更新到Engine中 包含主要的拓展
     */
    public void updateFromJson(JSONObject jsonObject) {
        // Only the first child of the parsed model is used, and an input with no children is
        // ignored.
        DXContainerModel dxContainerModel = AliDXContainerDataChange.parseContainerModel(jsonObject);
        if (dxContainerModel != null && dxContainerModel.getChildren() != null && !dxContainerModel.getChildren().isEmpty()) {
            // 更新为信息
            updateMainModel(dxContainerModel.getChildren().get(0));
        }
    }

    /**
     * 更新主要的
     */
    public void updateMainModel(DXContainerModel model) {
        // A "tabcontent" child in the new data can switch the engine to tab load-more before the
        // append.
        registerTabLoadMoreIfNeeded(model);
        DXContainerModel currentModel = resolveLinearModel(engine.getCurrentModel());
        if (currentModel == null) return;
        int key = -1;
        // Undoes a main-list collapse: the saved type is restored and its entry removed, so
        // load-more for -1 works again.
        if (originalTags.containsKey(key)) {
            // 替代为原先的标记
            currentModel.setType(originalTags.get(key));
            originalTags.remove(key);
        }
        if (loadMoreControllers.containsKey(key)) {
            IDXContainerLoadMoreController controller = loadMoreControllers.get(key);
            if (controller != null) {
                // Any stored main controller is passed 0 before the new data is added.
                controller.a(0);
            }
        }
        // A lone state module is replaced by the new children; otherwise they are appended after
        // the existing ones through insertModels.
        if (currentModel.getChildren() != null && currentModel.getChildren().size() == 1 && !TextUtils.isEmpty(currentModel.getChildren().get(0).getContainerType()) && currentModel.getChildren().get(0).getContainerType().equals("CommonStateRender")) {
            currentModel.getChildren().clear();
            engine.appendChildModels(model, currentModel);
        } else {
            insertModels(model, currentModel);
        }
    }

    public void updateTabModel(int index, DXContainerModel model) {
        DXContainerModel modelByIndex = engine.getTabModel(index);
        // Same steps as updateMainModel but keyed by the tab index; the tab model comes from the
        // engine and is not null-checked here.
        DXContainerModel targetParentContainerModel = resolveLinearModel(modelByIndex);
        if (originalTags.containsKey(index)) {
            // 替代为原先的标记
            targetParentContainerModel.setType(originalTags.get(index));
            originalTags.remove(index);
        }
        if (loadMoreControllers.containsKey(index)) {
            IDXContainerLoadMoreController controller = loadMoreControllers.get(index);
            if (controller != null) {
                controller.a(0);
            }
        }
        if (targetParentContainerModel.getChildren() != null && targetParentContainerModel.getChildren().size() == 1 && !TextUtils.isEmpty(targetParentContainerModel.getChildren().get(0).getContainerType()) && targetParentContainerModel.getChildren().get(0).getContainerType().equals("CommonStateRender")) {
            targetParentContainerModel.getChildren().clear();
            engine.appendChildModels(model, targetParentContainerModel);
        } else {
            insertModels(model, targetParentContainerModel);
        }

    }

    /**
     * 将当前 tab 的 RecyclerView 交给 engine
     */
    public void refreshCurrentRecyclerView() {
        // Nothing is registered when the manager holds no RecyclerView for the current tab index.
        int currentTabIndex = getCurrentIndex();
        if (recyclerViewManager.getRecyclerView(currentTabIndex) != null) {
            engine.registerRecyclerView(recyclerViewManager.getRecyclerView(currentTabIndex));
        }
    }


    /**
     * Resolves to the last linear or waterfall child when there is one, so main-list updates and
     * checks act on that nested list.
     */
    public DXContainerModel getMainModel() {
        return resolveLinearModel(engine.getCurrentModel());
    }


    public AnimsManager getAnimsManager() {
        return animsManager;
    }

    /**
     * 得到容器视图
     */
    public ViewGroup createContainerView() {
        TalvarioRootContainer containerWrapper = new TalvarioRootContainer(config.context);
        containerWrapper.setFocusable(true);
        containerWrapper.setClipChildren(false);
        containerWrapper.setFocusableInTouchMode(true);
        // An Android View can have only one parent, so the root is detached from any earlier
        // wrapper before it is added; this lets the method be called more than once.
        final ViewGroup rootView = engine.getRootView();
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        rootView.setPadding(0, 0, 0, 0);
        containerWrapper.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        engine.setContainerWrapper(containerWrapper);
        return containerWrapper;
    }


    public int getCurrentIndex() {
        return engine.getCurrentTabIndex();
    }


    public TalvarioModelPluginManager getPluginManager() {
        return pluginManager;
    }

    public RecyclerViewManager getRecyclerViewManager() {
        return recyclerViewManager;
    }

    public DXContainerModel getEngineModelAt(int tabIndex) {
        return engine.getTabModel(tabIndex);
    }


    /**
     * Reached only through Builder.build, so every container starts with a configured engine and
     * its maps in place.
     */
    private TalvarioLayoutContainer(DXContainerEngineConfig.Builder configBuilder, TalvarioLayoutContainerConfig config) {
        this.config = config;
        initEngine(configBuilder);
    }

    public void initAnims() {
        if (animsManager == null) {
            animsManager = new AnimsManager(this);
        }
        // Global animations are added only when the list is non-null and non-empty; a repeat call
        // adds them again to the existing manager.
        if (TalvarioDxc.getInstance().getAnimInterfaces() != null && !TalvarioDxc.getInstance().getAnimInterfaces().isEmpty()) {
            animsManager.addAnims(TalvarioDxc.getInstance().getAnimInterfaces());
        }

    }

    /**
     * 设置页面数据
     */
    public void setData(JSONObject setupDataJson) {
        // 1.主加载更多添加
        registerMainLoadMore();
        // 2.清除缓存，防止干扰
        clearLoadMoreState();
        // 3.先应用模版
        fitManager.applyTemplates(setupDataJson);
        // 4. 添加数据
        DXContainerModel dxContainerModel = AliDXContainerDataChange.parseContainerModel(setupDataJson);
        // 5. 添加tab的额外加载更多
        registerTabLoadMoreIfNeeded(dxContainerModel);
        // 6.开始重置页面
        engine.initData(dxContainerModel);
    }

    /**
     * Needed by setData, which applies templates through this manager before parsing.
     */
    public void initFitManager() {
        if (fitManager == null) {
            fitManager = new DxcFitManager(this);
        }
    }


    /**
     * Collects settings into one config and one engine config builder; build passes both to a new
     * container, whose setup then reads them.
     */
    public static class Builder {
        public TalvarioLayoutContainerConfig config;
        public DXContainerEngineConfig.Builder engineBuilder;


        public Builder(Context context) {
            // Global plugins are registered here, so they come before any plugin added later
            // through addPlugin.
            config = new TalvarioLayoutContainerConfig(context);
            engineBuilder = new DXContainerEngineConfig.Builder(TalvarioDxc.getInstance().getAppAdapter().getBizType());
            registerGlobalPlugins();
        }

        private void registerGlobalPlugins() {
            if (TalvarioDxc.getInstance().getGlobalPluginAdapter() != null) {
                List<ITalvarioDxcModelPlugin> plugins = TalvarioDxc.getInstance().getGlobalPluginAdapter().getPlugins();
                if (plugins != null && !plugins.isEmpty()) {
                    for (int i = 0; i < plugins.size(); i++) {
                        if (plugins.get(i) != null) {
                            addPlugin(plugins.get(i));
                        }
                    }
                }
            }
        }

        public Builder addPlugin(ITalvarioDxcModelPlugin plugin) {
            // The list is created even when the plugin is null; null plugins are dropped.
            if (config.plugins == null) {
                config.plugins = new ArrayList<>();
            }
            if (plugin == null) return this;
            config.plugins.add(plugin);
            return this;
        }


        public TalvarioLayoutContainer build() {
            return new TalvarioLayoutContainer(engineBuilder, config);

        }

        public Builder addDataParser(String keyString, IDXDataParser dataParser) {
            if (config.dataParsers == null) {
                config.dataParsers = new ArrayMap<>();
            }
            config.dataParsers.put(keyString, dataParser);
            return this;
        }

        public Builder addWidgetNode(long keyString, IDXBuilderWidgetNode widgetNode) {
            if (config.widgetNodes == null) {
                config.widgetNodes = new ArrayMap<>();
            }
            config.widgetNodes.put(keyString, widgetNode);
            return this;
        }

        public Builder setLoadMoreCallback(ILoadMoreCallback loadMoreCallback) {
            config.loadMoreCallback = loadMoreCallback;
            return this;
        }

        public Builder setClickListener(ClickListener clickListener) {
            config.clickListener = clickListener;
            return this;
        }

        public Builder setErrorListener(OnErrorListener errorListener) {
            config.errorListener = errorListener;
            return this;
        }

        /**
         * 用于设置对应的engine 的参数
         */
        public Builder setEngineOption(int engineOption) {
            // The value is passed to the engine builder as the page count.
            this.engineBuilder.setPageCount(engineOption);
            return this;
        }

        public Builder setPageName(String pageName) {
            config.pageName = pageName;
            return this;
        }

        /**
         * 是否需要展示loadMore
         */
        public Builder setShowLoadMoreView(boolean showLoadMoreView) {
            this.config.showLoadMoreView = showLoadMoreView;
            return this;
        }

        public Builder setRecycleInterface(IDxcRecycleInterfaceImp recycleInterface) {
            this.config.recycleInterface = recycleInterface;
            return this;
        }

        public Builder setLoadMoreEnabled(boolean loadMoreEnabled) {
            config.loadMoreEnabled = loadMoreEnabled;
            return this;
        }
    }
}
