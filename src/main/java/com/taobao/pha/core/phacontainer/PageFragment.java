/*
 * A fragment that shows one page of a PHA container in a web view, wrapped in a pull-to-refresh
 * layout. onCreate reads the serialized page model from the arguments, takes the template flag
 * from the global tab container config, and asks the global adapter's factory for the web view.
 * onCreateView builds the view tree once, starts the page load, and caches the root so it can be
 * reused. Lifecycle callbacks pass resume, pause and destroy on to the web view, switch its
 * visibility, and report appear/disappear to the registered listeners and, as
 * "pageappear"/"pagedisappear" events, to the worker and the page. Whether the model's
 * enablePullRefresh is null decides which refresh layout is built, and the public refresh helpers
 * act only on the newer one.
 */
package com.taobao.pha.core.phacontainer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.taobao.pha.core.PHAGlobal;
import com.taobao.pha.core.R;
import com.taobao.pha.core.phacontainer.pullrefresh.PHASwipeRefreshLayout;
import com.taobao.pha.core.tabcontainer.ITabContainerConfig;
import com.taobao.pha.core.utils.CommonUtils;
import com.taobao.pha.core.utils.LogUtils;
import com.taobao.uikit.extend.component.refresh.TBRefreshHeader;
import com.taobao.uikit.extend.component.refresh.TBSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PageFragment extends AbstractPageFragment implements IPageFragment {

    /**
     * Set only from the arguments in onCreate and may stay null. updatePageModel changes this
     * object in place rather than replacing it.
     */
    private PHAContainerModel.Page mPageModel;
    /**
     * Null when there is no adapter or factory, when the factory returns null, and after
     * destroy(). Every method here checks it before use, so those calls become no-ops.
     */
    private IWebView mPageWebView;

    /**
     * Root built by the first onCreateView. Later onCreateView calls return it again instead of
     * building a new tree.
     */
    private ViewGroup mRootView;
    /**
     * Stays true unless the tab container config says otherwise. When it is true and the model's
     * html is non-empty, the page is loaded from that html with pagePath as its base URL.
     * Otherwise pagePath is loaded as a URL.
     */
    private boolean enableWebViewTemplate = true;
    /**
     * Stays -1 until setPageIndex is called. It is passed to the listeners and to the tab header's
     * arguments, so it should be set before onCreateView runs.
     */
    private int mPageIndex = -1;
    private List<OnPageAppearListener> mAppearListeners = new ArrayList<OnPageAppearListener>();
    private List<OnPageDisappearListener> mDisappearListeners = new ArrayList<OnPageDisappearListener>();

    /**
     * At most one of these two layouts is non-null, depending on which branch onCreateView took.
     * The helpers near the end of the class use only the newer one.
     */
    private PHASwipeRefreshLayout mRefreshLayout;
    private SwipeRefreshLayout mOldRefreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without this key the model stays null, and the view is built with no page content.
        if (arguments != null && arguments.containsKey("key_page_model")) {
            PHAContainerModel.Page pageModel = (PHAContainerModel.Page) arguments.getSerializable(
                "key_page_model");
            mPageModel = pageModel;
        }
        if (mPageModel != null) {
            // The activity title changes only for a non-empty title.
            if (!TextUtils.isEmpty(mPageModel.title) && getActivity() != null) {
                getActivity().setTitle(mPageModel.title);
            }
        }

        // 获取配置
        ITabContainerConfig tabContainerConfig = PHAGlobal.instance().tabContainerConfig();
        if (tabContainerConfig != null) {
            enableWebViewTemplate = tabContainerConfig.enableWebViewTemplate();
        }

        // 创建page webview
        PHAContainerAdapter containerAdapter = PHAGlobal.instance().phaContainerAdapter();
        // The web view is created here, before onCreateView, so onCreateView can inflate and load
        // it. Without a factory, the view tree holds only the empty containers.
        if (containerAdapter != null) {
            IWebViewFactory webViewFactory = containerAdapter.getWebViewFactory();
            if (webViewFactory != null) {
                createPageWebView(webViewFactory);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A view kept from an earlier onCreateView is returned again, so the web view and its
        // loaded page survive view recreation. It must first leave its old parent, because a view
        // that still has a parent cannot be added elsewhere. Only this root is removed, and the
        // parent's other children stay.
        if(mRootView != null){
            ViewParent parent = mRootView.getParent();
            if (parent instanceof ViewGroup){
                ViewGroup vGroup = (ViewGroup) parent;
                vGroup.endViewTransition(mRootView);
                vGroup.removeView(mRootView);
            }
            return mRootView;
        }

        ViewGroup swipeContainerView = null;
        // The old layout is used when the model or its enablePullRefresh is null. For example,
        // enablePullRefresh == false still builds the new layout, but with pulling turned off.
        if(isRefreshOld()){
            SwipeRefreshLayout mSwipeRefreshLayout = new SwipeRefreshLayout(getContext());
            swipeContainerView = mSwipeRefreshLayout;
            mOldRefreshLayout = mSwipeRefreshLayout;
            //颜色
            mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_color_1,
                    R.color.swipe_color_2, R.color.swipe_color_3,
                    R.color.swipe_color_4);
            // Refreshing reloads the whole page with the same html-or-URL choice as the first
            // load, but without the pre-render variants.
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // 给page应用下拉刷新事件
                    if(mPageModel != null && mPageWebView != null) {
                        String pageBody = mPageModel.html;
                        if (enableWebViewTemplate && !TextUtils.isEmpty(pageBody)) {
                            mPageWebView.loadDataWithBaseURL(mPageModel.pagePath, pageBody);
                        } else if (!TextUtils.isEmpty(mPageModel.pagePath)) {
                            mPageWebView.loadUrl(getContext(), mPageModel.pagePath);
                        }
                    }
                }
            });
            // A pull starts a refresh only when the web view is scrolled to the top, that is, when
            // scrollY is 0.
            mSwipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
                @Override
                public boolean canChildScrollUp(SwipeRefreshLayout parent,
                                                @Nullable View child) {
                    return mPageWebView != null && mPageWebView.getScrollY() > 0;
                }
            });
            // Enabling and then disabling leaves the layout enabled exactly when the model's
            // pullRefresh is true. With no model it is disabled.
            mSwipeRefreshLayout.setEnabled(true);
            if(!enableRefreshOld()) {
                mSwipeRefreshLayout.setEnabled(false);//不允许下拉刷新
            }
            swipeContainerView.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));

        }else {
            //新刷新控件
            PHASwipeRefreshLayout mSwipeRefreshLayout = new PHASwipeRefreshLayout(getContext());
            swipeContainerView = mSwipeRefreshLayout;
            mRefreshLayout = mSwipeRefreshLayout;
            // The new layout does not reload the page. It runs a "pullrefresh" event script with
            // an empty payload inside the page, and stopPullRefresh can end the spinner
            // afterwards.
            mSwipeRefreshLayout.setOnPullRefreshListener(new TBSwipeRefreshLayout.OnPullRefreshListener() {
                @Override
                public void onRefresh() {
                    // 给page应用下拉刷新事件
                    if (mPageModel != null && mPageWebView != null) {
                        String eventPayload = "";
                        String js = CommonUtils.getEventScriptString("pullrefresh", eventPayload, null);
                        mPageWebView.evaluateJavascript(js);
                    }
                }

                @Override
                public void onRefreshStateChanged(TBRefreshHeader.RefreshState oldState, TBRefreshHeader.RefreshState newState) {

                }

                @Override
                public void onPullDistance(int distance) {

                }

            });
            mSwipeRefreshLayout.setOnChildScrollUpCallback(new PHASwipeRefreshLayout.OnChildScrollUpCallback() {
                @Override
                public boolean canChildScrollUp(PHASwipeRefreshLayout parent) {
                    return mPageWebView != null && mPageWebView.getScrollY() > 0;
                }
            });
            mSwipeRefreshLayout.enablePullRefresh(true);
            // Pulling stays enabled only when the model's enablePullRefresh is true.
            if(!enableSoftRefresh()) {
                mSwipeRefreshLayout.enablePullRefresh(false);//不允许下拉刷新
            }
            swipeContainerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if(mPageModel != null) {
                if (!TextUtils.isEmpty(mPageModel.pullRefreshBackgroundColor)) {
                    // The color is applied only when parsing gives a non-null result.
                    Integer refreshBackgroundColor = CommonUtils.parseWebColor(mPageModel.pullRefreshBackgroundColor);
                    if(refreshBackgroundColor != null) {
                        mSwipeRefreshLayout.setHeaderBackgroundColor(refreshBackgroundColor);
                    }
                }

                // color schema
                if("normal".equals(mPageModel.pullRefreshColorScheme) || "light".equals(mPageModel.pullRefreshColorScheme)) {
                    mSwipeRefreshLayout.setHeaderColorScheme(0);
                } else if("dark".equals(mPageModel.pullRefreshColorScheme)) {
                    mSwipeRefreshLayout.setHeaderColorScheme(1);
                }
            }
        }

        ViewGroup rootView = null;

        // 如果有固定的TabHeader需要多包一层
        if (mPageModel != null && mPageModel.tabHeader != null && TextUtils.equals(mPageModel.tabHeader.position, "static")) {
            LinearLayout layout = new LinearLayout(getContext());
            rootView = layout;
            layout.setOrientation(LinearLayout.VERTICAL);
            FrameLayout subRootView = new FrameLayout(getContext());
            // addTabHeaderView adds the header fragment into the view with this id, so one of the
            // two branches must assign it.
            subRootView.setId(R.id.pha_view_pager_root_view);
            rootView.addView(subRootView);
        } else {
            FrameLayout layout = new FrameLayout(getContext());
            rootView = layout;
            rootView.setId(R.id.pha_view_pager_root_view);
        }

        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        if (mPageWebView != null) {
            long timestamp = System.currentTimeMillis();
            String pagePath = null;
            String pageKey = null;
            if (mPageModel != null) {
                pageKey = mPageModel.key;
                pagePath = mPageModel.pagePath;
            }
            // Only the returned view is inserted into the tree. The IWebView wrapper stays in
            // mPageWebView for all later calls.
            View webView = mPageWebView.instanceWebView(getContext(), pagePath, pageKey, "main", true);
            LogUtils.logi("PageFragment init webView cost ="+(System.currentTimeMillis() - timestamp));
            if (mPageModel != null) {
                if(!TextUtils.isEmpty(mPageModel.backgroundColor)) {
                    // The background color goes on both the root and the web view, so both show
                    // the same color until the page paints.
                    rootView.setBackgroundColor(CommonUtils.parseColor(mPageModel.backgroundColor));
                    webView.setBackgroundColor(CommonUtils.parseColor(mPageModel.backgroundColor));
                }
                // 在初始化的时候判断是url还是html, 然后发送给webview load url或者loadData
                String pageBody = mPageModel.html;
                // The first load uses the pre-render variants, which the pull-refresh reload above
                // does not.
                if (enableWebViewTemplate && !TextUtils.isEmpty(pageBody)) {
                    mPageWebView.loadDataWithBaseURLOrPreRender(mPageModel.pagePath, pageBody);
                } else if (!TextUtils.isEmpty(mPageModel.pagePath)) {
                    mPageWebView.loadUrlOrPreRender(getContext(), mPageModel.pagePath);
                }
            }

            swipeContainerView.addView(webView);
        }

        // The refresh container is always added, even when no web view was created.
        rootView.addView(swipeContainerView);

        // This must run after the id-bearing view is part of the root, because the transaction
        // targets that id.
        addTabHeaderView();

        // save
        this.mRootView = rootView;

        return rootView;
    }

    private void addTabHeaderView() {
        if (mPageModel != null && mPageModel.tabHeader != null) {
            // A header fragment is added only when the header model has html or a url.
            if (!TextUtils.isEmpty(mPageModel.tabHeader.html) || !TextUtils.isEmpty(mPageModel.tabHeader.url)) {
                // The tag lookup means no header fragment is added when one with this tag is
                // already in the child fragment manager.
                String TAG_PHA_TAB_HEADER = "tag_tab_header_fragment";
                Fragment tabHeaderFragment = getChildFragmentManager().findFragmentByTag(TAG_PHA_TAB_HEADER);
                if (tabHeaderFragment == null) {
                    PHAContainerModel.TabHeader tabHeaderModel = this.mPageModel.tabHeader;
                    Bundle arguments = new Bundle();
                    arguments.putSerializable("key_tab_header_model", tabHeaderModel);
                    arguments.putInt("key_tab_header_page_index", mPageIndex);
                    tabHeaderFragment = Fragment.instantiate(getContext(), TabHeaderFragment.class.getName(), arguments);
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    if (transaction != null) {
                        // commitAllowingStateLoss commits even after the state has been saved,
                        // instead of throwing, at the cost of losing the transaction if the state
                        // is restored.
                        transaction.add(R.id.pha_view_pager_root_view, tabHeaderFragment, TAG_PHA_TAB_HEADER).commitAllowingStateLoss();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        // The web view is resumed before super.onResume and before any appear notifications.
        if (mPageWebView != null) {
            mPageWebView.onResume();
        }

        super.onResume();
        // Only a fragment that is user-visible and not hidden announces that it appears, so
        // off-screen pages that resume stay silent.
        if (getUserVisibleHint() && !isHidden()) {
            for (IPageFragment.OnPageAppearListener listener : mAppearListeners) {
                listener.onAppear(mPageIndex);
            }
            // The event payload is {url, key, type:"web"}. url and key are left out when there is
            // no model.
            JSONObject eventObject = new JSONObject();
            if (mPageModel != null) {
                eventObject.put("url", mPageModel.pagePath);
                eventObject.put("key", mPageModel.key);
            }
            eventObject.put("type", "web");
            sendEventToPHAWorker("pageappear", eventObject);
            sendEventToPageView("pageappear", eventObject, null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        JSONObject eventObject = new JSONObject();
        if (mPageModel != null) {
            eventObject.put("url", mPageModel.pagePath);
            eventObject.put("key", mPageModel.key);
        }
        eventObject.put("type", "web");
        // On showing, the web view is made visible before the events are sent. On hiding, the
        // events are sent first and the web view is hidden last.
        if(!hidden){
            setWebViewVisible();
            for(OnPageAppearListener listener : mAppearListeners){
                listener.onAppear(mPageIndex);
            }
            sendEventToPHAWorker("pageappear", eventObject);
            sendEventToPageView("pageappear", eventObject, null);

        }else{
            for(OnPageDisappearListener listener : mDisappearListeners){
                listener.onDisappear(mPageIndex);
            }
            sendEventToPHAWorker("pagedisappear", eventObject);
            sendEventToPageView("pagedisappear", eventObject, null);
            setWebViewInVisible();
        }
    }

    @Override
    public void onPause() {
        // This mirrors onResume: pause the web view first, then send disappear only if this page
        // was the visible one.
        if (mPageWebView != null) {
            mPageWebView.onPause();
        }

        super.onPause();
        if (getUserVisibleHint() && !isHidden()) {
            for (IPageFragment.OnPageDisappearListener listener : mDisappearListeners) {
                listener.onDisappear(mPageIndex);
            }
            JSONObject eventObject = new JSONObject();
            if (mPageModel != null) {
                eventObject.put("url", mPageModel.pagePath);
                eventObject.put("key", mPageModel.key);
            }
            eventObject.put("type", "web");
            sendEventToPHAWorker("pagedisappear", eventObject);
            sendEventToPageView("pagedisappear", eventObject, null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Visibility follows start and stop, as well as onHiddenChanged.
        setWebViewVisible();
    }

    @Override
    public void onStop() {
        super.onStop();
        setWebViewInVisible();
    }

    @Override
    public void onDestroy() {
        // The web view is released before the fragment's own teardown. Calls that come in later
        // find it null and do nothing.
        destroy();
        super.onDestroy();
        LogUtils.logi("Page Fragment destroy");
    }

    // 实现抽象方法，在页面中执行脚本
    @Override
    protected void evaluateSourceCodeToPage(String srcCode) {
        // After destroy() the script is dropped without notice.
        if (mPageWebView != null) {
            mPageWebView.evaluateJavascript(srcCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPageWebView != null) {
            mPageWebView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void registerPageAppearListener(OnPageAppearListener listener) {
        // A newly registered appear listener is called at once with the current index, even if the
        // page is not visible. Disappear listeners are not called on registration. Duplicates are
        // not filtered out, so a listener added twice is called twice.
        mAppearListeners.add(listener);
        listener.onAppear(mPageIndex);
    }

    @Override
    public void registerPageDisappearListener(OnPageDisappearListener listener) {
        mDisappearListeners.add(listener);
    }

    @Override
    public IWebView getWebView() {
        return mPageWebView;
    }

    @Override
    public PHAContainerModel.Page getPageModel() {
        return this.mPageModel;
    }

    @Override
    public void updatePageModel(PHAContainerModel.Page newPageData) {
        // Only non-empty fields of the new data overwrite the current model. Empty or null values
        // keep the old ones. The title, color and image fields are only stored here and not
        // re-applied to any view.
        if (this.mPageModel != null && newPageData != null) {
            if (!TextUtils.isEmpty(newPageData.pagePath)) {
                this.mPageModel.pagePath = newPageData.pagePath;
            }
            if (!TextUtils.isEmpty(newPageData.backgroundColor)) {
                this.mPageModel.backgroundColor = newPageData.backgroundColor;
            }
            if (!TextUtils.isEmpty(newPageData.titleBarBtnColor)) {
                this.mPageModel.titleBarBtnColor = newPageData.titleBarBtnColor;
            }
            if (!TextUtils.isEmpty(newPageData.titleBarColor)) {
                this.mPageModel.titleBarColor = newPageData.titleBarColor;
            }
            if (!TextUtils.isEmpty(newPageData.titleImage)) {
                this.mPageModel.titleImage = newPageData.titleImage;
            }
            if (!TextUtils.isEmpty(newPageData.titleImageClickUrl)) {
                this.mPageModel.titleImageClickUrl = newPageData.titleImageClickUrl;
            }
            if (!TextUtils.isEmpty(newPageData.titleTextColor)) {
                this.mPageModel.titleTextColor = newPageData.titleTextColor;
            }

            // 刷新控件更新
            if(mPageModel.enablePullRefresh != null) {
                if (newPageData.enablePullRefresh != null) {
                    boolean enablePullRefreshChanged = (mPageModel.enablePullRefresh == newPageData.enablePullRefresh) ? false : true;

                    if(enablePullRefreshChanged) {
                        mPageModel.enablePullRefresh = newPageData.enablePullRefresh;
                        if(mRefreshLayout != null) {
                            mRefreshLayout.enablePullRefresh(mPageModel.enablePullRefresh);
                        }
                    }
                }
            }else if(mPageModel.pullRefresh != newPageData.pullRefresh){
                mPageModel.pullRefresh = newPageData.pullRefresh;

                if(mOldRefreshLayout  != null){
                    mOldRefreshLayout.setEnabled(mPageModel.pullRefresh);
                }
            }
        }
    }

    @Override
    public int getPageIndex() {
        return mPageIndex;
    }

    @Override
    public void setPageIndex(int pageIndex) {
        // The index is read when the tab header is created and whenever listeners are notified.
        this.mPageIndex = pageIndex;
    }

    @Override
    public void destroy() {
        if (this.mPageWebView != null) {
            // Setting the field to null after onDestroy keeps the web view from being destroyed
            // twice when onDestroy calls this again.
            this.mPageWebView.onDestroy();
            this.mPageWebView = null;
        }
    }

    /**
     * on back pressed handler
     * @return true press is consumed; false, or else
     */
    public boolean onBackPressed() {
        if (mPageWebView != null) {
            // When there is no web view, the back press is reported as not consumed.
            return mPageWebView.onBackPressed();
        }
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.logi("PageFragment setUserVisibleHint "+isVisibleToUser+" "+mPageIndex);
    }

    @Override
    public void setWebViewVisible() {
        // Both the wrapper and its inner view must be non-null. Otherwise nothing changes and
        // nothing is logged.
        if (mPageWebView != null && mPageWebView.getWebView() != null) {
            LogUtils.logi("PageFragment setWebViewVisible "+mPageIndex);
            mPageWebView.getWebView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setWebViewInVisible() {
        if (mPageWebView != null && mPageWebView.getWebView() != null) {
            LogUtils.logi("PageFragment setWebViewInVisible "+mPageIndex);
            // INVISIBLE hides the web view but keeps its space in the layout.
            mPageWebView.getWebView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * This is false whenever the model or its enablePullRefresh is null. It gates the initial pull
     * state and all four public refresh helpers.
     */
    private boolean enableSoftRefresh() {
        boolean ret = false;
        if(mPageModel != null && mPageModel.enablePullRefresh != null) {
            ret = mPageModel.enablePullRefresh.booleanValue();
        }

        return ret;
    }

    /**
     * This reads the primitive pullRefresh flag and is used only for the old layout.
     */
    private boolean enableRefreshOld(){
        if(mPageModel != null) {
            return mPageModel.pullRefresh;
        }

        return false;
    }

    /**
     * This is true exactly when there is no model or it has no enablePullRefresh value.
     */
    private boolean isRefreshOld(){
        if(mPageModel == null || mPageModel.enablePullRefresh == null){
            return true;
        }

        return false;
    }

    /**
     * 创建page webview
     * @param factory
     */
    private void createPageWebView(IWebViewFactory factory) {
        // The model, which may be null, goes to the factory. The listener attached here overrides
        // nothing.
        IWebView webview = factory.newInstance(this.mPageModel);
        if (webview != null) {
            this.mPageWebView = webview;
            this.mPageWebView.setWebViewListener(new IWebView.AbstractWebViewListener() {
            });
        }
    }

    public boolean startPullRefresh() {
        // This returns true only when the request was handed to the new layout, which requires
        // that layout to exist with pull refresh enabled. It returns false for the old layout.
        if(mRefreshLayout != null && enableSoftRefresh()) {
            mRefreshLayout.setAutoRefreshing(true);
            return true;
        }
        return false;
    }

    public boolean stopPullRefresh() {
        // This uses the same guard as startPullRefresh and ends the spinner of a refresh started
        // by a pull or by startPullRefresh.
        if(mRefreshLayout != null && enableSoftRefresh()) {
            mRefreshLayout.setRefreshing(false);
            return true;
        }
        return false;
    }

    public boolean setBackgroundColor(int color) {
        // The result is the layout's own. It is false when the guard fails, for example when the
        // old layout is in use.
        if(mRefreshLayout != null && enableSoftRefresh()) {
            return mRefreshLayout.setHeaderBackgroundColor(color);
        }
        return false;
    }

    public boolean setColorScheme(int scheme) {
        // The scheme values follow onCreateView's mapping: 0 for "normal" or "light" and 1 for
        // "dark".
        if (mRefreshLayout != null && enableSoftRefresh()) {
            return  mRefreshLayout.setHeaderColorScheme(scheme);
        }
        return false;
    }
}
