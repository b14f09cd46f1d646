/*
 * Hosts one PHA page as a lazily attached web view inside a fragment, with the page model, tab
 * header height and header position read from the fragment arguments. The web view object is
 * created in onCreate through the adapter's factory, but it is only instantiated and attached by
 * addRootView once the page is visible or preloaded, and mInflateView makes that happen at most
 * once. onCreateView builds one of two pull-to-refresh containers, chosen by whether the model
 * sets enablePullRefresh, and caches the finished layout for later calls. When the page becomes
 * visible or hidden, appear and disappear events go to the registered listeners, to the PHA worker
 * and to the page itself. A hidden page's web view is swapped for a snapshot image.
 */
package com.taobao.pha.core.phacontainer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.taobao.pha.core.PHAGlobal;
import com.taobao.pha.core.R;
import com.taobao.pha.core.phacontainer.pullrefresh.PHASwipeRefreshLayout;
import com.taobao.pha.core.phacontainer.viewpagerx.IDataSetFragment;
import com.taobao.pha.core.phacontainer.viewpagerx.IPreloadFragment;
import com.taobao.pha.core.tabcontainer.ITabContainerConfig;
import com.taobao.pha.core.utils.CommonUtils;
import com.taobao.pha.core.utils.LogUtils;
import com.taobao.uikit.extend.component.refresh.TBRefreshHeader;
import com.taobao.uikit.extend.component.refresh.TBSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the page, data-set and preload fragment interfaces so that a pager host can index,
 * update, reload and pre-inflate this page.
 */
public class LazyPageFragment extends AbstractPageFragment implements IPageFragment, IDataSetFragment,
                                                                      IPreloadFragment {

    private PHAContainerModel.Page  mPageModel;
    /**
     * Stays -1 until setPageIndex is called, and listeners receive this value as it stands.
     */
    private int                     mPageIndex                 = -1;
    private IWebView                mPageWebView;
    private PHASwipeRefreshLayout   mRefreshLayout;
    /**
     * Together with the header position, decides the top padding that offsetTop returns.
     */
    private int                     mTabHeaderHeight;
    private String                  mPageHeaderPosition;
    /**
     * Decides whether inline template HTML is loaded before the page URL. It is true unless the
     * tab container config turns it off.
     */
    private boolean                 enableWebViewTemplate      = true;
    private List<OnPageAppearListener> mAppearListeners    = new ArrayList<>();
    private List<OnPageDisappearListener> mDisappearListeners = new ArrayList<>();
    /**
     * Only stored, from the arguments or the setter. None of the code shown reads it.
     */
    private boolean                 mEnableScrollListener;
    /**
     * Cached by onCreateView so that later view creations return the same layout, which keeps the
     * attached web view.
     */
    private ViewGroup               mRootView;
    /**
     * Set once addRootView has run, so the web view is never instantiated or added twice.
     */
    private boolean                 mInflateView;
    /**
     * Holds the snapshot that is shown in place of the web view while the page is hidden.
     */
    private ImageView               mPreviewImage;

    @Deprecated
    private SwipeRefreshLayout      mOldRefreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // When key_page_model is absent, no argument is read at all. The model and header position
        // stay null, and the header height stays 0.
        if (bundle != null && bundle.containsKey("key_page_model")) {
            mPageModel = (PHAContainerModel.Page) bundle.getSerializable("key_page_model");
            mEnableScrollListener =  bundle.getBoolean("key_tab_header_enable_scroll_listener", false);
            mTabHeaderHeight = bundle.getInt("key_tab_header_height", 0);
            mPageHeaderPosition = bundle.getString("key_page_header_position", "absolute");
        }

        // Only a non-empty page title replaces the activity title.
        if (mPageModel != null && !TextUtils.isEmpty(mPageModel.title) && getActivity() != null) {
            getActivity().setTitle(mPageModel.title);
        }

        // Without a tab container config, the template default of true is kept.
        ITabContainerConfig config = PHAGlobal.instance().tabContainerConfig();
        if (config != null) {
            enableWebViewTemplate = config.enableWebViewTemplate();
        }

        // The web view is created before any view exists. If the adapter, the factory or the new
        // instance is null, mPageWebView stays null and addRootView adds an empty layout.
        PHAContainerAdapter adapter = PHAGlobal.instance().phaContainerAdapter();
        if (adapter != null) {
            IWebViewFactory factory = adapter.getWebViewFactory();
            if (factory != null) {
                createPageWebView(factory);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached layout is returned instead of building a new one. It is first detached from
        // its previous parent, since a view can have only one parent. removeView detaches only
        // this layout, leaving the other children of that old parent in place.
        if (mRootView != null) {
            ViewParent parent = mRootView.getParent();
            if(parent instanceof  ViewGroup) {
                ((ViewGroup) parent).endViewTransition(mRootView);
                ((ViewGroup) parent).removeView(mRootView);
            }
            return mRootView;
        }
        // Stacks the refresh container and the preview image. The image is added second, so it
        // draws over the web view.
        final FrameLayout layout = new FrameLayout(getContext());
        ViewGroup rootView;
        // The stock SwipeRefreshLayout path is used when there is no model or when the model
        // leaves enablePullRefresh null.
        if (isRefreshOld()){
            SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(getContext());
            rootView = refreshLayout;
            mOldRefreshLayout = refreshLayout;
            refreshLayout.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3, R.color.swipe_color_4);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The refresh reloads the page. Template HTML is used when templates are
                    // enabled and the HTML is non-empty; otherwise the page path is loaded when it
                    // is non-empty.
                    if (mPageModel != null && mPageWebView != null) {
                        String html = mPageModel.html;
                        if (enableWebViewTemplate && !TextUtils.isEmpty(html)) {
                            mPageWebView.loadDataWithBaseURL(mPageModel.pagePath, html);
                        } else if (!TextUtils.isEmpty(mPageModel.pagePath)) {
                            mPageWebView.loadUrl(getContext(), mPageModel.pagePath);
                        }
                    }
                }
            });

            refreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
                @Override
                public boolean canChildScrollUp(SwipeRefreshLayout layout, @Nullable View child) {
                    // Pulling only starts when the web view is scrolled to the top. With no web
                    // view the check returns false, so a pull is allowed.
                    return mPageWebView != null && mPageWebView.getScrollY() > 0;
                }
            });
            // Enabling and then maybe disabling leaves the net state equal to the model's
            // pullRefresh flag, which is false when there is no model.
            refreshLayout.setEnabled(true);
            if (!enableRefreshOld()) {
                refreshLayout.setEnabled(false);
            }
            // Attaches the web view right away only for the visible page. Hidden pages wait for
            // setUserVisibleHint or preload. The refresh field must already be set, because
            // addRootView adds into it.
            if (getUserVisibleHint() && !mInflateView) {
                addRootView();
                mInflateView = true;
            }

            if (mPageModel != null && !TextUtils.isEmpty(mPageModel.backgroundColor)) {
                layout.setBackgroundColor(CommonUtils.parseColor(mPageModel.backgroundColor));
            }
        } else {
            // This path is taken when the model sets enablePullRefresh explicitly.
            PHASwipeRefreshLayout refreshLayout = new PHASwipeRefreshLayout(getContext());
            rootView = refreshLayout;
            mRefreshLayout = refreshLayout;

            refreshLayout.setOnPullRefreshListener(new TBSwipeRefreshLayout.OnPullRefreshListener() {
                @Override
                public void onRefreshStateChanged(TBRefreshHeader.RefreshState oldState, TBRefreshHeader.RefreshState newState) {
                }

                @Override
                public void onPullDistance(int distance) {
                }

                // This refresh does not reload anything. It evaluates a "pullrefresh" event script
                // in the page.
                @Override
                public void onRefresh() {
                    if (mPageModel != null && mPageWebView != null) {
                        String args = CommonUtils.getEventScriptString("pullrefresh", "", null);
                        mPageWebView.evaluateJavascript(args);
                    }
                }
            });

            refreshLayout.setOnChildScrollUpCallback(new PHASwipeRefreshLayout.OnChildScrollUpCallback() {

                @Override
                public boolean canChildScrollUp(PHASwipeRefreshLayout parent) {
                    return mPageWebView != null && mPageWebView.getScrollY() > 0;
                }
            });

            // The net state equals enableSoftRefresh(), so a null flag or a missing model leaves
            // pull refresh off.
            refreshLayout.enablePullRefresh(true);
            if (!enableSoftRefresh()) {
                refreshLayout.enablePullRefresh(false);
            }

            if (getUserVisibleHint() && !mInflateView) {
                addRootView();
                mInflateView = true;
            }
            if (mPageModel != null) {
                if (!TextUtils.isEmpty(mPageModel.backgroundColor)) {
                    layout.setBackgroundColor(CommonUtils.parseColor(mPageModel.backgroundColor));
                }

                if (!TextUtils.isEmpty(mPageModel.pullRefreshBackgroundColor)) {
                    // parseWebColor can return null, and an unparseable value leaves the header
                    // color unchanged.
                    Integer color = CommonUtils.parseWebColor(mPageModel.pullRefreshBackgroundColor);
                    if (color != null) {
                        refreshLayout.setHeaderBackgroundColor(color);
                    }
                }

                // header color scheme: 0 for "normal"/"light", 1 for "dark"
                if ("normal".equals(mPageModel.pullRefreshColorScheme) || "light".equals(mPageModel.pullRefreshColorScheme)) {
                    // Any other scheme value, including null, leaves the layout's default scheme.
                    refreshLayout.setHeaderColorScheme(0);
                } else if ("dark".equals(mPageModel.pullRefreshColorScheme)) {
                    refreshLayout.setHeaderColorScheme(1);
                }
            }

        }
        layout.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Created hidden. adjustViewPosition gives it the same top padding as the web view, so
        // that a snapshot lines up with the page it replaces.
        mPreviewImage = new ImageView(getContext());
        adjustViewPosition();
        mPreviewImage.setScaleType(ImageView.ScaleType.FIT_START);
        mPreviewImage.setVisibility(View.GONE);
        layout.addView(mPreviewImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The cache is filled only here, so the early-return branch above serves every later
        // onCreateView call.
        mRootView = layout;
        return layout;
    }

    @Override
    public void onResume() {
        // Only the visible page's web view is resumed. Pages kept alive off-screen stay paused.
        if(mPageWebView != null
                && getUserVisibleHint()){
            mPageWebView.onResume();
        }
        super.onResume();
        if (getUserVisibleHint()) {
            for (OnPageAppearListener listener: mAppearListeners) {
                listener.onAppear(mPageIndex);
            }

            // The event payload is url, key and type "web". The url and key are left out when
            // there is no model.
            JSONObject object = new JSONObject();
            if (mPageModel != null) {
                object.put("url", mPageModel.pagePath);
                object.put("key", mPageModel.key);
            }
            object.put("type", "web");
            sendEventToPHAWorker("pageappear", object);
            sendEventToPageView("pageappear", object, null);
        }
    }

    @Override
    public void onPause() {
        // Mirrors onResume: only the visible page pauses its web view and reports disappearing.
        if(mPageWebView != null
                && getUserVisibleHint()){
            mPageWebView.onPause();
        }
        super.onPause();
        if (getUserVisibleHint()) {
            for (OnPageDisappearListener listener: mDisappearListeners) {
                listener.onDisappear(mPageIndex);
            }

            JSONObject object = new JSONObject();
            if (mPageModel != null) {
                object.put("url", mPageModel.pagePath);
                object.put("key", mPageModel.key);
            }
            object.put("type", "web");
            sendEventToPHAWorker("pagedisappear", object);
            sendEventToPageView("pagedisappear", object, null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restores the web view over its snapshot, but only after inflation and only for the
        // visible page.
        if (mInflateView && getUserVisibleHint()) {
            setWebViewVisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mInflateView && getUserVisibleHint()) {
            setWebViewInVisible();
        }
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy. destroy also nulls the reference, so any later calls that
        // need the web view do nothing.
        destroy();
        super.onDestroy();
        LogUtils.logi("LazyPageFragment destroy");
    }

    @Override
    protected void evaluateSourceCodeToPage(String scriptSource) {
        if (mPageWebView != null) {
            mPageWebView.evaluateJavascript(scriptSource);
        }
    }

    /**
     * Always reloads by page path, even when template HTML is available.
     */
    public void notifyDataSetChanged() {
        if (mPageWebView != null && mPageModel != null) {
            mPageWebView.loadUrl(getContext(), mPageModel.pagePath);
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
        mAppearListeners.add(listener);
        // A new listener is told the current index at once, which is -1 if no index has been set
        // yet.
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
        return mPageModel;
    }

    public void setEnableScrollListener(boolean enableScrollListener) {
        mEnableScrollListener = enableScrollListener;
    }

    /**
     * Merges a new model into the current one. Empty paths or colors are ignored, and a changed
     * background color is stored but not applied to existing views.
     */
    @Override
    public void updatePageModel(PHAContainerModel.Page page) {
        if (mPageModel == null || page == null) {
            return;
        }
        if (!TextUtils.isEmpty(page.pagePath)) {
            mPageModel.pagePath = page.pagePath;
        }

        if (!TextUtils.isEmpty(page.backgroundColor)) {
            mPageModel.backgroundColor = page.backgroundColor;
        }

        // The mode chosen at creation decides which flag is compared. For example, if the current
        // enablePullRefresh is true and the new one is false, it becomes false and the layout
        // stops pulling. When the current value is null, only pullRefresh is compared, so the mode
        // never switches.
        if (mPageModel.enablePullRefresh != null) {
            if (page.enablePullRefresh != null
                    && mPageModel.enablePullRefresh != page.enablePullRefresh) {
                mPageModel.enablePullRefresh = page.enablePullRefresh;
                if (mRefreshLayout != null) {
                    mRefreshLayout.enablePullRefresh(mPageModel.enablePullRefresh);
                }
            }
        } else if (mPageModel.enablePullRefresh == null) {
            if (mPageModel.pullRefresh != page.pullRefresh) {
                mPageModel.pullRefresh = page.pullRefresh;
                if (mOldRefreshLayout != null) {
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
        mPageIndex = pageIndex;
    }

    @Override
    public void destroy() {
        // Nulling the reference keeps a second call, such as one from onDestroy after an explicit
        // destroy, from destroying the web view again.
        if (mPageWebView != null) {
            mPageWebView.onDestroy();
            mPageWebView = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.logi("LazyPageFragment setUserVisibleHint " + isVisibleToUser + " " + mPageIndex);
        // Before the view exists, the hint is only recorded, and onCreateView does the inflation.
        // Otherwise, the first time the page becomes visible, the web view is attached here.
        if (isVisibleToUser && !mInflateView && getView() != null) {
            addRootView();
            mInflateView = true;
        }
        // Events are sent only once the page has been inflated, so a page that was never shown
        // sends no pagedisappear.
        if (mInflateView && getView() != null) {
            JSONObject object = new JSONObject();
            if (mPageModel != null) {
                object.put("url", mPageModel.pagePath);
                object.put("key", mPageModel.key);
            }
            object.put("type", "web");
            if (isVisibleToUser) {
                sendEventToPHAWorker("pageappear", object);
                sendEventToPageView("pageappear", object, null);
                // setWebViewVisible also notifies the appear listeners. Disappear listeners are
                // notified in the other branch.
                setWebViewVisible();
            } else {
                for (OnPageDisappearListener listener: mDisappearListeners) {
                    listener.onDisappear(mPageIndex);
                }
                sendEventToPHAWorker("pagedisappear", object);
                sendEventToPageView("pagedisappear", object, null);
                setWebViewInVisible();
            }
        }
    }

    @Override
    public void setWebViewVisible() {
        // Does nothing when there is no web view or no instantiated view, for example before
        // addRootView.
        if (mPageWebView == null || mPageWebView.getWebView() == null) {
            return;
        }
        LogUtils.logi("LazyPageFragment setWebViewVisible " + mPageIndex);
        mPageWebView.getWebView().setVisibility(View.VISIBLE);
        if (mPreviewImage != null && mPreviewImage.getVisibility() == View.VISIBLE) {
            mPreviewImage.setVisibility(View.GONE);
            // Clears the snapshot bitmap once it is hidden, so the image no longer holds it.
            mPreviewImage.setImageBitmap(null);
        }
        // The padding is re-applied because the header height may have changed while the page was
        // hidden.
        adjustViewPosition();
        for (OnPageAppearListener listener: mAppearListeners) {
            listener.onAppear(mPageIndex);
        }
    }

    @Override
    public void setWebViewInVisible() {
        if (mPageWebView == null || mPageWebView.getWebView() == null) {
            return;
        }
        View webView = mPageWebView.getWebView();
        LogUtils.logi("LazyPageFragment setWebViewInVisible " + mPageIndex);
        // Measured before hiding, as the content area without padding. For example, a height of
        // 1000 with 120 top padding and 0 bottom padding gives 880.
        int webviewHeight = webView.getHeight() - webView.getPaddingTop() - webView.getPaddingBottom();
        webView.setVisibility(View.INVISIBLE);
        Bitmap bitmap = mPageWebView.getPageSnapshot();
        // Bitmap.setHeight needs API 19. On older versions the snapshot is shown uncropped.
        if (bitmap != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bitmap.setHeight(webviewHeight);
        }
        // Without a snapshot, the web view is simply left invisible and no image replaces it.
        if (bitmap != null && mPreviewImage != null) {
            mPreviewImage.setImageBitmap(bitmap);
            mPreviewImage.setVisibility(View.VISIBLE);
        }
    }

    public void setTabHeaderHeight(int tabHeaderHeight) {
       // Padding is recomputed only when the height really changes.
       if (mTabHeaderHeight != tabHeaderHeight) {
          mTabHeaderHeight = tabHeaderHeight;
          adjustViewPosition();
       }
    }

    private void adjustViewPosition() {
      // The web view and the preview image get the same top inset, so the snapshot sits exactly
      // where the page content was.
      int paddingTop = offsetTop();
      if (mPageWebView != null) {
        View webview = mPageWebView.getWebView();
        if (webview != null) {
            webview.setPadding(0, paddingTop, 0, 0);
        }
      }
      if (mPreviewImage != null) {
          mPreviewImage.setPadding(0, paddingTop, 0, 0);
      }
    }

    private int offsetTop() {
        String headerPosition = mPageHeaderPosition;
        // The model's header position overrides the one from the arguments when it is non-empty.
        if (mPageModel != null && !TextUtils.isEmpty(mPageModel.headerPosition)) {
            headerPosition = mPageModel.headerPosition;
        }
        // The offset applies only to a "static" header with a positive height. For example, with
        // height 88 and "static", the result is CommonUtils.rpxToDp(88); with "absolute" or height
        // 0 it is 0.
        if (mTabHeaderHeight > 0 && TextUtils.equals("static", headerPosition)) {
            return CommonUtils.rpxToDp(mTabHeaderHeight);
        }

        return 0;
    }

    private boolean enableSoftRefresh() {
        boolean enablePullRefresh = false;
        // A null flag or a missing model counts as disabled.
        if (mPageModel != null && mPageModel.enablePullRefresh != null) {
            enablePullRefresh = mPageModel.enablePullRefresh;
        }
        return enablePullRefresh;
    }

    private boolean enableRefreshOld() {
        boolean pullRefresh = false;
        if (mPageModel != null) {
            pullRefresh = mPageModel.pullRefresh;
        }
        return pullRefresh;
    }

    private boolean isRefreshOld() {
        // Decides the refresh-container type for the life of the view, and no other method changes
        // it afterwards.
        return mPageModel == null || mPageModel.enablePullRefresh == null;
    }

    private void addRootView() {
        LogUtils.logi("LazyPageFragment addRootView");
        // Wraps the web view in a centered full-size layout, which becomes the single child of the
        // refresh container.
        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setGravity(Gravity.CENTER);
        if (mPageWebView != null) {
            long currentTime = System.currentTimeMillis();
            String key = null;
            String pagePath = null;
            if (mPageModel != null) {
                key = mPageModel.key;
                pagePath = mPageModel.pagePath;
            }
            // Instantiates the real view only now, and the time taken is logged.
            View webview = mPageWebView.instanceWebView(getContext(), pagePath, key, "main", true);
            LogUtils.logi("LazyPageFragment init webView cost =" + (System.currentTimeMillis() - currentTime));
            if (mPageModel != null) {
                if (!TextUtils.isEmpty(mPageModel.backgroundColor)) {
                    layout.setBackgroundColor(CommonUtils.parseColor(mPageModel.backgroundColor));
                    webview.setBackgroundColor(CommonUtils.parseColor(mPageModel.backgroundColor));
                }
                String html = mPageModel.html;
                // The same choice as the old-style refresh, but through the pre-render-capable
                // load calls.
                if (enableWebViewTemplate && !TextUtils.isEmpty(html)) {
                    mPageWebView.loadDataWithBaseURLOrPreRender(mPageModel.pagePath, html);
                } else if (!TextUtils.isEmpty(mPageModel.pagePath)) {
                    mPageWebView.loadUrlOrPreRender(getContext(), mPageModel.pagePath);
                }
            }
            layout.addView(webview);
        }
        // Adds into whichever refresh container onCreateView built. If neither exists yet, the
        // built layout is dropped.
        if (mRefreshLayout != null) {
            mRefreshLayout.addView(layout);
        } else if (mOldRefreshLayout != null){
            mOldRefreshLayout.addView(layout);
        }
    }

    private void createPageWebView(IWebViewFactory factory) {
        // The factory receives the model, which may be null when the arguments carried none.
        IWebView webView = factory.newInstance(mPageModel);
        if (webView != null) {
            mPageWebView = webView;
            // Registers a listener that overrides no callbacks.
            mPageWebView.setWebViewListener(new IWebView.AbstractWebViewListener() {
            });
        }
    }

    public boolean startPullRefresh() {
        // Returns false on the old-style container or when soft refresh is disabled, so callers
        // can tell whether anything happened.
        if(mRefreshLayout != null && enableSoftRefresh()){
            mRefreshLayout.setAutoRefreshing(true);
            return true;
        }
        return false;
    }

    public boolean stopPullRefresh() {
        if(mRefreshLayout != null && enableSoftRefresh()){
            mRefreshLayout.setRefreshing(false);
            return true;
        }
        return false;
    }

    /**
     * As with startPullRefresh, this applies only to the newer container with pull refresh
     * enabled, and otherwise returns false.
     */
    public boolean setBackgroundColor(@ColorInt int color) {
        if (mRefreshLayout != null && enableSoftRefresh()) {
            return mRefreshLayout.setHeaderBackgroundColor(color);
        }
        return false;
    }

    public boolean setColorScheme(int scheme) {
        if (mRefreshLayout != null && enableSoftRefresh()) {
            return mRefreshLayout.setHeaderColorScheme(scheme);
        }
        return false;
    }

    @Override
    public void preload(List<Integer> indices) {
        // Inflates a page ahead of time when its index is requested and its view exists. No appear
        // events are sent, because the page is not visible.
        if(indices.contains(mPageIndex) && !mInflateView && getView() != null) {
            addRootView();
            mInflateView = true;
        }
    }

    @Override
    public boolean isDataSetChanged() {
        // Always reports no change.
        return false;
    }
}
