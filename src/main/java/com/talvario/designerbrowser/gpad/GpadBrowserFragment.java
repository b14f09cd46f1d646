/*
 * Shows a URL in a hybrid web view wrapped in a SmartRefreshLayout, where pulling down reloads the
 * page. The URL comes from newInstance, through a field or the arguments. onCreate uses it to
 * decide title hiding and page tracking, and initViews loads it after wiring the web view's
 * handler and the scroll-intercept JS interface. The web view reports page finish and page error
 * through the Handler to handleMessage, which ends any running refresh and re-reads page meta
 * info. configureRefresh then stores mHasRefresh and turns both the layout's refresh and the
 * injected touch script on or off. The remaining lifecycle methods forward pause, resume, low
 * memory, hidden state and destroy to the web view.
 */
package com.talvario.designerbrowser.gpad;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.taobao.windvane.config.WVCommonConfig;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvario.base.components.BaseFragment;
import com.talvario.base.features.IVisibilityTrack;
import com.talvario.designerbrowser.R;
import com.talvario.designerbrowser.TalvarioBrowser;
import com.talvario.designerbrowser.TalvarioBrowserContants;
import com.talvario.designerbrowser.TalvarioBrowserHybridWebView;
import com.talvario.designerbrowser.event.TalvarioEventManager;
import com.talvario.designerbrowser.ext.BrowserScrollIntercept;
import com.talvario.designerbrowser.interf.IBrowserRefreshCallBack;
import com.talvario.designerbrowser.jsbridge.DesignerWindvaneManager;
import com.talvario.designerbrowser.receiver.BrowserLoginObserver;
import com.talvario.designerbrowser.utils.AdapterUtils;
import com.talvario.designerbrowser.utils.BrowserUtil;
import com.talvario.designerbrowser.utils.TalvarioWVMetaManager;
import com.talvario.utils.FragmentVisibilityTrackHelper;
import com.taobao.uikit.extend.component.TBProgressBar;
import com.uc.webview.export.WebView;

import java.util.HashMap;

/**
 * Browser fragment for pad that hosts a WindVane web view with pull-to-refresh.
 */
public class GpadBrowserFragment extends BaseFragment implements Handler.Callback, IVisibilityTrack {
    private TalvarioBrowserHybridWebView browserWebView;

    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Created in initViews and exposed to the page under the name the injected touch script calls.
     */
    private BrowserScrollIntercept scrollIntercept;
    /**
     * progressbar
     */
    private TBProgressBar progressbar;// web view加载的进度条。
    /**
     * Is hide title
     */
    private boolean isHideTitle;
    /**
     * Built in initViews from the thread running it, with this fragment as callback, so web view
     * messages arrive in handleMessage.
     */
    private Handler mHandler;
    /**
     * original url
     */
    private String originalurl;

    /**
     * Passed to the web view by setSafeFormatData after the URL is loaded.
     */
    private boolean saveFormatData = true;

    /**
     * yyz adapter
     */
    private String mYyzUrl;

    /**
     * 是否允许下拉刷新
     */
    private boolean mHasRefresh = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The field is filled only when the fragment is built through newInstance, so a fragment
        // recreated by the system falls back to the "url" argument.
        if (originalurl == null && getArguments() != null) {
            originalurl = getArguments().getString("url");
        }
        Uri uri = Uri.parse(originalurl);

        // Opaque URIs are skipped, so title hiding is only checked for hierarchical ones.
        if (uri != null && uri.isHierarchical()) {
            //isHideTitle用来处理外部输入的url
            if (!isHideTitle) {
                // Once isHideTitle is true it stays true, and the URL check only runs while it is
                // still false.
                isHideTitle = BrowserUtil.checkNavBarHidden(uri);
            }

            if (isHideTitle) {
                AdapterUtils.MeizuAdapter(getActivity());

            }
        }

        super.onCreate(savedInstanceState);
        HashMap<String, String> mapParam = new HashMap<>();
        mapParam.put("url", originalurl);
        TalvarioBrowser.getInstance().getBrowserFeature().trackBrowserPage(this, mapParam);


        // This choice is made from the URI. initViews later calls setUseSystemWebView again with
        // the common config value.
        if (BrowserUtil.checkSysWebViewStatus(uri)) {
            WVUCWebView.setUseSystemWebView(true);
        }
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_browser_fragment, container, false);
        initViews(view);
        return view;
    }

    /**
     * init views
     */
    private void initViews(View view) {
        smartRefreshLayout = view.findViewById(R.id.refresh_layout);
        // Refresh stays off until page finish or the meta callback turns it on.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        // A pull only reloads the page. The spinner is stopped in handleMessage on page finish or
        // page error.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
                    if (browserWebView != null) {
                        browserWebView.reload();
                    }
                }
        );
        browserWebView = view.findViewById(R.id.talvario_webview);
        mHandler = new Handler(this);
        // Page finish and page error messages from the web view go through this handler to
        // handleMessage.
        browserWebView.setOutHandler(mHandler);
        browserWebView.setUIModel(TalvarioBrowser.getInstance().getBrowserUI().getUIModel(getContext(), browserWebView));
        browserWebView.enableLoading(true);
        WVUCWebView.setUseSystemWebView(WVCommonConfig.commonConfig.useSystemWebView);


        if (isHideTitle) {
            AdapterUtils.safehideActionbar((AppCompatActivity) getActivity(), false);
        }

        // The U4 core pans the window for the soft keyboard, and other cores resize it.
        if (WebView.getCoreType() == WebView.CORE_TYPE_U4) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } else {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        DesignerWindvaneManager.initJsApi(getActivity());

        // 初始化滑动拦截类
        scrollIntercept = new BrowserScrollIntercept(new IBrowserRefreshCallBack() {

            @Override
            public void enableRefresh(boolean enable) {
                // The page calls this through the JS interface, so the change is posted to run on
                // the layout's own thread.
                smartRefreshLayout.post(() -> smartRefreshLayout.setEnableRefresh(enable));
            }
        }, browserWebView);
        // The name must match window.scrollableWebViewJSInterface in the injected script. It is
        // added before loadUrl so the first page can already reach it.
        browserWebView.addJavascriptInterface(scrollIntercept, "scrollableWebViewJSInterface");
        browserWebView.loadUrl(originalurl);
        browserWebView.setSafeFormatData(saveFormatData);

        BrowserUtil.refreshCookies(getActivity(), browserWebView);
        BrowserLoginObserver.register(getActivity(), browserWebView);

        TalvarioEventManager.registerEvent();

    }

    /**
     * new instance
     */
    public static GpadBrowserFragment newInstance(String url) {
        // The URL is kept in a field and in the arguments. onCreate parses it, so it must not be null.
        GpadBrowserFragment fragment = new GpadBrowserFragment();
        // Setting the field as well lets onCreate use the URL directly on first creation.
        fragment.originalurl = url;
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final @Nullable Intent intent) {
        // The web view receives the result before the base fragment does.
        browserWebView.onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // page finished
            case TalvarioBrowserContants.MESSAGE_PAGE_FINISH: {
                // The message object is cast to String, so the web view must send a String with
                // MESSAGE_PAGE_FINISH.
                mYyzUrl = (String) msg.obj;

                //设置meta信息
                getMetaInfo(WUC_EVENT_FINISH);
                smartRefreshLayout.finishRefresh();

                // This uses mHasRefresh from the last meta read. configureRefresh applies the new
                // page's value when the meta callback runs.
                if (mHasRefresh) {
                    scrollIntercept.registerWebElementsTouchCallback();
                    smartRefreshLayout.setEnableRefresh(true);
                } else {
                    scrollIntercept.unregisterWebElementsTouchCallback();
                    smartRefreshLayout.setEnableRefresh(false);
                }

                break;
            }
            // refresh finished
            case TalvarioBrowserContants.MESSAGE_PAGE_ERROR: {
                // An error only stops the spinner and leaves the enabled state unchanged.
                smartRefreshLayout.finishRefresh();
                break;
            }

            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    private static final String WUC_EVENT_FINISH = "page_finish";


    @Override
    public void onDestroy() {
        // Clears the shared static title.
        TalvarioBrowserContants.tempBrowserTitle = null;

        if (progressbar != null) {
            // The instanceof test already excludes a null parent.
            if (progressbar.getParent() != null && progressbar.getParent() instanceof ViewGroup) {
                ((ViewGroup) progressbar.getParent()).removeView(progressbar);
            }
            progressbar = null;
        }

        if (mHandler != null) {
            mHandler = null;
        }

        if (browserWebView != null) {

            // The out-handler is detached before destroy, so the web view no longer posts into
            // this fragment.
            browserWebView.setOutHandler(null);
            browserWebView.setVisibility(View.GONE);
            browserWebView.removeAllViews();
            browserWebView.coreDestroy();
            browserWebView = null;

        }


        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (browserWebView != null) {
            browserWebView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pending messages with code 4104 are dropped on resume.
        if (mHandler != null && mHandler.hasMessages(4104)) {
            mHandler.removeMessages(4104);
        }
        if (browserWebView != null) {
            browserWebView.resume();
            browserWebView.setVisibility(View.VISIBLE);
        }

        // With the "onResume" event, a page without the DisableRefresh meta ends up with refresh
        // off (see configureRefresh).
        getMetaInfo("onResume");


        // 刷新cookies
        BrowserUtil.refreshCookies(getActivity(), browserWebView);
    }

    /**
     * 处理MetaInfo信息
     */
    private void getMetaInfo(String event) {
        // browserWebView is null after onDestroy, and then no meta read is started.
        if (browserWebView != null) {
            TalvarioWVMetaManager.getInstance().initMetaInfo(browserWebView, () -> {
                configureRefresh(event);
                configureLongPressSaveImage();
            });
        }
    }

    private void configureLongPressSaveImage() {
        // parseBoolean gives true only for the text "true" in any case, and a missing value gives
        // false. So long press is cleared only when the page asks for it explicitly.
        boolean saveImage = Boolean.parseBoolean(TalvarioWVMetaManager.getInstance().getMetaValue(("WV.Meta.StopSaveImage")));
        if (saveImage) {
            if (browserWebView != null) {
                browserWebView.setOnLongClickListener(null);
            }
        }
    }

    private void configureRefresh(String event) {
        // The default is used when the meta key is absent. On "page_finish" the default false
        // gives mHasRefresh true, and on any other event the default true gives mHasRefresh false.
        final boolean DEFAULT_VALUE = "page_finish".equalsIgnoreCase(event) ? false : true;
        mHasRefresh = !TalvarioWVMetaManager.getInstance().getMetaValue("Talvario" + ".Meta" +
                ".DisableRefresh", DEFAULT_VALUE);
        if (mHasRefresh) {
            // Injecting the script again after a reload is needed, because each page load drops
            // the earlier listener.
            scrollIntercept.registerWebElementsTouchCallback();
            smartRefreshLayout.setEnableRefresh(true);
        } else {
            scrollIntercept.unregisterWebElementsTouchCallback();
            smartRefreshLayout.setEnableRefresh(false);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (browserWebView != null) {
            browserWebView.onLowMemory();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The visibility helper is told first, before the web view and the base class.
        fragmentVisibilityTrackHelper.onHiddenChanged(hidden);
        if (hidden) {
            if (browserWebView != null) {
                // A hidden fragment takes its web view off the stack, and showing it again puts it
                // back.
                browserWebView.removeFromStack();
            }
        } else {
            if (browserWebView != null) {
                browserWebView.addToStack();
            }
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Instance initializers run at construction, so the helper exists before any lifecycle call
     * even though it is declared below its first use.
     */
    private final FragmentVisibilityTrackHelper fragmentVisibilityTrackHelper
            = new FragmentVisibilityTrackHelper(this);

    @Override
    public void addVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        // Observers are kept by the helper, which onHiddenChanged notifies.
        fragmentVisibilityTrackHelper.addObserver2(observer);
    }

    public void removeVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        // Removes an observer registered through addVisibilityTrackObserver.
        fragmentVisibilityTrackHelper.removeObserver2(observer);
    }
}
