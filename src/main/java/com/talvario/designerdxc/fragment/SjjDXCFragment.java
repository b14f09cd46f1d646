/*
 * Loads a paged, server-described layout into a TalvarioLayoutContainer and keeps one page counter
 * per layout: index -1 is the main layout, and each index of 0 or more is a tab. onCreate builds
 * the container and routes its load-more and error-retry callbacks to doLoadMore. onCreateView
 * attaches the container's view. onViewCreated starts page 1 of the main layout, either from
 * preset data or from a request. Each request chooses a page name and parameters and sends them
 * through SjjDxcMtopUtil. On success, dealData renders the response, then dealPage reads hasMore
 * and the page key from it to store the next page in pageMap or to end load-more. Setters read in
 * onCreate (builder wrapper, withHome, utPageName, feedSectionName) must be called before the
 * fragment is created.
 */
package com.talvario.designerdxc.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.talvario.base.components.BaseFragment;
import com.talvario.commonview.LoadingView;
import com.talvario.designerdxc.R;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.designerdxc.core.click.interfaces.ClickListener;
import com.talvario.designerdxc.core.interfaces.ILoadMoreCallback;
import com.talvario.designerdxc.core.interfaces.OnErrorListener;
import com.talvario.designerdxc.core.plugins.ITalvarioDxcModelPlugin;
import com.talvario.designerdxc.monitor.SjjDxcMonitor;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;
import com.taobao.android.dxcontainer.AliDXContainerDataChange;
import com.taobao.android.dxcontainer.DXContainerModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * dxc流式布局Fragment
 */
public class SjjDXCFragment extends BaseFragment {

    /**
     * Bundle key that newInstance writes and onCreate reads back; onCreate expects the arguments
     * to be present.
     */
    private static final String ARG_PAGENAME = "pageName";

    /**
     * Static, so setPageNoKey changes it for every instance. The same key is written into requests
     * as the page number and read back from response fields as the current page.
     */
    public static String KEY_PAGE_NO = "offset";
    public static String KEY_PAGE_SIZE = "limit";
    /**
     * When true, dealPage adds 1 to the page read from the response, but only for the main layout
     * (index -1). For example, a response offset of 2 makes the next main request use 3. The tab
     * path stores the response value unchanged.
     */
    public static boolean PAGE_NEED_ADD = false;

    // 请求参数
    private JSONObject params = new JSONObject();
    // 预设数据
    private JSONObject preDataJson;
    // 是否带首页
    private boolean withHome;
    // 分页limit
    private int limit = 20;

    // 请求page缓存
    private final HashMap<Integer, Integer> pageMap = new HashMap<>();
    // 是否正在请求标识
    private final HashMap<Integer, Boolean> requestingMap = new HashMap<>();

    // 请求是否需要登录
    private boolean needLogin = false;
    // 泛化调用的实例ID
    private String mtopInstanceId = null;
    // 请求参数是否需要放在params中
    private boolean requestInParams = true;
    // 是否显示返回按钮
    private boolean showBack;
    /**
     * Shown in the title bar by initTitle; an empty title hides the bar.
     */
    private String title;
    /**
     * Page name used for the main layout's first page. It is also used for later pages when
     * feedPageName is empty.
     */
    private String pageName;
    /**
     * Page name for requests after the first main page. When set, dealData and dealPage read the
     * first child of those responses.
     */
    private String feedPageName;
    /**
     * Id of the section under data.data whose fields carry hasMore and the page key. onCreate also
     * reads it to decide whether to call setMainLoadMoreEnd.
     */
    private String feedSectionName;
    /**
     * Passed to the container builder in onCreate, so it only takes effect if set before then.
     */
    private String utPageName;

    private View mRootView;
    private View titleBar;
    private LoadingView loadingView;
    private FrameLayout contentLayout;
    private TalvarioLayoutContainer layoutContainer;
    private ClickListener clickListener;
    private LayoutContainerBuilderWrapper builderWrapper;
    // 请求拦截器
    private RequestWrapper requestWrapper;

    /**
     * Holds plugins added before the container exists; onCreate moves them into the container's
     * plugin manager and then empties this list.
     */
    private final List<ITalvarioDxcModelPlugin> plugins = new ArrayList<>();
    // loadingView 自定义
    private LoadingViewCustomizer loadingViewCustomizer;

    // 埋点数据
    long pageStartTime;
    /**
     * Only the first response, success or error, reports request and page metrics; both callbacks
     * clear it.
     */
    boolean firstLaunch = true;

    /**
     * Only construction path that sets the arguments onCreate needs.
     */
    public static SjjDXCFragment newInstance(String pageName) {
        Bundle bundle = new Bundle();
        SjjDXCFragment hl = new SjjDXCFragment();
        bundle.putString(ARG_PAGENAME, pageName);
        hl.setArguments(bundle);
        return hl;
    }

    public void setUtPageName(String utPageName) {
        this.utPageName = utPageName;
    }

    /**
     * configure runs after the fragment's own builder setup and before build, so it must be set
     * before onCreate.
     */
    public void setBuilderWrapper(LayoutContainerBuilderWrapper builderWrapper) {
        this.builderWrapper = builderWrapper;
    }

    public void setRequestWrapper(RequestWrapper requestWrapper) {
        this.requestWrapper = requestWrapper;
    }

    /**
     * Receives the same mutable requestParams that is then wrapped and sent, so edits made in the
     * hook reach the request.
     */
    private void beforeRequest(int pageNo, JSONObject params, int index){
        if (requestWrapper != null) {
            requestWrapper.onRequest(pageNo, params, index);
        }
    }

    /**
     * Runs before hideLoading and dealData and gets the same data object they use, so in-place
     * edits affect rendering and paging.
     */
    private void beforeResponse(int pageNo, int index, JSONObject requestParams, JSONObject data){
        if (requestWrapper != null) {
            requestWrapper.onResponse(pageNo, index, requestParams, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = getArguments().getString(ARG_PAGENAME);

        // track上报
        pageStartTime = System.currentTimeMillis();
        // Monitor events of one instance are tied together by getMonitorCode.
        SjjDxcMonitor.recordPageStart(getMonitorCode(), pageName);

        TalvarioLayoutContainer.Builder builder = new TalvarioLayoutContainer.Builder(getContext());
        // withHome is read here once; changing it after onCreate has no effect on the container.
        builder.setShowLoadMoreView(withHome);
        // Delegates at click time, so setClickListener works even after the container is built.
        builder.setClickListener(new ClickListener() {
            @Override
            public void onClick(@NonNull View view, @NonNull Object[] args, @Nullable TalvarioClickData data) {
                if (clickListener != null) {
                    clickListener.onClick(view, args, data);
                }
            }
        });
        builder.setPageName(utPageName);
        // Load-more and error-retry both go through doLoadMore, which blocks duplicate requests
        // per index.
        builder.setLoadMoreCallback(new ILoadMoreCallback() {
            @Override
            public void onLoadMore(int index) {
                SjjDXCFragment.this.doLoadMore(index);
            }
        });
        builder.setErrorListener(new OnErrorListener() {
            @Override
            public void onErrorCode(int index) {
                SjjDXCFragment.this.doLoadMore(index);
            }
        });
        if (builderWrapper != null) {
            builderWrapper.configure(builder);
        }
        // 构建container
        layoutContainer = builder.build();

        // After this flush, addModelPlugin adds directly to the container, because
        // getLayoutContainer is no longer null.
        if (!plugins.isEmpty()) {
            for (ITalvarioDxcModelPlugin plugin : plugins) {
                layoutContainer.getPluginManager().addPlugin(plugin);
            }
            plugins.clear();
        }
        // A configured feed section ends the container's main load-more right after build.
        if (!TextUtils.isEmpty(feedSectionName)) {
            layoutContainer.setMainLoadMoreEnd();
        }
    }

    /**
     * 处理分页信息
     */
    private void dealPage(int pageNo, int index, JSONObject dataJson, String sectionName) {
        // Main layout (index -1) paging. Page 1 is read from data.data.<section>.fields. Later
        // pages first try the first child's fields of the parsed model when feedPageName is set,
        // and fall back to the section path only if that throws. Tabs use the section fields, or
        // the first child's fields, and store the page without PAGE_NEED_ADD.
        if (index == -1) {
            if (pageNo == 1) {
                if (!TextUtils.isEmpty(sectionName)) {
                    // 通过主模块和区域，获取 hasMore,判断是否需要加载更多
                    try {
                        // Any missing level in this chain throws and is caught below, which ends
                        // load-more.
                        JSONObject fields = dataJson.getJSONObject("data").getJSONObject("data").getJSONObject(sectionName).getJSONObject("fields");
                        if (fields != null) {
                            // getBoolean returns a boxed value, so an absent hasMore throws on
                            // unboxing and also lands in the catch.
                            if (!fields.getBoolean("hasMore")) {
                                layoutContainer.setLoadMoreEnd(index);
                            } else {
                                // Example: offset 1 with hasMore true stores 1, or 2 when
                                // PAGE_NEED_ADD is true, as the next page for index -1.
                                int curPage = fields.getIntValue(KEY_PAGE_NO);
                                int newPage = curPage + (PAGE_NEED_ADD ? 1 : 0);
                                pageMap.put(index, newPage);
                            }
                        }
                    } catch (Throwable throwable) {
                        layoutContainer.setLoadMoreEnd(index);
                    }
                } else {
                    // 如果是主模块，直接上来就禁用加载更多
                    layoutContainer.setLoadMoreEnd(index);
                }
            } else {
                // 先尝试使用配置的 feedPageName
                boolean mainLoadMoreEnable = true;
                if (!TextUtils.isEmpty(feedPageName)) {
                    try {
                        // Any throw here leaves mainLoadMoreEnable true, so the section path below
                        // is tried instead.
                        DXContainerModel mainEngineModel = AliDXContainerDataChange.parseContainerModel(dataJson);
                        JSONObject fields = mainEngineModel.getChildren().get(0).getData().getJSONObject("fields");
                        if (fields != null) {
                            if (!fields.getBoolean("hasMore")) {
                                layoutContainer.setLoadMoreEnd(index);
                            } else {
                                int curPage = fields.getIntValue(KEY_PAGE_NO);
                                int newPage = curPage + (PAGE_NEED_ADD ? 1 : 0);
                                pageMap.put(index, newPage);
                            }
                        }
                        // Set even when fields is null, in which case neither an end nor a page
                        // update happens for this response.
                        mainLoadMoreEnable = false;
                    } catch (Throwable throwable) {

                    }
                }
                if (mainLoadMoreEnable) {
                    // 通过主模块和区域，获取 hasMore,判断是否需要加载更多
                    if (!TextUtils.isEmpty(sectionName)) {
                        try {
                            JSONObject fields = dataJson.getJSONObject("data").getJSONObject("data").getJSONObject(sectionName).getJSONObject("fields");
                            if (fields != null) {
                                if (!fields.getBoolean("hasMore")) {
                                    layoutContainer.setLoadMoreEnd(index);
                                } else {
                                    int curPage = fields.getIntValue(KEY_PAGE_NO);
                                    int newPage = curPage + (PAGE_NEED_ADD ? 1 : 0);
                                    pageMap.put(index, newPage);
                                }
                            }
                        } catch (Throwable throwable) {
                            layoutContainer.setLoadMoreEnd(index);
                        }
                    } else {
                        // 如果是主模块，直接上来就禁用加载更多
                        layoutContainer.setLoadMoreEnd(index);
                    }
                }
            }
        } else {
            // 通过主模块，获取 hasMore,判断是否需要加载更多
            DXContainerModel mainEngineModel = AliDXContainerDataChange.parseContainerModel(dataJson);
            // A response without a parsed model or children leaves this tab's paging state
            // untouched.
            if (mainEngineModel == null || mainEngineModel.getChildren() == null) {
                return;
            }
            JSONObject fieldsJson = null;
            try {
                if (!TextUtils.isEmpty(sectionName)) {
                    // With a section name the fields come from the raw JSON. Otherwise they come
                    // from the first child of the parsed model; an exception leaves fieldsJson
                    // null.
                    fieldsJson = dataJson.getJSONObject("data").getJSONObject("data").getJSONObject(sectionName).getJSONObject("fields");
                } else {
                    DXContainerModel modelJson = mainEngineModel.getChildren().get(0);
                    fieldsJson = modelJson.getData().getJSONObject("fields");
                }
            } catch (Throwable throwable) {

            }

            // Missing fields end load-more for this tab.
            if (fieldsJson == null) {
                layoutContainer.setLoadMoreEnd(index);
                return;
            }
            // getBooleanValue treats an absent hasMore as false, so load-more ends.
            boolean hasMore = fieldsJson.getBooleanValue("hasMore");
            if (hasMore) {
                // Example: offset 3 with hasMore true stores 3, and the next tab request sends
                // offset 3 as is.
                int curPage = fieldsJson.getIntValue(KEY_PAGE_NO);
                pageMap.put(index, curPage);
            } else {
                layoutContainer.setLoadMoreEnd(index);
            }
        }
    }

    /**
     * 处理数据
     */
    private boolean dealData(int pageNo, int index, JSONObject data, String sectionName) {
        // 处理实体类
        DXContainerModel containerModel = AliDXContainerDataChange.parseContainerModel(data);
        // Page 1 replaces content; later pages update a model in place. A false return means empty
        // content was shown, and request then skips dealPage, so pageMap keeps its old value.
        if (pageNo == 1) {
            // 第一页
            if (sectionName == null) {
                // 没有区域名时关闭加载更多
                layoutContainer.setLoadMoreEnd(index);
            }
            // 判空
            if (isModelEmpty(containerModel)) {
                showEmpty(index);
                return false;
            }

            if (!TextUtils.isEmpty(sectionName)) {
                // The section must exist as a key under data.data, or page 1 counts as empty.
                if(!data.getJSONObject("data").getJSONObject("data").containsKey(sectionName)){
                    showEmpty(index);
                    return false;
                }
                // A child whose id equals the section name but has no children also counts as
                // empty.
                List<DXContainerModel> list = containerModel.getChildren();
                for (DXContainerModel containerModel1 : list) {
                    if (containerModel1.getId().equals(sectionName)) {
                        if (isModelEmpty(containerModel1)) {
                            showEmpty(index);
                            return false;
                        }
                    }
                }
            }

            // The main layout gets the raw JSON; a tab gets the parsed model.
            if (index == -1) {
                layoutContainer.setData(data);
            } else {
                layoutContainer.updateTabModel(index, containerModel);
            }
            return true;
        }

        // With no feedPageName and no section name, later main pages update nothing but still
        // return true, so dealPage runs.
        if (index == -1) {
            // 主布局
            if (!TextUtils.isEmpty(feedPageName)) {
                // 使用 feedPageName 加载更多的模式
                layoutContainer.updateMainModel(containerModel.getChildren().get(0));
            } else if (!TextUtils.isEmpty(sectionName)) {
                // 此方案表示使用 layout 加载更多的模式
                List<DXContainerModel> list = containerModel.getChildren();
                // Only the first child whose id matches the section is applied; if none matches,
                // nothing is updated.
                for (DXContainerModel containerModel1 : list) {
                    if (containerModel1.getId().equals(sectionName)) {
                        layoutContainer.updateMainModel(containerModel1);
                        break;
                    }
                }
            } else {
                // 没有可更新的模块
                return true;
            }
        } else {
            // 页签
            if (!TextUtils.isEmpty(sectionName)) {
                // 此方案表示使用 layout 加载更多的模式
                List<DXContainerModel> list = containerModel.getChildren();
                for (DXContainerModel containerModel1 : list) {
                    if (containerModel1.getId().equals(sectionName)) {
                        layoutContainer.updateTabModel(index, containerModel1);
                        break;
                    }
                }
            } else {
                // 没有区域名时取第一个模块
                layoutContainer.updateTabModel(index, containerModel.getChildren().get(0));
            }
        }

        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView adds layoutContainer's view, so onCreate must have built the container first.
        mRootView = inflater.inflate(R.layout.fragment_dxc_feeds, container, false);
        initView();
        return mRootView;
    }

    /**
     * 获取监控code
     */
    private String getMonitorCode() {
        // The hashCode as a string is the key under which all monitor events of this instance are
        // recorded.
        return hashCode() + "";
    }

    /**
     * 初始化View
     */
    private void initView() {
        initTitle();
        contentLayout = (FrameLayout) mRootView.findViewById(R.id.contentLayout);
        loadingView = (LoadingView) mRootView.findViewById(R.id.loadingView);

        // LoadingView 自定义接口
        if (loadingViewCustomizer != null) {
            // Runs before the fragment installs its empty and error click listeners, so the
            // fragment's listeners are set last.
            loadingViewCustomizer.customize(loadingView);
        }

        loadingView.setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty and error states are only shown for page 1 and leave pageMap at 1 for
                // index -1, so this retry requests page 1 again.
                showLoading();
                request(-1);
            }
        });

        loadingView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                request(-1);
            }
        });

        // Adds the container's view under the loading view's parent layout.
        contentLayout.addView(layoutContainer.createContainerView());
    }

    /**
     * The back icon is only configured when a title is set; tapping it calls the host activity's
     * onBackPressed.
     */
    private void initTitle() {
        titleBar = mRootView.findViewById(R.id.titlebar);
        if (!TextUtils.isEmpty(title)) {
            View backView = mRootView.findViewById(R.id.icon_back);
            backView.setVisibility(showBack ? View.VISIBLE : View.GONE);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 关闭当前页面
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            });
            titleBar.setVisibility(View.VISIBLE);
            ((TextView) mRootView.findViewById(R.id.page_title)).setText(title);
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Seeds the main page counter; refresh re-seeds it the same way.
        pageMap.put(-1, 1);
        if (preDataJson == null) {
            showLoading();
            request(-1);
        } else {
            // 有预设数据
            hideLoading();
            // Preset data is handled as a page-1 main response without a request. No request
            // metrics are recorded, and firstLaunch stays true until a later response.
            dealData(1, -1, preDataJson, feedSectionName);
            dealPage(1, -1, preDataJson, feedSectionName);
        }
    }

    /**
     * Null model and a model with no children both count as empty.
     */
    boolean isModelEmpty(@Nullable DXContainerModel containerModel) {
        return containerModel == null || isListEmpty(containerModel.getChildren());
    }

    /**
     * 执行请求分页加载更多
     *
     * @param index
     */
    private void doLoadMore(int index) {
        // 防止重复请求
        if (requestingMap.containsKey(index) && requestingMap.get(index)) {
            // Only doLoadMore consults this flag; refresh and the initial request do not set it.
            return;
        }
        // Set before the request and cleared in both callbacks, so a second trigger for the same
        // index while a request is pending returns early.
        requestingMap.put(index, true);
        // A tab seen for the first time starts at page 1.
        if (!pageMap.containsKey(index)) {
            pageMap.put(index, 1);
        }
        request(index);
    }

    /**
     * 请求数据
     *
     * @param index 是哪个布局模块的请求，-1为主模块，其他为Tab
     */
    private void request(int index) {
        // A missing entry falls back to page 1.
        Integer currentPage = pageMap.get(index);
        int pageIndex = 1;
        if (currentPage != null) {
            pageIndex = currentPage;
        }

        // Copies the caller's top-level params into a fresh object, so paging keys never land in
        // params itself.
        JSONObject requestParams = new JSONObject();
        if (params != null) {
            requestParams.putAll(params);
        }
        // 添加分页
        requestParams.put(KEY_PAGE_NO, pageIndex);
        requestParams.put(KEY_PAGE_SIZE, limit);

        // 本次请求的 pageName
        String finalPageName = null;
        String finalFeedSectionName = feedSectionName;
        // Only page 1 of the main layout always uses pageName. Everything else uses feedPageName
        // when set, and tab fields below can override that.
        if (pageIndex == 1 && index < 0) {
            // 第一页
            finalPageName = pageName;
        } else {
            // 后续加载以及feed流类型
            if (TextUtils.isEmpty(feedPageName)) {
                // 为空使用标准普通模块的方式
                finalPageName = pageName;
            } else {
                // 不为空，使用 feed 模块的方式
                finalPageName = feedPageName;
            }
        }

        // Tab fields come from the container's engine model at this index. Their params are merged
        // after the paging keys, so a tab param with the same key replaces offset or limit.
        if (index >= 0) {
            // 页签内容
            JSONObject fields = layoutContainer.getEngineModelAt(index).getData().getJSONObject("fields");
            if (fields.containsKey("params")) {
                requestParams.putAll(fields.getJSONObject("params"));
            }
            if (fields.containsKey("pageName")) {
                finalPageName = fields.getString("pageName");
            }
            // A tab's feedPageName applies only after its first page; its pageName applies
            // otherwise.
            if (fields.containsKey("feedPageName") && pageIndex > 1) {
                finalPageName = fields.getString("feedPageName");
            }
            // Tabs never use the fragment-level feedSectionName; without their own value they pass
            // null, so dealData closes load-more on page 1.
            if (fields.containsKey("feedSectionName")) {
                finalFeedSectionName = fields.getString("feedSectionName");
            } else {
                finalFeedSectionName = null;
            }
        }

        // 请求拦截器
        beforeRequest(pageIndex, requestParams, index);

        // Example: {offset:1, limit:20} is sent as {"params":{offset:1,limit:20}} when
        // requestInParams is true, or flattened to top level when false.
        JSONObject paramsFinal = new JSONObject();
        if (requestInParams) {
            paramsFinal.put("params", requestParams);
        } else {
            paramsFinal.putAll(requestParams);
        }

        // 进行请求
        long startReqTime = System.currentTimeMillis();
        String requestPageName = finalPageName;
        SjjDxcMonitor.recordRequestStart(getMonitorCode(), requestPageName);
        // Copies for the callback, which needs values fixed at send time.
        int finalPageIndex = pageIndex;
        String finalFeedSectionNameReq = finalFeedSectionName;
        SjjDxcMtopUtil.sendRequest(mtopInstanceId, needLogin, requestPageName, paramsFinal, new SjjDxcMtopUtil.SjjDxcListener() {
            @Override
            public void onSuccess2(JSONObject data) {
                if (firstLaunch) {
                    SjjDxcMonitor.recordRequestCost(getMonitorCode(), requestPageName, System.currentTimeMillis() - startReqTime);
                    SjjDxcMonitor.recordRequestSuccess(getMonitorCode(), requestPageName);
                }

                // 请求拦截器
                beforeResponse(finalPageIndex, index, requestParams, data);

                // 先隐藏loading
                hideLoading();
                // Paging is updated only after content was rendered; empty content skips it.
                boolean dataSuccess = dealData(finalPageIndex, index, data, finalFeedSectionNameReq);
                if (dataSuccess) {
                    dealPage(finalPageIndex, index, data, finalFeedSectionNameReq);
                }
                // Cleared after rendering and paging, so a load-more triggered during dealData is
                // still blocked.
                requestingMap.put(index, false);

                if (firstLaunch) {
                    SjjDxcMonitor.recordPageCost(getMonitorCode(), requestPageName, System.currentTimeMillis() - pageStartTime);
                    SjjDxcMonitor.recordPageSuccess(getMonitorCode(), requestPageName);
                }
                firstLaunch = false;
            }

            @Override
            public void onError(String error) {
                // Failure leaves pageMap unchanged, so a retry requests the same page again.
                if (firstLaunch) {
                    SjjDxcMonitor.recordRequestFail(getMonitorCode(), requestPageName);
                    SjjDxcMonitor.recordPageFail(getMonitorCode(), requestPageName);
                }
                firstLaunch = false;
                requestingMap.put(index, false);
                // Page 1 of the main layout shows the full-screen error; page 1 of a tab shows
                // that tab's error state; later pages show the load-more error for that index.
                if (finalPageIndex == 1) {
                    if (index == -1) {
                        showError();
                    } else {
                        layoutContainer.showErrorStateAt(index);
                    }
                } else {
                    layoutContainer.showLoadMoreError(index);
                }
            }
        });
    }

    /**
     * Passed to SjjDxcMtopUtil.sendRequest on every request.
     */
    public void setMtopInstanceId(String mtopInstanceId) {
        this.mtopInstanceId = mtopInstanceId;
    }

    private boolean isListEmpty(List list) {
        if (list == null || list.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        // 0: 加载中
        loadingView.setLoadType(0);
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    private void showError() {
        loadingView.setVisibility(View.VISIBLE);
        // 2: 错误
        loadingView.setLoadType(2);
    }

    /**
     * The main layout uses the full-screen loading view; a tab shows its own empty state inside
     * the container.
     */
    private void showEmpty(int index) {
        if (index == -1) {
            loadingView.setVisibility(View.VISIBLE);
            // 1: 空数据
            loadingView.setLoadType(1);
        } else {
            layoutContainer.showEmptyStateAt(index);
        }
    }

    /**
     * May be null; request skips the copy in that case. Read on every request.
     */
    public void setParams(JSONObject params) {
        this.params = params;
    }

    public void setWithHome(boolean withHome) {
        this.withHome = withHome;
    }

    /**
     * Read only in onViewCreated.
     */
    public void setPreDataJson(JSONObject json) {
        this.preDataJson = json;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Read only when the view is created, and only when a title is set.
     */
    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
    }

    /**
     * Read on every request as the page-size value.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Null until onCreate has run.
     */
    public TalvarioLayoutContainer getLayoutContainer() {
        return layoutContainer;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public void setRequestInParams(boolean requestInParams) {
        this.requestInParams = requestInParams;
    }

    public void setFeedPageName(String feedPageName) {
        this.feedPageName = feedPageName;
    }

    /**
     * Also read in onCreate, so it must be set before creation to affect setMainLoadMoreEnd.
     */
    public void setFeedSectionName(String feedSectionName) {
        this.feedSectionName = feedSectionName;
    }

    public void refresh() {
        refresh(false);
    }

    /**
     * Buffers the plugin until onCreate builds the container.
     */
    public void addModelPlugin(ITalvarioDxcModelPlugin plugin) {
        if (getLayoutContainer() != null) {
            getLayoutContainer().getPluginManager().addPlugin(plugin);
        } else {
            plugins.add(plugin);
        }
    }

    /**
     * Does nothing before onCreate. Clears every tab's page counter, so tabs restart at page 1
     * through doLoadMore, then reloads main page 1. requestingMap and firstLaunch are not reset.
     */
    public void refresh(boolean needLoading) {
        if (layoutContainer == null) {
            return;
        }
        if (needLoading) {
            showLoading();
        }
        layoutContainer.scrollToTop();
        layoutContainer.startEngine();
        pageMap.clear();
        pageMap.put(-1, 1);
        request(-1);
    }

    public interface LayoutContainerBuilderWrapper {
        void configure(TalvarioLayoutContainer.Builder builder);
    }

    /**
     * onRequest sees the unwrapped parameters before the requestInParams wrapping; onResponse runs
     * before rendering.
     */
    public interface RequestWrapper {
        void onRequest(int pageNum, JSONObject params, int index);

        void onResponse(int pageNum, int index, JSONObject requestParams, JSONObject returnData);
    }

    public interface LoadingViewCustomizer {
        void customize(LoadingView loadingView);
    }

    public void setLoadingViewCustomizer(LoadingViewCustomizer loadingViewCustomizer) {
        this.loadingViewCustomizer = loadingViewCustomizer;
    }

    /**
     * Changes the static key for all instances, both for sending pages and for reading them from
     * responses.
     */
    public void setPageNoKey(String key){
        KEY_PAGE_NO = key;
    }

    public void setPageSizeKey(String key){
        KEY_PAGE_SIZE = key;
    }
}
