/*
 * Hosts a Weex page inside a fragment and degrades to WindVane when its arguments are unusable.
 * newInstance packs the bundle and render URLs into arguments. onCreate validates them through
 * isParamValid, which also fills mBundleUrl, mWeexUrl and mPageName. If they are invalid it
 * broadcasts a degrade request; if valid, overwriteWeexUrl may swap the bundle URL for a PrefetchX
 * one and add the navbar-overlay parameter, and the wx_secure parameter toggles FLAG_SECURE.
 * onCreateView then reads further query parameters of mWeexUrl for the back button and the status
 * bar, wraps the base class's view in its own root layout and picks a user-track presenter.
 */
package com.taobao.homeai.browser.fragment.weexfragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.Pair;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.taobao.windvane.webview.WVSchemeInterceptService;
import android.taobao.windvane.webview.WVSchemeIntercepterInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import com.alibaba.aliweex.AliWXSDKEngine;
import com.alibaba.aliweex.AliWeex;
import com.alibaba.aliweex.IConfigAdapter;
import com.alibaba.aliweex.bundle.WeexPageContract;
import com.alibaba.aliweex.bundle.WeexPageFragment;
import com.alibaba.aliweex.hc.bundle.HCUTPresenter;
import com.alibaba.android.prefetchx.PrefetchX;
import com.alibaba.android.prefetchx.core.jsmodule.PFJSModuleIntegration;
import com.alibaba.fastjson.JSON;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.homeai.browser.fragment.NavWeexProcessor;
import com.taobao.homeai.foundation.base.AopConroller.ControllerManager;
import com.taobao.homeai.foundation.base.BaseWeexFragment;
import com.taobao.ihomed.R;
import com.taobao.tao.log.TLog;
import com.taobao.tao.util.SystemBarDecorator;
import com.taobao.uikit.extend.component.TBProgressBar;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.constant.Constants;
import com.taobao.weex.utils.WXExceptionUtils;
import com.taobao.weex.utils.WXLogUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class WeexFragment extends BaseWeexFragment {

    /**
     * Action of the local broadcast sent by degradeToWindVane, whose extras are DEGRADE_TYPE,
     * DEGRADE_MSG and Constants.WEEX_URL. The same string is also the error message of two
     * AppMonitor failure reports.
     */
    public static final String ACTION_DEGRADE_TO_WINDVANE = "BrowserFragment.degradeToWindVane";
    public static final String TAG = "WeexFragment";
    private static final String HIDDEN_STATUS_BAR_WITH_DARK_TEXT = "hidden_dark_text";
    private static final String HIDDEN_STATUS_BAR_WITH_LIGHT_TEXT = "hidden_light_text";
    /**
     * Query parameter that overwriteWeexUrl appends as "true" for configured domains. If the
     * render URL already carries "true", the domain check is skipped.
     */
    static final String NAV_OVERLAY = "wx_navbar_transparent";
    static final String DEGRADE_TYPE = "degrade_type";
    static final String DEGRADE_TYPE_INIT_ERROR = "DEGRADE_TYPE_INIT_ERROR";
    static final String DEGRADE_TYPE_PARAMS_ERROR = "DEGRADE_TYPE_PARAMS_ERROR";
    static final String DEGRADE_TYPE_JS_ERROR = "DEGRADE_TYPE_JS_ERROR";
    static final String DEGRADE_MSG = "degrade_msg";
    /**
     * Key, in group CONFIG_GROUP_WEEX_HC, of a comma-separated list of domains that get a
     * transparent navbar.
     */
    private static final String KEY_NAV_TRANSPARENT = "weex_navbar_transparent";
    private static final String CONFIG_GROUP_WEEX_HC = "android_weex_huichang_config";
    /**
     * Query parameters read from mWeexUrl: status-bar mode by hideStatusBar, the back button by
     * useWXappbar, and screen-capture blocking by setScreenCaptureEnabledOrNot.
     */
    private static final String WX_STATUSBAR_HIDDEN = "_wx_statusbar_hidden";
    private static final String WX_APPBAR = "_wx_appbar";
    private static final String WX_SECURE = "wx_secure";
    private static final String BROWSER_ONLY_CATEGORY = "com.taobao.intent.category.HYBRID_UI";
    /**
     * Custom option that prepareStatusBar publishes through WXEnvironment, holding the status-bar
     * height in pixels as a string, or "0" when the bar is not hidden.
     */
    public static final String STATUSBAR_HEIGHT = "statusbarHeight";

    private TBProgressBar mProgressBar;

    private ViewGroup mRootView;

    /**
     * Script bundle URL, taken from the arguments and then possibly rewritten by the scheme
     * interceptor and by PrefetchX.
     */
    String mBundleUrl;
    /**
     * Render URL; its query parameters drive the UI options, and the navbar-overlay parameter may
     * be appended to it.
     */
    String mWeexUrl;
    /**
     * Render URL without its query, used as the crash URL and in monitor reports.
     */
    String mPageName;

    /**
     * Created lazily on the first overwriteWeexUrl call and reused afterwards.
     */
    PFJSModuleIntegration mPrefetchXIntegration;

    public WeexFragment() {
    }

    /**
     * claName picks the concrete fragment class, and extraOpts travels under
     * FRAGMENT_ARG_FROM_ACTIVITY.
     */
    public static Fragment newInstance(Context context, Class<? extends WeexPageFragment> claName,
                                       String bundleUrl, String renderUrl, Serializable extraOpts) {
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_ARG_BUNDLE_URL, bundleUrl);
        bundle.putString(FRAGMENT_ARG_RENDER_URL, renderUrl);
        bundle.putSerializable(FRAGMENT_ARG_FROM_ACTIVITY, extraOpts);
        Fragment fragment = Fragment.instantiate(context, claName.getName(), bundle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Tracking is switched off before super.onAttach, so the setting is already in place while
        // the base class attaches.
        setUserTrackEnable(false);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments there is no validation, URL rewriting or screen-capture handling; only
        // the base setup runs.
        if (args == null) {
            super.onCreate(savedInstanceState);
            return;
        }
        if (!isParamValid(args)) {
            if (WXEnvironment.isApkDebugable()) {
                Toast.makeText(getContext(), "参数非法!", Toast.LENGTH_SHORT).show();
            }
            // super.onCreate still runs for invalid arguments because the fragment framework
            // requires it. After it, the degrade broadcast and a failure report follow.
            super.onCreate(savedInstanceState);
            degradeToWindVane(DEGRADE_TYPE_INIT_ERROR, "WEEX_SDK 初始化失败!降级到h5");
            AppMonitor.Alarm.commitFail("weex", "renderResult", generateAppMonitorArgs(),
                    "99303",
                    "error params");
            return;
        }
        //overwrite weex url
        overwriteWeexUrl();
        setScreenCaptureEnabledOrNot();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void registerTask(ControllerManager controllerManager) {
        // Controllers registered with the base class. BoxShadowConroller applies its config during
        // the base onCreate lifecycle.
        controllerManager.register(new BoxShadowConroller(this));
        controllerManager.register(new WxRenderListenController(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root layout is inflated first because showPredefinedAppbar and prepareStatusBar look
        // up views inside mRootView.
        mRootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.browser_weex_root_layout, container, false);
        showPredefinedAppbar();
        prepareStatusBar();
        if (!TextUtils.isEmpty(mPageName)) {
            AliWXSDKEngine.setCurCrashUrl(mPageName);
        }
        // useTmBiz is set when mWeexUrl contains "wh_biz=tm", or contains any host from the
        // comma-separated wx_tm_biz_cfg hosts config. Both are substring checks, so a host string
        // inside the path or query also matches. When set, an HCUTPresenter is installed at the
        // end of this method.
        boolean useTmBiz = false;
        if (!TextUtils.isEmpty(mWeexUrl) && mWeexUrl.contains("wh_biz=tm")) {
            useTmBiz = true;
        }
        if (!useTmBiz) {
            IConfigAdapter configAdapter = AliWeex.getInstance().getConfigAdapter();
            if (configAdapter != null){
                String host = configAdapter.getConfig("wx_tm_biz_cfg", "hosts", "pages.mall.example,pre-pages.mall.example");
                if (!TextUtils.isEmpty(host)){
                    String[] hosts = host.split(",");
                    if (hosts != null){
                        for (String h: hosts){
                            if (!TextUtils.isEmpty(mWeexUrl) && mWeexUrl.contains(h)){
                                useTmBiz = true;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // The bar is created before the callback is registered because createProgressBar returns
        // this same instance rather than a new one.
        mProgressBar = new TBProgressBar(getContext());
        setProgressBarView(new WeexPageContract.IProgressBar() {
            @Override
            public View createProgressBar(Context context) {
                FrameLayout.LayoutParams lp;
                lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                DisplayMetrics dm = getResources().getDisplayMetrics();
                if (dm != null) {
                    // One density-independent pixel, truncated. For example, density 2.75 gives
                    // (int) 2.75 = 2 px, and density 0.75 gives 0.
                    lp.height = (int) (1 * dm.density);
                }
                mProgressBar.setLayoutParams(lp);
                return mProgressBar;
            }

            @Override
            public void showProgressBar(boolean b) {
                try {
                    if (mProgressBar != null) {
                        if (b) {
                            mProgressBar.setVisibility(View.VISIBLE);
                        } else {
                            // INVISIBLE rather than GONE, so the bar keeps its layout slot.
                            mProgressBar.setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (Exception e) {
                    TLog.loge("weexFragment", "showProgressBar error", e);
                }
            }
        });

        // 添加WeexFragment的View
        View wxframe = super.onCreateView(inflater, container, savedInstanceState);
        FrameLayout layout1 = (FrameLayout) mRootView.findViewById(R.id.container_test_id);

        //make sure container is empty
        layout1.removeAllViews();
        layout1.addView(wxframe, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setDynamicUrlEnable(true);
        if (useTmBiz){
            setUserTrackPresenter(new HCUTPresenter(getActivity()));
        }
        return mRootView;
    }

    /**
     * Does nothing after onDestroyView, which sets mProgressBar to null.
     */
    public void stopProgress() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onSupportVisible() {
        // Becoming visible also drives the base class's resume handling, and becoming invisible
        // (below) its pause handling. Page lifecycle therefore follows support-fragment visibility
        // as well as the host's lifecycle.
        super.onSupportVisible();
        super.onResume();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The old bar is detached from its parent and dropped; the next onCreateView creates a
        // fresh one.
        if (mProgressBar != null) {
            if (mProgressBar.getParent() != null && mProgressBar.getParent() instanceof ViewGroup) {
                ((ViewGroup) mProgressBar.getParent()).removeView(mProgressBar);
            }
            mProgressBar = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onLoad() {
        reload();
    }

    /**
     * Returns true only when both the bundle URL and the render URL arguments are non-empty. It
     * also stores them in the fields and fills mPageName. A render URL without the _wx_f_
     * parameter is only reported and is still accepted. The bundle URL is passed through the
     * WindVane scheme interceptor when one is installed.
     */
    private boolean isParamValid(Bundle args) {
        boolean isValid = true;
        mBundleUrl = args.getString(FRAGMENT_ARG_BUNDLE_URL);
        mWeexUrl = args.getString(FRAGMENT_ARG_RENDER_URL);
        if (!TextUtils.isEmpty(mBundleUrl) && !TextUtils.isEmpty(mWeexUrl)) {
            // An mPageName that is already set is kept.
            if (TextUtils.isEmpty(mPageName)) {
                mPageName = assemblePageName(mWeexUrl);
            }
            String weexUrlFrom = Uri.parse(mWeexUrl).getQueryParameter("_wx_f_");
            if (TextUtils.isEmpty(weexUrlFrom)) {
                WXLogUtils.d(TAG, "weex url from:" + weexUrlFrom);
                try {
                    Map<String, String> args2 = new HashMap<>();
                    args2.put("weexUrl", mWeexUrl);
                    args2.put("bundleUrl", mBundleUrl);
                    args2.put("pageName", mPageName);
                    AppMonitor.Alarm.commitFail("weex", "from_not_nav", JSON.toJSONString(args2), "99402", ACTION_DEGRADE_TO_WINDVANE);
                } catch (Throwable e) {
                }
            }
            WVSchemeIntercepterInterface intercepterInterface = WVSchemeInterceptService.getWVSchemeIntercepter();
            if (intercepterInterface != null) {
                mBundleUrl = intercepterInterface.dealUrlScheme(mBundleUrl);
            }
            WXLogUtils.d(TAG, "bundleUrl:" + mBundleUrl);
            WXLogUtils.d(TAG, "weexUrl:" + mWeexUrl);
        } else {
            isValid = false;
        }
        return isValid;
    }

    private String assemblePageName(String weexUrl) {
        try {
            if (!TextUtils.isEmpty(weexUrl)) {
                Uri.Builder builder = Uri.parse(weexUrl).buildUpon();
                builder.clearQuery();
                return builder.build().toString();
            }
        } catch (Exception e) {
            //ignore
        }
        return weexUrl;
    }

    /**
     * Builds JSON with the bundle URL and page name, falling back to assemblePageName when
     * mPageName is empty. Returns an empty string if that fails.
     */
    private String generateAppMonitorArgs() {
        String args;
        try {
            Map<String, String> args2 = new HashMap<>();
            args2.put("url", mBundleUrl);
            args2.put("pageName", TextUtils.isEmpty(mPageName) ? assemblePageName(mWeexUrl) : mPageName);
            args = JSON.toJSONString(args2);
        } catch (Exception e) {
            //ignore
            args = "";
        }
        return args;
    }

    /**
     * <p>降级到WindVane打开mWeexUrl。
     *
     * @param degradeType 降级类型
     * @param degradeMsg  降级信息
     */
    private void degradeToWindVane(String degradeType, String degradeMsg) {
        // Compares the original URL known to the base fragment with the one NavWeexProcessor
        // derives from mBundleUrl, and reports both only when they differ. It also records
        // mWeexUrl in WXExceptionUtils.degradeUrl. The nested catches keep reporting failures from
        // stopping the broadcast, which is always sent.
        Map<String, String> args = new HashMap<>();
        try {
            //degradeType:DEGRADE_TYPE_PARAMS_ERROR,统计最终降级到h5的链接
            try {
                String pageFragmentOriginalUrl = getOriginalUrl();
                String processorOriginalUrl = NavWeexProcessor.getOriginalUrl(mBundleUrl);
                WXExceptionUtils.degradeUrl = mWeexUrl;
                try {
                    if (!TextUtils.equals(pageFragmentOriginalUrl, processorOriginalUrl)) {
                        args.put("processorOriginalUrl", processorOriginalUrl);
                        args.put("pageFragmentOriginalUrl", pageFragmentOriginalUrl);
                        args.put("weexUrl", mWeexUrl);
                        args.put("bundleUrl", mBundleUrl);
                        args.put("pageName", TextUtils.isEmpty(mPageName) ? assemblePageName(mWeexUrl) : mPageName);
                        AppMonitor.Alarm.commitFail("weex", "degrade_to_windvane", JSON.toJSONString(args), null, ACTION_DEGRADE_TO_WINDVANE);
                        WXLogUtils.d(TAG, "degradeToWindVane:[" + DEGRADE_TYPE_PARAMS_ERROR +
                                "][processorOriginalUrl:" + processorOriginalUrl + "]" +
                                "[pageFragmentOriginalUrl:" + pageFragmentOriginalUrl + "]");
                    }
                } catch (Throwable t) {
                    Log.e(TAG, "degradeToWindVane:[" + DEGRADE_TYPE_PARAMS_ERROR +
                            "][processorOriginalUrl:" + processorOriginalUrl + "]" +
                            "[pageFragmentOriginalUrl:" + pageFragmentOriginalUrl + "]", t);
                }
            } catch (Throwable e) {
                //ignore
            }
        } catch (Throwable e) {
            //ignore
        }
        Intent intent = new Intent(ACTION_DEGRADE_TO_WINDVANE);
        intent.putExtra(DEGRADE_TYPE, degradeType);
        intent.putExtra(DEGRADE_MSG, degradeMsg);
        intent.putExtra(Constants.WEEX_URL, mWeexUrl);
        // LocalBroadcastManager delivers only to receivers in this process. Receivers use the
        // WEEX_URL extra to reopen the page.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * First lets PrefetchX propose a thin bundle URL and keeps it only if it is non-empty. A
     * PrefetchX failure is reported, and the navbar step still runs. Then, unless the overlay
     * parameter is already "true", it appends that parameter for configured domains. Any other
     * failure is logged and leaves the URLs as far as they got.
     */
    private void overwriteWeexUrl() {
        try {
            if (!TextUtils.isEmpty(mWeexUrl)) {
                //prefetchx
                try {
                    if (mPrefetchXIntegration == null) {
                        mPrefetchXIntegration = new PFJSModuleIntegration();
                        // The PrefetchX default config is loaded only when no JS module config is
                        // present yet.
                        if (PrefetchX.getInstance().getGlobalOnlineConfigManager().getJSModuleConfig() == null) {
                            PrefetchX.getInstance().getGlobalOnlineConfigManager().initDefault();
                        }
                    }
                    String thinBundleUrl = mPrefetchXIntegration.evolve(getContext(), mWeexUrl, mBundleUrl);
                    if (!TextUtils.isEmpty(thinBundleUrl)) {
                        mBundleUrl = thinBundleUrl;
                    }
                } catch (Throwable throwable) {
                    WXLogUtils.e("prefetchx evolve exception : " + throwable.getMessage(), throwable);
                    AppMonitor.Alarm.commitFail("PrefetchX", "PrefetchX_JSModule_In_Bundle", mBundleUrl, "-52001",
                            "prefetchx evolve exception : " + throwable.getMessage() + " | " + WXLogUtils.getStackTrace(throwable));
                }

                //navbar overlay
                String isOverlay = Uri.parse(mWeexUrl).getQueryParameter(NAV_OVERLAY);
                if ("true".equals(isOverlay)){
                    return;
                }

                IConfigAdapter configAdapter = AliWeex.getInstance().getConfigAdapter();
                if (configAdapter != null){
                    /*
                     * urls containing one of these configured domains get a transparent navbar
                     */
                    final String mainHCDomains = configAdapter.getConfig(CONFIG_GROUP_WEEX_HC, KEY_NAV_TRANSPARENT, "");
                    if (!TextUtils.isEmpty(mainHCDomains)){
                        String [] domains = mainHCDomains.split(",");
                        for (String domain : domains) {
                            if (!TextUtils.isEmpty(mWeexUrl) && mWeexUrl.contains(domain)){
                                Uri uri = Uri.parse(mWeexUrl);
                                mWeexUrl = uri.buildUpon().appendQueryParameter(NAV_OVERLAY, "true").build().toString();
                                break;
                            }
                        }
                    }
                }

            }
        } catch (Throwable t) {
            WXLogUtils.w("Unexpected exception on overwrite weex url: " + t.toString(), t);
        }

    }

    /**
     * wx_secure=true, in any case, sets FLAG_SECURE on the host activity's window. Any other
     * value, including absence, clears it. The flag affects the whole activity, not just this
     * fragment.
     */
    private void setScreenCaptureEnabledOrNot() {
        if(!TextUtils.isEmpty(mWeexUrl) && getActivity() != null){
            try {
                String wxSecure = Uri.parse(mWeexUrl).getQueryParameter(WX_SECURE);
                if("true".equalsIgnoreCase(wxSecure)){
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }else {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            }catch (Throwable throwable){
                WXLogUtils.e(TAG, throwable);
            }
        }
    }

    /**
     * True only for the exact, case-sensitive value "true". A null render URL makes Uri.parse
     * throw; that is caught and gives false.
     */
    boolean useWXappbar(){
        try {
            String uri = Uri.parse(mWeexUrl).getQueryParameter(WX_APPBAR);
            if(TextUtils.equals(uri, Boolean.toString(true))){
                return true;
            }
        } catch (Exception e) {
            WXLogUtils.e(TAG, WXLogUtils.getStackTrace(e));
        }
        return false;
    }

    /**
     * Shows the predefined back button only if the layout's weex_appbar view is an ImageButton.
     * Tapping it pops this fragment.
     */
    private void showPredefinedAppbar(){
        if(useWXappbar()){
            View view = mRootView.findViewById(R.id.weex_appbar);
            if(view instanceof ImageButton){
                ImageButton up = (ImageButton)view;
                up.setVisibility(View.VISIBLE);
                up.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop();
                    }
                });
            }
        }
    }

    /**
     * The height option is first reset to "0", then set to the real status-bar height only when
     * hideStatusBar says to hide the bar. In that case the root fits system windows and, for Dark
     * or Light, an immersive status bar is enabled. Undefine enables neither mode.
     */
    private void prepareStatusBar(){
        WXEnvironment.addCustomOptions(STATUSBAR_HEIGHT, Integer.toString(0));
        final Pair<Boolean, StatusBarTextColor> isHidden = hideStatusBar();
        if(isHidden.first.booleanValue()) {
            View root = mRootView.findViewById(R.id.wa_plus_root_layout);
            root.setFitsSystemWindows(true);
            WXEnvironment.addCustomOptions(STATUSBAR_HEIGHT, Integer.toString(SystemBarDecorator.getStatusBarHeight(getContext())));
            switch (isHidden.second) {
                case Dark:
                        new SystemBarDecorator(getActivity()).enableImmersiveStatusBar(true);
                    break;
                case Light:
                        new SystemBarDecorator(getActivity()).enableImmersiveStatusBar(false);
                    break;
            }
            ViewCompat.setOnApplyWindowInsetsListener(root, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    // The top inset overwrites the stored height only when the option holds "-1";
                    // any other stored value is kept. The insets are then consumed.
                    if(TextUtils.equals(WXEnvironment.getCustomOptions().get(STATUSBAR_HEIGHT), "-1")){
                        WXEnvironment.addCustomOptions(STATUSBAR_HEIGHT, Integer.toString(insets.getSystemWindowInsetTop()));
                    }
                    return insets.consumeSystemWindowInsets();
                }
            });
        }

    }

    /**
     * Maps _wx_statusbar_hidden to (hide, text colour). "true" gives (true, Undefine) from API 19
     * up. "hidden_dark_text" and "hidden_light_text" give (true, Dark or Light) from API 23 up,
     * and (false, same colour) on API 19 to 22, which prepareStatusBar then ignores. Anything
     * else, a parse failure, or an API below 19 gives (false, Undefine).
     */
    private Pair<Boolean, StatusBarTextColor> hideStatusBar(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                String uri = Uri.parse(mWeexUrl).getQueryParameter(WX_STATUSBAR_HIDDEN);
                if (TextUtils.equals(uri, Boolean.toString(true))) {
                    return new Pair<>(true, StatusBarTextColor.Undefine);
                } else if(TextUtils.equals(uri, HIDDEN_STATUS_BAR_WITH_DARK_TEXT)){
                    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                            new Pair<>(true, StatusBarTextColor.Dark) : new Pair<>(false, StatusBarTextColor.Dark);
                } else if(TextUtils.equals(uri, HIDDEN_STATUS_BAR_WITH_LIGHT_TEXT)){
                    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                            new Pair<>(true, StatusBarTextColor.Light) : new Pair<>(false, StatusBarTextColor.Light);
                }
            } catch (Exception e) {
                WXLogUtils.e(TAG, WXLogUtils.getStackTrace(e));
            }
        }
        return new Pair<>(false, StatusBarTextColor.Undefine);
    }

    /**
     * Text colour for the immersive status bar. Undefine means hide without choosing a colour.
     */
    private enum StatusBarTextColor{
        Dark,         //黑字
        Light,        //白字
        Undefine      //未定义
    }
}
