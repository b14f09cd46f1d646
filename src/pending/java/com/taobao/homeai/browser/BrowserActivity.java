/*
 * Hosts a web page inside an activity whose action bar, menu and back handling the page can drive.
 * onCreate resolves the URL from the intent and picks an overlay or normal action-bar mode before
 * the window is built. It then creates the web view, wires it to a Handler, and either posts data,
 * hands the URL to native navigation, or loads it. The web view and its script bridge send
 * Messages to mHandler, and handleMessage turns them into fields (progress, title, right buttons,
 * menu list, share and shortcut options). onCreateOptionsMenu reads those fields, together with
 * page meta data fetched by script after each load, whenever the menu is invalidated. onDestroy
 * recycles the held bitmaps and destroys the web view.
 */
package com.taobao.homeai.browser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.WindowCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.taobao.util.Globals;
import android.support.v7.widget.Toolbar;
import android.taobao.windvane.config.WVCommonConfig;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.monitor.WVMonitorService;
import android.taobao.windvane.util.TaoLog;
import android.taobao.windvane.util.WVUrlUtil;
import android.taobao.windvane.webview.WVMetaManager;
import android.taobao.windvane.webview.WVSchemeInterceptService;
import android.taobao.windvane.webview.WVSchemeIntercepterInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.android.nav.Nav;
import com.taobao.browser.jsbridge.JsApiManager;
import com.taobao.homeai.browser.ext.BrowserUpperActivity;
import com.taobao.homeai.browser.receiver.LoginBroadcastReceiver;
import com.taobao.homeai.browser.ui.ActionBarMenuItem;
import com.taobao.homeai.browser.utils.AdapterUtils;
import com.taobao.homeai.browser.utils.BrowserUtil;
import com.taobao.homeai.browser.utils.NavHelper;
import com.taobao.homeai.browser.utils.TrackBuried;
import com.taobao.homeai.browser.utils.UrlFormator;
import com.taobao.homeai.browser.utils.Usertrackhelper;
import com.taobao.homeai.foundation.base.LiteTaoBaseActivity;
import com.taobao.ihomed.R;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;
import com.taobao.uikit.actionbar.TBPublicMenu;
import com.taobao.uikit.extend.component.TBProgressBar;
import com.taobao.uikit.extend.feature.view.TIconFontTextView;
import com.taobao.windvane.extra.ut.UTCrashCaughtListner;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTPageStatus;
import com.ut.share.business.ShareBusiness;
import com.ut.share.business.ShareContent;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内嵌浏览器类
 *
 */
public class BrowserActivity extends LiteTaoBaseActivity implements
        Handler.Callback {
    /**
     * Created in onCreate and set to null in onDestroy; most callbacks check it for null because
     * page scripts and delayed tasks can answer after teardown.
     */
    private BrowserHybridWebView browserWebView;
    /**
     * Built with this activity as its callback, so every Message the web view sends ends in
     * handleMessage on the thread that ran onCreate. onDestroy sets it to null, which stops the
     * delayed blank-page check from dispatching.
     */
    private Handler mHandler;
    /**
     * Same key that onCreate reads through its local constant of the same name; the local shadows
     * this field inside onCreate.
     */
    public static final String IN_PARAM_SAVE_FORMAT_DATA = "SAVE_FORMAT_DATA";
    /**
     * Taken from the web view each time the menu is built; the click handlers of menu items and
     * the custom title fire their page events through it.
     */
    private WVCallBackContext wvContext;

    /**
     * Exists only in normal (non-overlay) mode, because enableH5Progress is called only there; it
     * stays null in overlay mode. Refresh and back decisions read its progress and visibility.
     */
    private TBProgressBar progressbar = null;
    /**
     * Set from the "AppLinkISOnNewIntent" extra of a new intent; while true, the next blank-page
     * message 1105 only clears it instead of closing the page.
     */
    private boolean mAppLinkIsNewIntent = false;
    /**
     * Cleared when message 1120 hides the bar with "1" and set again by any value other than "1"
     * or "2"; while false, a page without a nav-bar meta tag does not re-show the bar.
     */
    private boolean mAutoShowNavbar = true;
    /**
     * Read from the extras with a default of true and passed to the web view right after the first
     * load starts.
     */
    private boolean saveFormatData = true;
    /**
     * Only created with a transparent pixel format and released in onDestroy; it is never attached
     * to the layout.
     */
    private SurfaceView mSurfaceView;
    /**
     * File-chooser callback stored by message 1106 and answered once by onActivityResult for
     * request 2688, then set to null so it is not answered twice.
     */
    private ValueCallback<Uri> mUploadMsg;
    /**
     * URL of the last finished load (message 401). It is null until the first load finishes, and
     * onResume and onRestart reuse it for meta lookup and tracking.
     */
    private String mYyzUrl;
    /**
     * Makes the one forced menu refresh in onWindowFocusChanged happen at most once per activity.
     */
    private boolean invalidateOnce = false;
    /**
     * From the extras; together with a non-empty orderId it adds the order-detail menu entry.
     * reSetActionbarDefault clears it when a new intent loads another page.
     */
    private boolean isRefundOrderUrl = false;
    /**
     * Set by message 1112 to show the add-to-home-screen menu entry, and cleared by the same
     * message with hideActionBarItem or by reSetActionbarDefault.
     */
    private boolean isaddDesktop = false;
    /**
     * One-shot flag: set after the page declined a back press, so the back key event that follows
     * takes the normal path instead of asking the page again.
     */
    private boolean isHookNativeBackByJs = false;
    /**
     * Turned on by message 1121; from then on every back press is first offered to the page
     * script. Only onDestroy turns it off.
     */
    private boolean isHookNativeBack = false;
    /**
     * Decided once by chooseAppBarMode from the start URL. Window features cannot change later, so
     * onNewIntent compares new URLs against it.
     */
    private boolean isActionbarTransparent = false;

    /**
     * Query parameter that selects overlay mode; only the exact value "true" counts.
     */
    public static final String KEY_ACTIONBAR_TRANSPARENT = "wx_navbar_transparent";


    /**
     * When false, titles from message 1104 are replaced by a blank unless the message's arg1 is
     * 111.
     */
    private boolean readTitle = true;
    /**
     * Starts from the extras (default true). It turns false for good once any current page URL
     * carries disallowback=true, after which back closes the activity instead of walking the web
     * history.
     */
    private boolean alloweWebViewHistoryBack = true;

    /**
     * Link image and onclick script stored by message 1108. The custom menu icon shows only when
     * mlinkhref is non-empty and its bitmap has loaded; tapping it runs mlinkonclick as a
     * javascript: URL.
     */
    private String mlinkhref = null;
    private String mlinkonclick = null;
    /**
     * Bitmap fetched from mlinkhref; onDestroy recycles it.
     */
    private Bitmap bitmap = null;

    /**
     * Shortcut data from message 1112. Title, URL and bitmap are passed to createShortCut; the
     * button text becomes the menu label, with a default when empty.
     */
    private String shortcut_title = null;
    private String shortcut_icon = null;
    private String shortcut_url = null;
    private String shortcut_buttonText = null;
    private Bitmap shortcut_bitmap = null;

    /**
     * Order id from the extras, appended to the order-detail URL when that menu entry is chosen.
     */
    private String orderId;

    /**
     * Right button, second right button, title item and overflow list set by messages 1110, 1127,
     * 1104 and 1111. onCreateOptionsMenu renders them; reSetActionbarDefault and onDestroy drop
     * them.
     */
    private ActionBarMenuItem menuItemRight = null;
    private ActionBarMenuItem menuItemSecondRight = null;
    private ActionBarMenuItem menuItemTitle = null;
    private List<ActionBarMenuItem> menuItemList = null;

    /**
     * Page name reported to the tracking calls in the lifecycle methods and in message handling.
     */
    private String className = BrowserActivity.class.getName();

    /**
     * When true, onCreate loads the URL in the web view even when native navigation could take it.
     */
    protected boolean forceWebView = false;

    /**
     * True only when the start URL has hasCustomButton=true (after trimming); message 1103 then
     * injects the custom-button script.
     */
    private boolean hasCustomButton = false;

    /**
     * Both are cleared at every page start (message 400). hideUserHelperItem is set by message
     * 1123; hideShareItem is recomputed from the URL in getMetaInfo.
     */
    private boolean hideUserHelperItem = false;
    private boolean hideShareItem = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The URL comes from the intent data first and falls back to the "myBrowserUrl" extra;
        // onNewIntent uses the opposite order.
        Intent intent = getIntent();
        String originalurl = intent.getDataString();
        try {
            // The tracker call is wrapped in a Throwable catch so a tracking failure cannot stop
            // the page from opening.
            UTAnalytics.getInstance().getDefaultTracker().updatePageStatus(this,UTPageStatus.UT_H5_IN_WebView);
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
        // getStringExtra is guarded because reading extras can throw, for example when a parcel
        // cannot be unmarshalled.
        if (TextUtils.isEmpty(originalurl)) {
            try {
                originalurl = getIntent().getStringExtra("myBrowserUrl");
            } catch (Exception e) {
                Log.e("BrowserActivity", "fail to get intent data");
            }
        }

        // super.onCreate still has to run before finish, because an activity must call through to
        // its parent's onCreate even when it closes at once.
        if (TextUtils.isEmpty(originalurl)) {
            super.onCreate(savedInstanceState);
            Log.w("BrowserActivity","originalurl is null, and finish activity.");
            finish();
            return;
        } else {
            originalurl = originalurl.trim();
        }

        // A non-null result replaces the trimmed URL; getUrlReferer can return a referer URL taken
        // from the extras, passed through the scheme interceptor.
        String urlReferer = getUrlReferer(originalurl, intent);
        if (urlReferer != null) {
            originalurl = urlReferer;
        }
        // Parsed once for the hide-title, custom-button and system-web-view checks.
        // chooseAppBarMode runs next because window features are only accepted before content is
        // set, so it has to stay ahead of super.onCreate.
        Uri _uri = Uri.parse(originalurl);

        // 根据url，动态设置actionbar模式
        chooseAppBarMode(originalurl);

        // Extras are read inside a try; on failure bundle stays null and every option below keeps
        // its default.
        Bundle bundle = null;
        try {
            bundle = intent.getExtras();
        } catch (Exception e2) {
            TaoLog.e("BrowserActivity", "fail to get intent extras");
        }

        //hidetitle
        final String IN_PARAM_HIDE_TITLE = "myBrowserHideTitle";
        // refund_order
        final String IN_PARAM_IS_REFUND_ORDER = "is_refund_order_url";
        // Local extra keys; IN_PARAM_SAVE_FORMAT_DATA here shadows the public constant with the
        // same value.
        final String IN_PARAM_BIZORDER_ID = "bizOrderId";
        final String IN_PARAM_ALLOW_BACK = "alloweWebViewHistoryBack";
        final String IN_PARAM_SAVE_FORMAT_DATA = "SAVE_FORMAT_DATA";
        final String IN_PARAM_IS_POST_URL = "isPostUrl";
        boolean isHideTitle = false;
        boolean isPostUrl = false;

        // Without extras, the title stays visible, history back stays allowed, form data is kept
        // and the request is a normal GET.
        if (bundle != null) {
            isHideTitle = bundle.getBoolean(IN_PARAM_HIDE_TITLE, false);
            isRefundOrderUrl = bundle.getBoolean(IN_PARAM_IS_REFUND_ORDER, false);
            orderId = bundle.getString(IN_PARAM_BIZORDER_ID);
            alloweWebViewHistoryBack = bundle.getBoolean(IN_PARAM_ALLOW_BACK, true);
            saveFormatData = bundle.getBoolean(IN_PARAM_SAVE_FORMAT_DATA, true);
            isPostUrl = bundle.getBoolean(IN_PARAM_IS_POST_URL, false);
        }

        /**
         *  支持hidenativetitle 和hyprid也支持隐藏
         */
        if (_uri != null && _uri.isHierarchical()) {
            // The URL can also ask to hide the bar, but only when the extra did not already
            // request it; an extra of true is never overridden.
            if (!isHideTitle) {
                isHideTitle = BrowserUtil.checkNavBarHidden(_uri);
            }
            // Called before super.onCreate so the device-specific window adaptation is in place
            // before the window is built.
            if (isHideTitle) {
                AdapterUtils.MeizuAdapter(this);
            }
            // Only the exact value "true" after trimming enables it: "true " enables it, "TRUE" or
            // "1" do not.
            String val = _uri.getQueryParameter("hasCustomButton");
            if (val != null && "true".equals(val.trim())) {
                hasCustomButton = true;
            }
        }
        // Runs after chooseAppBarMode has requested its window feature and before any view or
        // action-bar access below.
        super.onCreate(savedInstanceState);

        // In overlay mode the bar loses its background and title so the page shows through
        // underneath it.
        if (isActionbarTransparent) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setBackgroundDrawable(null);
                actionBar.setTitle("");
            }
        }

        // 设置透明，便于播放视频
        mSurfaceView = new SurfaceView(this);
        // A translucent window plus a transparent surface lets the page play video, including full
        // screen.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mSurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        // Created after super.onCreate on the UI thread, so messages are handled on the main
        // looper.
        mHandler = new Handler(BrowserActivity.this);

        // The system-web-view switch is global; it is flipped only around building this web view
        // and set back from the common config right after, so later web views follow the normal
        // setting again.
        if (BrowserUtil.checkSysWebViewStatus(_uri)) {
            WVUCWebView.setUseSystemWebView(true);
        }

        browserWebView = new BrowserHybridWebView(this);
        // Hands mHandler to the web view so its loading, title and bridge events arrive in
        // handleMessage.
        browserWebView.setOutHandler(mHandler);

        // 恢复系统webview全局配置
        WVUCWebView.setUseSystemWebView(WVCommonConfig.commonConfig.useSystemWebView);

        // The bar is hidden only after setContentView, once the action bar exists.
        setContentView(browserWebView);
        if (isHideTitle) {
            AdapterUtils.safehideActionbar(this, false);
        }

        // Core type 3 uses ADJUST_PAN and every other core uses ADJUST_RESIZE; in both cases the
        // keyboard starts hidden.
        if (WVUCWebView.getCoreType() == 3) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // Tracking is updated with the resolved URL before any load; the JS API set-up that
        // follows needs the web view built above.
        Usertrackhelper.H5UtUpdater(this, className, originalurl, intent);
        /**
         * 接口初始化
         */
        JsApiManager.initJsApi(this, browserWebView);

        // Posts the raw bytes of the "postdata" extra to the URL. This path skips the meta keys,
        // cookie sync and login receiver that the normal path sets up.
        if (isPostUrl) {
            String postData = bundle.getString("postdata");

            if (postData != null) {
                try {
                    String decodePost = new String(postData.getBytes(), "UTF-8");
                    browserWebView.postUrl(originalurl, postData.getBytes());
                } catch (Exception e) {
                    TaoLog.e("BrowserActivity", e.getMessage());
                }
            }
            TaoLog.w("BrowserActivity", "post Url originalurl is  " + originalurl + "postData" + postData );
        } else {
            Uri uri = Uri.parse(originalurl);
            // Unless the intent carries the HYBRID_UI or MORE_WINDOW category or forceWebView is
            // set, the URL is offered to native navigation (loopback to this page disallowed). If
            // a native page takes it, this activity closes without loading anything.
            if (!intent.hasCategory("com.taobao.intent.category.HYBRID_UI") && !intent.hasCategory("com.taobao.intent.category.MORE_WINDOW") &&
                    !forceWebView && Nav.from(this).disallowLoopback().toUri(uri)) {
                finish();
                return;
            } else {

                // A second chance to hand the URL elsewhere; if the dynamic rule takes it, the
                // activity closes as well.
                boolean dynamicIntercepted = NavHelper.dynamicIntercept(originalurl, this, browserWebView);
                Log.e("WebView onCreate", originalurl + " --- " + dynamicIntercepted);
                if (dynamicIntercepted) {
                    finish();
                    return;
                }

                // A title extra is shown at once and also kept in a static field for other code.
                // onDestroy clears that static.
                if (bundle != null) {
                    String tempTitle = bundle.getString("myBrowserTitle");
                    TBBrowserConstants.tempBrowserTitle = tempTitle;
                    if (tempTitle != null) {
                        getSupportActionBar().setTitle(tempTitle);
                        TBS.Adv.putKvs("ad_word_show", tempTitle);
                        TBS.Adv.keepKvs(className, "ad_word_show");
                    }
                }
                // The keys are registered before the first load so the meta script collects them;
                // onCreateOptionsMenu, showShareModule and getMetaInfo later read these keys.
                String[] metaKeys = {"WV.Meta.Share.Title", "WV.Meta.Share.Url", "WV.Meta.Share.Image",
                                     "WV.Meta.Share.Text", "WV.Meta.Share.Disabled", "WV.Meta.Share.Targets",
                                     "WV.Meta.Nav.HideMoreItem", "WV.Meta.Nav.HideNavBar", "WV.Meta.DisableRefresh",
                                     "WV.Meta.Favorite.BizId", "WV.Meta.Favorite.FeedId", "WV.Meta.Favorite.Title",
                                     "WV.Meta.Favorite.Image", "WV.Meta.Favorite.Summary", "WV.Meta.Favorite.Url"};
                WVMetaManager.getInstance().setMetaKeys(metaKeys);
                Log.e("WebView onCreate", originalurl + " === ");
                // Form-data saving is applied right after loadUrl, and the cookies are synced once
                // the load has started.
                browserWebView.loadUrl(originalurl);
                browserWebView.setSafeFormatData(saveFormatData);
                // H5 cookie 同步
                BrowserUtil.refreshCookies(this, browserWebView);

                // Registers a login receiver bound to this web view with request code 101.
                LoginBroadcastReceiver.register(this, browserWebView, null, 101);
                // Tags the intent with the page URL minus its query string; onNewIntent and each
                // finished load (message 401) update it.
                getIntent().putExtra("ActivityName", "BrowserActivity:" + WVUrlUtil.removeQueryParam(originalurl));
            }
        }
    }

    /**
     * Requests either the overlay feature or the plain action-bar feature and, in plain mode only,
     * sets up the progress bar. Any exception falls back to the plain feature and skips the
     * progress bar. The finally block sets the translucent format on every path.
     */
    private void chooseAppBarMode(String url) {
        try {
            // 判定url的参数，选择app bar的样式
            isActionbarTransparent = isAppBarOverlay(url);
            if (isActionbarTransparent) {

                // 覆盖actionbar
                supportRequestWindowFeature(WindowCompat.FEATURE_ACTION_BAR_OVERLAY);

             } else {

                // 非沉浸式状态栏，实例化 ProgressBar
                supportRequestWindowFeature(WindowCompat.FEATURE_ACTION_BAR);
                enableH5Progress();
            }
        } catch (Exception e) {
            // 默认不使用沉浸式状态栏
            supportRequestWindowFeature(WindowCompat.FEATURE_ACTION_BAR);
            return;
        } finally {
            // 设置format，使webview支持视频全屏
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
        }
    }


    /**
     * Returns true only for the exact value "true": "?wx_navbar_transparent=true" gives overlay,
     * while "1", "True" or an absent parameter give false. A null or unparsable URL is logged and
     * treated as false.
     */
    private boolean isAppBarOverlay(String url) {
        try {
            Uri uri = Uri.parse(url);
            String result = uri.getQueryParameter(KEY_ACTIONBAR_TRANSPARENT);
            return TextUtils.equals(result, Boolean.toString(true));
        } catch (Exception e) {
            TaoLog.e("BrowserActivity", e.getMessage(), e);
            return false;
        }
    }

    @Override
    protected void onPause() {
        // The web view is paused, then 3 seconds later a script checks whether the page looks
        // blank. The script returns '1' when the body has no element other than script, style or a
        // hidden iframe, and no text beyond whitespace. The result arrives JSON-encoded, so it is
        // compared with the quoted "1". A blank result dispatches message 1105 at once, which
        // closes the page unless an app-link intent just arrived.
        if (browserWebView != null) {
            browserWebView.pause();
            if (mHandler == null) {
                return;
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        String checkEmptyUrl = "(function(d){var l,i,n;if(d.body)for(l=d.body.childNodes,i=0;i<l.length;i++)if(n=l[i],n.nodeType==1){if('IFRAME'==n.tagName){if('none'!=n.style.display)return'0'}else if('SCRIPT'!=n.tagName&&'STYLE'!=n.tagName)return'0'}else if(n.nodeType==3&&n.nodeValue.trim().length>0)return '0';return '1';})(document)";
                        browserWebView.evaluateJavascript(checkEmptyUrl, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                // Queued 1105 messages are removed first, so the direct dispatch
                                // below is the only one that acts.
                                if (mHandler != null) {
                                    if (mHandler.hasMessages(1105)) {
                                        mHandler.removeMessages(1105);
                                    }
                                    // 空白页时关闭页面
                                    if ("\"1\"".equalsIgnoreCase(value)) {
                                        Message msg = Message.obtain();
                                        msg.what = 1105;
                                        mHandler.dispatchMessage(msg);
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }, 3000);
        }

        // Page-leave tracking and the current URL are recorded only when the web view has a
        // non-empty URL.
        TaoLog.d("BrowserActivity", "onPause.");
        // 页面埋点 - onPause
        TBS.Page.leave(className);
        if (browserWebView != null && !TextUtils.isEmpty(browserWebView.getCurrentUrl())) {
            Properties p = new Properties();
            p.put("url", browserWebView.getCurrentUrl());
            TBS.EasyTrace.updateEasyTraceActivityProperties(this, p);
        }
        try {
            // A crash-reporting status field: "1" on pause and destroy, "2" on resume; any error
            // while setting it is swallowed.
            UTCrashCaughtListner.wv_currentStatus = "1";
        } catch (Throwable e) {
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // 页面埋点 - onResume
        TBS.Page.enter(className);
        // Page-enter tracking runs before super.onResume, mirroring the leave call in onPause.
        if (browserWebView != null && !TextUtils.isEmpty(browserWebView.getCurrentUrl())) {
            Properties p = new Properties();
            p.put("url", browserWebView.getCurrentUrl());
            TBS.EasyTrace.updateEasyTraceActivityProperties(this, p);
        }
        TaoLog.e("BrowserActivity", "onResume.");
        super.onResume();
        // Drops any queued blank-page close so a page that came back to the front is not closed by
        // a check started while it was paused.
        if (mHandler != null && mHandler.hasMessages(1105)) {
            mHandler.removeMessages(1105);
        }
        if (browserWebView != null) {
            // Made visible again because onDestroy is the only place that hides it; visibility is
            // reset here on every resume.
            browserWebView.resume();
            browserWebView.setVisibility(View.VISIBLE);
        }

        // One-shot static flag: the first resume after a web-view pop consumes it and tells the
        // page through a bridge event.
        if (TBBrowserConstants.ACTIVITY_FROM_WEBVIEW_POP) {
            TBBrowserConstants.ACTIVITY_FROM_WEBVIEW_POP = false;
            browserWebView.getWVCallBackContext().fireEvent("WindVane.fromWebViewPop", "{}");
        }

        try {
            // Re-reads the page meta using the last finished URL, which can be null before the
            // first load. Both calls sit inside one Throwable catch.
            getMetaInfo(mYyzUrl);
            UTCrashCaughtListner.wv_currentStatus = "2";
        } catch (Throwable e) {
        }

        // H5 cookie 同步
        BrowserUtil.refreshCookies(this, browserWebView);
    }

    @Override
    protected void onRestart() {
        // 页面时长埋点
        if (!TextUtils.isEmpty(TrackBuried.list_Type)) {
            Map<String, String> argsMap = new HashMap<String, String>();
            argsMap.put("action", "kpv");
            if (!TextUtils.isEmpty(mYyzUrl)) {
                argsMap.put("url", mYyzUrl);
            }
            TrackBuried.effectupdatePageProperties(className, argsMap);
        }
        TaoLog.e("BrowserActivity", "onRestart.");
        super.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        TaoLog.d("BrowserActivity", "onNewIntent.");
        // The app-link flag is read first so a blank-page check that fires right after this intent
        // does not close the activity.
        if (intent != null) {
            try {
                if (null != intent.getExtras()) {
                    mAppLinkIsNewIntent = intent.getExtras().getBoolean("AppLinkISOnNewIntent");
                }
            } catch (Exception e) {

            }

            // URL order here is extra first, then intent data, then the referer override. Any
            // exception leaves whatever value was already found.
            String originalurl = null;
            try {
                originalurl = intent.getStringExtra("myBrowserUrl");
                if (TextUtils.isEmpty(originalurl)) {
                    originalurl = intent.getDataString();
                }
                String urlReferer = getUrlReferer(originalurl, intent);
                if (urlReferer != null) {
                    originalurl = urlReferer;
                }
            } catch (Exception e2) {
                TaoLog.e("BrowserActivity", "fail to get intent extras");
            }

            TaoLog.d("BrowserActivity", "Browser : onNewIntent 2:" + originalurl);

            // Window features are fixed after onCreate, so a URL that needs the other bar mode
            // opens in a new activity. That activity is tagged MORE_WINDOW, a category onCreate
            // checks before trying native navigation. A null URL counts as non-overlay, because
            // isAppBarOverlay catches the parse failure.
            if (!hasSameActionBarMode(originalurl)) {
                TaoLog.w("BrowserActivity", "New url have different app bar mode, start new activity");
                Intent in = new Intent();
                in.setData(Uri.parse(originalurl));
                in.setClass(this, BrowserUpperActivity.class);
                in.addCategory("com.taobao.intent.category.MORE_WINDOW");
                startActivity(in);
            } else {
                // Per-page buttons and title are cleared before loading the formatted URL, so the
                // previous page's menu does not stay on the new page.
                if (browserWebView != null && originalurl != null) {
                    // 清空数据
                    reSetActionbarDefault();
                    browserWebView.loadUrl(UrlFormator.formatUrl(originalurl));
                }

                if (mHandler != null && mHandler.hasMessages(1105)) {
                    mHandler.removeMessages(1105);
                }
                // If this activity is already closing, the URL is reopened with the HYBRID_UI
                // category, which makes onCreate load it in a web view instead of offering it to
                // native navigation again.
                if (isFinishing()) {
                    Nav.from(this).withCategory("com.taobao.intent.category.HYBRID_UI").toUri(originalurl);
                }
                getIntent().putExtra("ActivityName", "BrowserActivity:" +  WVUrlUtil.removeQueryParam(originalurl));
            }
        }
        super.onNewIntent(intent);
    }

    /**
     * True when the new URL asks for the same overlay setting as this activity; for example, a
     * normal-mode page receiving "?wx_navbar_transparent=true" gives false.
     */
    private boolean hasSameActionBarMode(String newUrl) {
        boolean isOverlay = isAppBarOverlay(newUrl);
        return isActionbarTransparent == isOverlay;
    }

    @Override
    protected void onDestroy() {
        //当退出时,清除此值
        TBBrowserConstants.tempBrowserTitle = null;
        TaoLog.d("BrowserActivity", "onDestroy.");
        if (mSurfaceView != null) {
            mSurfaceView = null;
        }
        // The progress bar was added to the action-bar container, so it is detached from whatever
        // parent holds it before the reference is dropped.
        if (progressbar != null) {
            if (progressbar.getParent() != null && progressbar.getParent() instanceof ViewGroup) {
                ((ViewGroup) progressbar.getParent()).removeView(progressbar);
            }
            progressbar = null;
        }

        // Without a handler, the delayed blank-page callback skips its dispatch.
        if (mHandler != null) {
            mHandler = null;
        }

        // Recycles the link icon bitmap; the null check makes a second call harmless.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }

        // Each item is recycled and dropped only when it holds a bitmap; items with only text or a
        // resource icon keep their reference.
        if (menuItemTitle != null && menuItemTitle.iconBitemap != null) {
            menuItemTitle.iconBitemap.recycle();
            menuItemTitle = null;
        }
        if (menuItemRight != null && menuItemRight.iconBitemap != null) {
            menuItemRight.iconBitemap.recycle();
            menuItemRight = null;
        }

        if (menuItemSecondRight != null && menuItemSecondRight.iconBitemap != null) {
            menuItemSecondRight.iconBitemap.recycle();
            menuItemSecondRight = null;
        }
        // Every list item bitmap is recycled before the list reference is dropped.
        if (menuItemList != null && menuItemList.size() > 0) {
            for (ActionBarMenuItem item : menuItemList) {
                if (item.iconBitemap != null) {
                    item.iconBitemap.recycle();
                }
            }
            menuItemList = null;
        }

        // The handler is detached first so the web view sends no more messages during teardown;
        // then it is hidden, emptied of child views and its core destroyed.
        if (browserWebView != null) {
            browserWebView.setOutHandler(null);
            browserWebView.setVisibility(View.GONE);
            browserWebView.removeAllViews();
            browserWebView.coreDestroy();
            browserWebView = null;
        }
        // Page-destroy tracking runs after super.onDestroy, and the back-hook flag is reset.
        super.onDestroy();
        // 页面埋点 - onDestroy
        TBS.Page.destroy(className);
        isHookNativeBack = false;
        try {
            UTCrashCaughtListner.wv_currentStatus = "1";
        } catch (Throwable e) {
        }
    }

    @Override
    public void onLowMemory() {
        // Only forwarded to the web view when it still exists.
        if (browserWebView != null) {
            browserWebView.onLowMemory();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // On the one manufacturer matched here, the bar is not shown on the first focus change, so
        // the menu is rebuilt once; invalidateOnce keeps it to a single forced refresh.
        super.onWindowFocusChanged(hasFocus);

        // 原生Activity第一次进入onWindowFocusChanged时ActionBar没显示
        if (android.os.Build.MANUFACTURER != null &&
                android.os.Build.MANUFACTURER.equalsIgnoreCase("Xiaomi") && !invalidateOnce) {
            // 这里做一次强制刷新
            supportInvalidateOptionsMenu();
            invalidateOnce = true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu mMenu) {

        boolean hideRefreshButton = false;
        // Meta data from the last getMetaInfo call; message 400 clears it at each page start, so
        // until a page's meta arrives, the refresh button shows and the share button does not.
        JSONObject metaData = WVMetaManager.getInstance().getMetaData();
        if (metaData != null) {
            hideRefreshButton = metaData.optBoolean("WV.Meta.DisableRefresh", false);
        }
        //没有隐藏按钮才添加。
        if (!hideRefreshButton) {
            getMenuInflater().inflate(R.menu.browser_refresh_menu, mMenu);
        }

        /************************************** 订单详情埋点start **********************************/
        if (isRefundOrderUrl && !TextUtils.isEmpty(orderId)) {
            // 页面埋点 - 添加订单detail
            AppMonitor.Counter.commit("Page_Browser", "BrowserActivity.onCreateOptionsMenu.refund", 1);
            // The title is an icon-font glyph, a colon and a label, the same glyph:label format
            // used by the other icon-font items.
            MenuItem item = mMenu.add(0, R.id.browser_menu_order_detail, 0, new StringBuilder().append(getString(R.string.uik_icon_form_light)).append(":").append("订单详情").toString());
            MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_NEVER);
        }
        /************************************** 订单详情埋点end **********************************/

        if (!TextUtils.isEmpty(mlinkhref) && bitmap != null) {
            getMenuInflater().inflate(R.menu.browser_custom_menu, mMenu);
            BitmapDrawable drawable = new BitmapDrawable(this.getResources(), bitmap);
            MenuItem item = mMenu.findItem(R.id.browser_menu_custom);
            if (item != null) {
                item.setIcon(drawable);
            }
        }

        // Refreshed on each build so the click handlers below fire events through the current
        // bridge context.
        if (browserWebView != null) {
            wvContext = browserWebView.getWVCallBackContext();
        }

        // 自定义单个ActionItem，支持文字、iconfont、native icon、bitmap
        MenuItem item;
        // Added before the right item so the two stay in a fixed order on the bar.
        if (menuItemSecondRight != null) {
            item = mMenu.add(0, R.id.browser_menu_second_right_item, 0, "");
            MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
            // 设置按钮名称
            if (!TextUtils.isEmpty(menuItemSecondRight.title)) {
                item.setTitle(menuItemSecondRight.title);
            } else if (menuItemSecondRight.iconResId > 0) {
                // 设置按钮图标（native icon）
                item.setIcon(menuItemSecondRight.iconResId);
            } else if (menuItemSecondRight.iconFontId > 0) {
                // 设置按钮图标（iconfont）
                String iconFont = getResources().getString(menuItemSecondRight.iconFontId);
                item.setTitle(new StringBuilder().append(iconFont).append(":").toString());
            } else if (menuItemSecondRight.iconBitemap != null && !menuItemSecondRight.iconBitemap.isRecycled()) {
                // 设置按钮图标（bitmap）
                BitmapDrawable drawable = new BitmapDrawable(getResources(), menuItemSecondRight.iconBitemap);
                item.setIcon(drawable);
            }
        }

        // A page-defined right button takes the place of the share button; share shows only when
        // there is no right item.
        if (menuItemRight != null) {
            item = mMenu.add(0, R.id.browser_menu_right_item, 0, "");
            MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
            // 设置按钮名称
            if (!TextUtils.isEmpty(menuItemRight.title)) {
                item.setTitle(menuItemRight.title);
            } else if (menuItemRight.iconResId > 0) {
                // 设置按钮图标（native icon）
                item.setIcon(menuItemRight.iconResId);
            } else if (menuItemRight.iconFontId > 0) {
                // 设置按钮图标（iconfont）
                String iconFont = getResources().getString(menuItemRight.iconFontId);
                item.setTitle(new StringBuilder().append(iconFont).append(":").toString());
            } else if (menuItemRight.iconBitemap != null && !menuItemRight.iconBitemap.isRecycled()) {
                // 设置按钮图标（bitmap）
                BitmapDrawable drawable = new BitmapDrawable(getResources(), menuItemRight.iconBitemap);
                item.setIcon(drawable);
            }
        } else {
            boolean showShareButton = false;
            if (metaData != null) {
                // Share is hidden unless the page meta explicitly sets Share.Disabled to false,
                // because the default is true; a URL on the share block list (hideShareItem) also
                // hides it.
                showShareButton = !metaData.optBoolean("WV.Meta.Share.Disabled", true);
            }
            if (showShareButton && !hideShareItem) {
                //添加分享按钮
                item = mMenu.add(0, R.id.browser_menu_share, 0, new StringBuilder().append(getString(R.string.uik_icon_share_light)).append(":").append("分享").toString());
                MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
            }
        }

        // An empty title text switches the bar to a clickable image view that fires the
        // title-click event; otherwise the text title is shown and any custom view is turned off.
        if (menuItemTitle != null) {
            final ActionBar mActionBar = getSupportActionBar();
            if (mActionBar != null) {
                if (TextUtils.isEmpty(menuItemTitle.title)) {
                    mActionBar.setDisplayShowTitleEnabled(false);
                    final ImageView customView = new ImageView(this);
                    if (menuItemTitle.iconResId > 0) {
                        customView.setImageResource(menuItemTitle.iconResId);
                    } else if (menuItemTitle.iconFontId > 0) {
                        Drawable img = this.getIconFontDrawable(menuItemTitle.iconFontId);
                        customView.setImageDrawable(img);
                    } else if (menuItemTitle.iconBitemap != null && !menuItemTitle.iconBitemap.isRecycled()) {
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), menuItemTitle.iconBitemap);
                        customView.setImageDrawable(drawable);
                    } else if (!TextUtils.isEmpty(menuItemTitle.href)) {
                        // URL icons load asynchronously and size themselves to 60% of the bar
                        // height. With a 144 px bar the height is 86; a 200x100 image then scales
                        // by 0.86 to 172x86. With stretch set, the image fills the width at that
                        // height with FIT_XY.
                        Phenix.instance().load(menuItemTitle.href).succListener(new IPhenixListener<SuccPhenixEvent>() {
                            @Override
                            public boolean onHappen(SuccPhenixEvent succPhenixEvent) {
                                BitmapDrawable drawable = succPhenixEvent.getDrawable();
                                if (drawable != null) {
                                    customView.setImageDrawable(drawable);

                                    int wantedHeight = (int) (mActionBar.getHeight() * 0.6);
                                    if (menuItemTitle.stretch) {
                                        customView.setLayoutParams(new Toolbar.LayoutParams(Toolbar.LayoutParams.FILL_PARENT, wantedHeight));
                                        customView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    } else {
                                        Bitmap img = drawable.getBitmap();
                                        int width = img.getWidth();
                                        int height = img.getHeight();
                                        double scale = wantedHeight / (double) height;
                                        int wantedWidth = (int) (width * scale);
                                        customView.setLayoutParams(new Toolbar.LayoutParams(wantedWidth, wantedHeight));
                                    }
                                    return true;
                                }
                                return false;
                            }
                        }).fetch();
                    }
                    // Clickable is set on every path, including when no icon source matched and
                    // the view stays empty.
                    customView.setClickable(true);
                    mActionBar.setCustomView(customView);
                    mActionBar.setDisplayShowCustomEnabled(true);
                    mActionBar.setDisplayShowHomeEnabled(true);
                    customView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            wvContext.fireEvent("TBNaviBar.titleItem.clicked", "{}");
                        }
                    });
                } else {
                    try {
                        mActionBar.setDisplayShowTitleEnabled(true);
                        mActionBar.setDisplayShowCustomEnabled(false);
                        mActionBar.setTitle(menuItemTitle.title);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // 更多上的按钮，含item事件
        View moreButton = findViewById(R.id.uik_action_overflow);

        // Meta HideMoreItem hides the overflow button; otherwise it is forced visible again, since
        // a previous page may have hidden it.
        boolean hideMoreButton = false;
        if (metaData != null) {
            hideMoreButton = metaData.optBoolean("WV.Meta.Nav.HideMoreItem", false);
        }
        if (hideMoreButton) {
            if (moreButton != null) {
                moreButton.setVisibility(View.GONE);
            }
        } else {
            if (moreButton != null) {
                moreButton.setVisibility(View.VISIBLE);
            }

            // Each item carries an intent with its JSON position, so a click can report which
            // entry was chosen.
            if (menuItemList != null && !menuItemList.isEmpty()) {
                for (ActionBarMenuItem menu : menuItemList) {
                    item = mMenu.add(menu.title);
                    if (menu.iconResId > 0) {
                        // 设置按钮图标（native icon）
                        item.setIcon(menu.iconResId);
                    } else if (menu.iconFontId > 0) {
                        // 设置按钮图标（iconfont）
                        String iconFont = getResources().getString(menu.iconFontId);
                        item.setTitle(new StringBuilder().append(iconFont).append(":").append(menu.title).toString());
                    } else if (menu.iconBitemap != null && !menu.iconBitemap.isRecycled()) {
                        // 设置按钮图标（bitmap）
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), menu.iconBitemap);
                        item.setIcon(drawable);
                    }
                    item.setIntent(menu.data);
                    MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
                    item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            // The page receives {"index":n}, or {} when no intent or no index is
                            // available.
                            JSONObject jsObj = new JSONObject();
                            int index = -1;
                            if (menuItem.getIntent() != null) {
                                try {
                                    index = menuItem.getIntent().getIntExtra("index", -1);
                                } catch (Exception e) {

                                }
                            }
                            if (index >= 0) {
                                try {
                                    jsObj.put("index", index);
                                } catch (JSONException e) {

                                }
                            }
                            if (wvContext != null) {
                                wvContext.fireEvent("TBNaviBar.moreItem.clicked", jsObj.toString());
                            }
                            return true;
                        }
                    });
                }
            }
        }

        // The shortcut label defaults when the page gave none, and the default is stored back into
        // the field.
        if (isaddDesktop) {
            if (TextUtils.isEmpty(shortcut_buttonText)) {
                shortcut_buttonText = "添加到桌面";
            }
            item = mMenu.add(0, R.id.browser_menu_desktop, 0, new StringBuilder().append(getString(R.string.uik_icon_down_light)).append(":").append(shortcut_buttonText).toString());
            MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_NEVER);
        }

        // Removes the service entry from the shared public menu while this page asks for it;
        // message 400 clears the flag at the next page start.
        if (hideUserHelperItem) {
            TBPublicMenu.removePublicMenu(R.id.uik_menu_service);
        }


        // The parent adds its own shared items after the page-defined ones.
        return super.onCreateOptionsMenu(mMenu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();

        if (itemId == R.id.browser_menu_refresh) {
            //页面埋点 - 刷新
            TBS.Adv.ctrlClickedOnPage(className, CT.Button, "RefreshWebView");
            // Refresh only acts with no progress bar (overlay mode) or when progress is 0 or 100.
            // At 45 the press is not consumed and goes to the parent. The refresh event is fired
            // to the page before reloading.
            if (progressbar == null) {
                if (browserWebView != null) {
                    browserWebView.getWVCallBackContext().fireEvent("WV.Event.Page.Refresh");
                    browserWebView.reload();
                }
                return true;
            } else if (progressbar.getProgress() == 100 || progressbar.getProgress() == 0) {
                if (browserWebView != null) {
                    browserWebView.getWVCallBackContext().fireEvent("WV.Event.Page.Refresh");
                    browserWebView.reload();
                }
                return true;
            }
        } else if (itemId == R.id.browser_menu_order_detail) {// 订单详情
            // Opens the order detail for orderId through navigation and closes this page.
            Nav.from(Globals.getApplication()).toUri("http://m.ltao.com/order/detail?orderId=" + orderId);
            finish();
            return true;
        } else if (itemId == R.id.browser_menu_custom) {// 链接自定义
            // The stored onclick script runs as a javascript: URL; without a script or web view
            // the click falls through to the parent.
            if (!TextUtils.isEmpty(mlinkonclick) && browserWebView != null) {
                browserWebView.loadUrl("javascript:" + mlinkonclick);
                return true;
            }
        } else if (itemId == R.id.browser_menu_right_item) {
            // Right and second-right taps only fire page events; the page decides what they do.
            if (wvContext != null) {
                wvContext.fireEvent("TBNaviBar.rightItem.clicked", "{}");
            }
            return true;
        } else if (itemId == R.id.browser_menu_second_right_item) {
            if (wvContext != null) {
                wvContext.fireEvent("TBNaviBar.secondRightItem.clicked", "{}");
            }
            return true;
        } else if (itemId == R.id.browser_menu_share) {
            showShareModule();
            return true;
        } else if (itemId == R.id.browser_menu_desktop) {
            // Creates a home-screen shortcut from the data stored by message 1112; title, URL and
            // bitmap may be null if the page sent none.
            BrowserUtil.createShortCut(this, shortcut_url, shortcut_title, shortcut_bitmap);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Draws the glyph into a 24sp bold text view in the title color, using the icon font from
     * assets, and turns that view into a bitmap. Any failure returns an empty BitmapDrawable, so
     * callers never get null.
     */
    private BitmapDrawable getIconFontDrawable(int iconFontId) {
        BitmapDrawable drawable;
        TIconFontTextView iconFont = new TIconFontTextView(this);
        iconFont.setText(iconFontId);
        iconFont.setTextSize(24f);
        iconFont.getPaint().setFakeBoldText(true);
        iconFont.setTextColor(getResources().getColor(R.color.abc_title_color));
        try {
            Typeface tf = Typeface.createFromAsset(getAssets(), "uik_iconfont.ttf");
            iconFont.setTypeface(tf);
            Bitmap img = BrowserUtil.convertViewToBitmap(iconFont);
            drawable = new BitmapDrawable(getResources(), img);
        } catch (Throwable e) {
            drawable = new BitmapDrawable();
        }
        return drawable;
    }

    @Override
    public void onBackPressed() {
        if (!onSupportNavigateUp()) {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onSupportNavigateUp() {

        boolean result = false;

        if (browserWebView != null) {

            // 只要发现手淘H5包含_windvane_backControl方法,就hook以后所有的返回事件
            if (isHookNativeBack && !isHookNativeBackByJs) {
                String script = "(function() {if(typeof(_windvane_backControl)!=='undefined')" +
                        " return _windvane_backControl(); else return 'false';})()";
                browserWebView.evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (browserWebView == null) {
                            return;
                        }
                        boolean doCatch = false;
                        // Quotes are stripped, so "'false'" and "\"false\"" both read as false. An
                        // empty reply also counts as not handled; any other reply means the page
                        // handles back.
                        if (!TextUtils.isEmpty(value)) {
                            value = value.replace("\"", "");
                            value = value.replace("'", "");
                            if ("false".equals(value)) {
                                doCatch = false;
                            } else {
                                doCatch = true;
                            }
                        }
                        if (doCatch) {
                            //H5返回true的前提,需要注册back事件,才制造jsbridge调用
                            browserWebView.getWVCallBackContext().fireEvent("wvBackClickEvent", "{}");
                        } else {
                            // When the page declines, a system back key event is issued through
                            // the shell input command, and isHookNativeBackByJs makes that next
                            // press skip the script and take the normal path.
                            Runtime runtime = Runtime.getRuntime();
                            try {
                                runtime.exec("input keyevent 4");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            isHookNativeBackByJs = true;
                        }
                    }
                });
                result = true;
            } else {
                // Clears the one-shot flag so the press after this one asks the page again.
                isHookNativeBackByJs = false;
                browserWebView.getWVCallBackContext().fireEvent("WV.Event.Key.Back", "{}");
                if (WVMonitorService.getPerformanceMonitor() != null) {
                    WVMonitorService.getPerformanceMonitor().didExitAtTime(browserWebView.getUrl(), System.currentTimeMillis());
                }

                // A visible progress bar means the page is still loading, so the load is stopped
                // before going back.
                if (progressbar != null && progressbar.isShown()) {
                    browserWebView.stopLoading();
                }

                // A current URL with disallowback=true turns history back off for the rest of this
                // activity; for example, "...?disallowback=true" closes the page even when history
                // exists.
                String currentUrl = browserWebView.getUrl();
                if (!TextUtils.isEmpty(currentUrl)) {
                    try {
                        Uri uri = Uri.parse(currentUrl);
                        if (uri != null) {
                            String allowback = uri.getQueryParameter("disallowback");
                            if ("true".equals(allowback)) {
                                alloweWebViewHistoryBack = false;
                            }
                        }
                    } catch (Exception e) {
                        // ignore
                    }

                }
                if (!alloweWebViewHistoryBack) {
                    finish();
                    result = true;
                } else {
                    if (browserWebView.canGoBack()) {
                        browserWebView.back();
                        result = true;
                    } else {
                        result = super.onSupportNavigateUp();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Prefers the weex_original_url extra over URL_REFERER_ORIGIN; a non-String value throws
     * inside the try and is ignored. The chosen URL is used only when a scheme interceptor is
     * registered. Without one, the original URL is returned and any referer is dropped.
     */
    private String getUrlReferer(String originalUrl, Intent it) {
        String url = null;
        try {
            if (null != it.getExtras()) {
                if (it.hasExtra("weex_original_url")) {
                    url = (String) it.getExtras().get("weex_original_url");
                } else {
                    url = (String) it.getExtras().get("URL_REFERER_ORIGIN");
                }
            }
        } catch (Exception e) {
        }


        if (null == url) {
            url = originalUrl;
        }

        WVSchemeIntercepterInterface schemeIntercepter = WVSchemeInterceptService.getWVSchemeIntercepter();
        if (schemeIntercepter != null) {
            return schemeIntercepter.dealUrlScheme(url);
        }
        return originalUrl;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The web view sees every result first; the two request codes below are also handled here.
        browserWebView.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 2688) {
            // 文件选择结果
            if (null != mUploadMsg) {
                // The chooser answers null when it was cancelled or returned no intent; the
                // callback is then cleared so it is answered once.
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                mUploadMsg.onReceiveValue(result);
                mUploadMsg = null;
            }
        } else if (requestCode == 7000 && intent != null) {
            // Request 7000 passes the result's "data" extra back to the page.
            try {
                String data = intent.getStringExtra("data");
                browserWebView.setDataOnActive(data);
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * Reuses a progress bar already present under its id or creates one, and pins it 1 dp high to
     * the bottom of the action-bar container; at density 3.0 that is 3 px. If the container is not
     * found, the bar is created but never attached.
     */
    public void enableH5Progress() {
        progressbar = (TBProgressBar) findViewById(R.id.uik_page_progressbar);
        if (progressbar == null) {
            progressbar = new TBProgressBar(this);
        }
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.action_bar_container);
        if (frameLayout != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            if (metrics != null) {
                params.height = (int) (1 * metrics.density);
            }
            params.gravity = Gravity.BOTTOM;
            progressbar.setId(R.id.uik_page_progressbar);
            frameLayout.addView(progressbar, params);
            progressbar.setCurrentProgress(0);
        }
    }

    /**
     * Runs two page scripts, and does nothing when there is no web view or no meta script. The
     * first reads the unique-bizid meta tag; the second reads the registered meta keys, drives
     * nav-bar visibility and rebuilds the menu. Both answers arrive asynchronously.
     */
    private void getMetaInfo(final String url) {
        if (browserWebView != null) {
            String metaContentScript = BrowserUtil.getMetaDataScript();
            if (metaContentScript != null) {
                hideShareItem = BrowserUtil.checkIsCheckBlackUrlForShare(url);

                // The registry gets a weak reference so it does not keep this activity alive after
                // it is destroyed.
                final WeakReference<BrowserActivity> h5WeakReference = new WeakReference<BrowserActivity>(this);
                String uniqueMetaScript = "(function(){var e=document.getElementsByName('unique-bizid')[0];return (e&&e.getAttribute('content'))||''})()";
                browserWebView.evaluateJavascript(uniqueMetaScript, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        try {
                            if (!TextUtils.isEmpty(value)) {
                                String url = value;
                                // The script result is JSON-encoded, so "\"abc\"" becomes abc; the
                                // registry entries for that id are then checked and this page
                                // added.
                                if (value.startsWith("\"") && value.endsWith("\"")) {
                                    url = value.substring(1, value.length() - 1);
                                }
                                if (!TextUtils.isEmpty(url)) {
                                    NavHelper.checkClearUniqueH5(url, h5WeakReference);
                                    NavHelper.addUniqueH5(url, h5WeakReference);
                                }
                            }
                        } catch (Exception e) {
                            if (e != null) {
                                TaoLog.e("BrowserActivity", "uniqueMeta parse error : " + e.getMessage());
                            }
                        }
                    }
                });

                browserWebView.evaluateJavascript(metaContentScript, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // Stored globally so onCreateOptionsMenu and showShareModule read the same
                        // meta.
                        WVMetaManager.getInstance().setMetaData(value);
                        /*********** 动态控制页面 ActionBar 的隐藏显示 START *************/
                        JSONObject metaData = WVMetaManager.getInstance().getMetaData();
                        if (metaData != null) {
                            ActionBar actionBar = getSupportActionBar();
                            if (actionBar != null) {
                                boolean isNavShowing = actionBar.isShowing();
                                if (metaData.has("WV.Meta.Nav.HideNavBar")) {
                                    boolean hideNav = false;
                                    // "true" or "HideStatusBar" hides the bar and any other value
                                    // shows it; each changes the bar only if its state differs.
                                    String hideNavBarMeta = metaData.optString("WV.Meta.Nav.HideNavBar", "false");
                                    if ("true".equals(hideNavBarMeta) || "HideStatusBar".equals(hideNavBarMeta)) {
                                        hideNav = true;
                                    }

                                    // 隐藏 nav 条
                                    if (hideNav && isNavShowing) {
                                        actionBar.hide();
                                    } else if (!isNavShowing && !hideNav) {
                                        // 显示 nav 条
                                        actionBar.show();
                                    }
                                } else {
                                    // 页面未声明时，自动显示 nav 条
                                    if (!isNavShowing && mAutoShowNavbar) {
                                        // With no nav-bar meta, the bar comes back only when
                                        // auto-show is allowed and the URL does not ask to hide
                                        // it. A null URL from an early resume lands in the
                                        // Throwable catch.
                                        try {
                                            Uri uri = Uri.parse(url);
                                            // 判断url是否不需要显示nav条
                                            if (uri != null && !BrowserUtil.checkNavBarHidden(uri)) {
                                                actionBar.show();
                                            }
                                        } catch (Throwable tb) {
                                            // 为了避免解析地址的异常问题，导致整个页面不可用
                                        }
                                    }
                                }
                            }
                            // Runs only when meta was parsed, so share, refresh and more-button
                            // visibility follow the new page.
                            supportInvalidateOptionsMenu();
                        }
                        /*********** 动态控制页面 ActionBar 的隐藏显示 END *************/
                    }
                });
            }
        }
    }

    /**
     * Fills the share content from page meta, with fallbacks. The URL falls back to the web view's
     * URL. The description comes from meta text, then the title item's text, then the page title,
     * then a fixed sentence. Targets default to a fixed list. "all" opens the full share panel;
     * any other value is split on commas with empty parts dropped, so "a,,b" gives [a, b].
     */
    private void showShareModule() {
        ShareContent shareContent = new ShareContent();
        // windvane target
        shareContent.businessId = "windvane";
        // 默认值
        String description;
        String title = "";
        String imageUrl = "";
        String url;
        String shareTargets;
        JSONObject metaDataObj = WVMetaManager.getInstance().getMetaData();
        if (metaDataObj != null) {
            title = metaDataObj.optString("WV.Meta.Share.Title", "");
            imageUrl = metaDataObj.optString("WV.Meta.Share.Image", "");
            url = metaDataObj.optString("WV.Meta.Share.Url", browserWebView.getUrl());
            if (menuItemTitle != null && !TextUtils.isEmpty(menuItemTitle.title)) {
                description = metaDataObj.optString("WV.Meta.Share.Text", menuItemTitle.title);
            } else {
                description = metaDataObj.optString("WV.Meta.Share.Text", browserWebView.getTitle());
            }
            shareTargets = metaDataObj.optString("WV.Meta.Share.Targets", "wxfriend,qq,contacts");
        } else {
            url = browserWebView.getUrl();
            if (menuItemTitle != null && !TextUtils.isEmpty(menuItemTitle.title)) {
                description = menuItemTitle.title;
            } else {
                description = browserWebView.getTitle();
            }
            shareTargets = "wxfriend,qq,contacts";
        }
        if (TextUtils.isEmpty(description)) {
            description = "我分享给你了一个淘宝页面，快来看看吧";
        }
        shareContent.title = title;
        shareContent.imageUrl = imageUrl;
        shareContent.url = url;
        shareContent.description = description;

        if (shareTargets.equals("all")) {
            ShareBusiness.getInstance().share(this, shareContent);
        } else {
            String[] targetItems = shareTargets.split(",");
            ArrayList<String> targetList = null;
            if (targetItems != null && targetItems.length > 0) {
                targetList = new ArrayList<String>();
                for (String value : targetItems) {
                    if (!TextUtils.isEmpty(value)) {
                        targetList.add(value);
                    }
                }
            }
            ShareBusiness.getInstance().share(this, targetList, shareContent);
        }
    }

    /**
     * Clears the per-page menu state and blank title. Nulling mlinkhref is enough to hide the link
     * icon, since the menu shows it only when the href is non-empty; the stored bitmap and onclick
     * script stay.
     */
    public void reSetActionbarDefault() {

        isRefundOrderUrl = false;
        isaddDesktop = false;

        mlinkhref = null;
        menuItemRight = null;
        menuItemSecondRight = null;
        menuItemList = null;
        menuItemTitle = null;

        // 刷新菜单和清空标题
        supportInvalidateOptionsMenu();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
    }

    /**
     * Expects JSON such as {"color":"#FFFFFF","backgroundColor":"#000000"}. Nothing changes
     * without a color, and the background is set only when a color is given too. Bad JSON or an
     * unparsable color is logged and the rest is skipped. The color tints the title, subtitle, up
     * icon and public menu icons.
     */
    private void setNavBarStyle(String params) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                String color = jsonObject.optString("color");
                String bgColor = jsonObject.optString("backgroundColor");
                if (!TextUtils.isEmpty(color)) {
                    if (!TextUtils.isEmpty(bgColor)) {
                        int bgC = Color.parseColor(bgColor);
                        actionBar.setBackgroundDrawable(new ColorDrawable(bgC));
                    }
                    int c = Color.parseColor(color);
                    Toolbar toolbar = (Toolbar) findViewById(R.id.action_bar);
                    if(toolbar != null) {
                        toolbar.setTitleTextColor(c);
                        toolbar.setSubtitleTextColor(c);
                        Drawable upNavigation = toolbar.getNavigationIcon();
                        if (upNavigation != null) {
                            toolbar.setNavigationIcon(tintDrawable(upNavigation, ColorStateList.valueOf(c)));
                            toolbar.getNavigationIcon().invalidateSelf();
                        }

                        TBPublicMenu publicMenu = this.getPublicMenu();
                        if (publicMenu != null) {
                            publicMenu.setActionViewIconColor(c);
                        }

                    }
                }
            } catch (Exception e) {
                TaoLog.w("BrowserActivity", e.getMessage());
            }
        }
    }

    /**
     * The drawable is wrapped and mutated so the tint does not leak into other users of the same
     * drawable state; the color filter is cleared because a filter takes precedence over a tint.
     */
    public Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        wrappedDrawable = wrappedDrawable.mutate();
        DrawableCompat.setTintList(wrappedDrawable, colors);
        wrappedDrawable.setColorFilter(null);
        return wrappedDrawable;
    }

    /**
     * 保存用户轨迹信息
     */
    @Override
    public Bundle pageUserInfo() {
        Bundle ddBundle;
        if (browserWebView == null) {
            return null;
        }
        String data = browserWebView.getData2H5();
        ddBundle = new Bundle();
        if (TextUtils.isEmpty(data)) {
            Bundle dBundle = new Bundle();
            dBundle.putString("pageName", browserWebView.getUrl());
            ddBundle.putParcelable("ZSUserHelper", dBundle);
        } else {
            Bundle bundle = BrowserUtil.JSONString2Bundle(data);
            ddBundle.putParcelable("ZSUserHelper", bundle);
        }
        return ddBundle;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Loads a URL produced by URL filtering and counts the event.
            case 59://加载过滤后的url
                AppMonitor.Counter.commit("Page_Browser", "BrowserActivity.handleMessage.HANDLER_WHAT_FILTERURLSID", 1);
                browserWebView.loadUrl((String) msg.obj);
                break;
            // Blank-page close from onPause: a fresh app-link intent absorbs one such message;
            // otherwise the page closes with a slide animation.
            case 1105://空白页过滤
                if (mAppLinkIsNewIntent) {
                    mAppLinkIsNewIntent = false;
                } else {
                    finish();
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
                break;
            // At each page start, the progress resets and the per-page hide flags and stored meta
            // are cleared, so a previous page's meta cannot shape the new page's menu.
            case 400://页面开始加载
                if (progressbar != null) {
                    progressbar.resetProgress();
                }
                hideShareItem = false;
                hideUserHelperItem = false;
                WVMetaManager.getInstance().clear();
                break;
            case 401://页面加载完成
                // Remembers the finished URL for onResume and onRestart, then reads its meta and
                // updates the intent tag.
                mYyzUrl = (String) msg.obj;
                Usertrackhelper.doEffectUrl(className, mYyzUrl, mYyzUrl);
                if (progressbar != null) {
                    progressbar.setCurrentProgress(100);
                }
                //查询 metainfo塞进taskactivity
                getMetaInfo(mYyzUrl);

                //用于当前activity 查询 实现跳转到首页
                getIntent().putExtra("ActivityName", "BrowserActivity:" + WVUrlUtil.removeQueryParam(mYyzUrl));

                break;
            case 402:
                // Sets the progress bar to 100 without reading meta.
                if (progressbar != null) {
                    progressbar.setCurrentProgress(100);
                }
                break;
            case 900://关闭页面
                finish();
                overridePendingTransition(R.anim.activity_push_right_in, R.anim.push_right_out);
                break;
            case 1102://返回，来自推送时打开首页
                // Pages opened from a push message go to the home URL instead of closing; the
                // slide animation is applied on both paths.
                if (getIntent().hasExtra("isfrompushMsg")) {
                    Nav.from(getApplicationContext()).toUri("http://m.taobao.com/index.htm");
                } else {
                    finish();
                }
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case 1126: {//更新进度
                // arg1 carries the progress value; in overlay mode there is no bar to update.
                int progress = msg.arg1;
                if (progressbar != null) {
                    progressbar.setCurrentProgress(progress);
                }
            }
            break;
            case 1112://添加到桌面
                // hideActionBarItem removes the shortcut entry and keeps the stored data.
                // Otherwise the data is stored, and the bitmap is decoded from bytes when present;
                // a missing array keeps the previous bitmap.
                Bundle bd = (Bundle) msg.obj;
                boolean hide = bd.getBoolean("hideActionBarItem", false);
                if (hide) {
                    isaddDesktop = false;
                } else {
                    shortcut_title = bd.getString("title");
                    shortcut_icon = bd.getString("icon");
                    shortcut_url = bd.getString("url");
                    shortcut_buttonText = bd.getString("buttonText");
                    byte[] data = bd.getByteArray("bitmap");
                    if (data != null) {
                        shortcut_bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    }
                    isaddDesktop = true;
                }
                supportInvalidateOptionsMenu();
                break;
            case 88:
                //获取回传数据
                String resultData = (String) msg.obj;
                //获取原来的intent
                Intent it = getIntent();
                //设置返回数据
                it.putExtra("data", resultData);
                //设置返回码和返回携带的数据〈往前一个activity传的数据〉
                setResult(RESULT_OK, it);
                if (browserWebView != null) {
                    if (!browserWebView.back()) { //如果返回false 只有一个网页
                        finish();
                        overridePendingTransition(R.anim.activity_push_right_in, R.anim.push_right_out);
                    }
                }
                break;

            case 136://开启self
                // Opens the URL in another app; when no app can handle it, a centered toast is
                // shown instead of crashing.
                Uri uri2 = Uri.parse((String) msg.obj);
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        uri2);
                try {
                    this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast toast = Toast.makeText(this, "对不起，您的设备找不到相应程序", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;

            case 1109: {//回传数据并关闭页面
                // Returns the data with result code 1, not RESULT_OK, and closes the page.
                String backData = (String) msg.obj;
                Intent newintent = new Intent();
                newintent.putExtra("data", backData);
                setResult(1, newintent);
                finish();
                break;
            }

            case 1130://刷新页面
                // Same refresh as the menu item but without the loading check.
                if (browserWebView != null) {
                    browserWebView.getWVCallBackContext().fireEvent("WV.Event.Page.Refresh");
                    browserWebView.reload();
                }
                break;

            case 1103:
                // The custom-button script is injected only for URLs that asked for it; cookies
                // are synced either way.
                if (browserWebView != null && hasCustomButton) {
                    browserWebView.loadUrl(TBBrowserConstants.Injectjs);
                }
                BrowserUtil.refreshCookies(this, browserWebView);
                break;

            case 1108://获取链接的图片
                // Stores both values. When both are empty nothing is fetched; otherwise the image
                // is loaded and only the final, non-intermediate drawable sets the bitmap and
                // rebuilds the menu.
                mlinkhref = ((Bundle) msg.obj).getString("linkhref");
                mlinkonclick = ((Bundle) msg.obj).getString("linkonclick");
                if (TextUtils.isEmpty(mlinkhref) && TextUtils.isEmpty(mlinkonclick)) {
                    return true;
                }

                try {
                    Phenix.instance().load(mlinkhref).succListener(new IPhenixListener<SuccPhenixEvent>() {
                        @Override
                        public boolean onHappen(SuccPhenixEvent event) {
                            if (event.getDrawable() != null && !event.isIntermediate()) {
                                bitmap = event.getDrawable().getBitmap();
                                if (bitmap != null) {
                                    //刷新ActionBar
                                    supportInvalidateOptionsMenu();
                                }
                            }
                            return true;
                        }
                    }).fetch();
                } catch (Exception e) {

                }
                break;
            case 1106://文件上传回调
                // Any other object type is ignored and the previous callback stays.
                if (msg.obj instanceof ValueCallback) {
                    mUploadMsg = (ValueCallback<Uri>) msg.obj;
                }
                break;

            case 1129://设置导航栏样式
                String params = (String) msg.obj;
                setNavBarStyle(params);
                break;

            // 动态设置标题
            case 1104: {
                // bd and hide are declared in the 1112 case; all cases share one switch scope, so
                // later cases assign them without declaring them again.
                bd = null;
                ActionBarMenuItem menuItem = new ActionBarMenuItem();
                String title;
                if (msg.obj instanceof Bundle) {
                    bd = (Bundle) msg.obj;
                    title = bd.getString("title");
                } else {
                    title = (String) msg.obj;
                }
                // A customtitle query parameter on the current URL beats the message title: with
                // "...?customtitle=Hi" the title is "Hi" whatever the page sent.
                if (browserWebView != null && browserWebView.getUrl() != null) {
                    Uri uri = Uri.parse(browserWebView.getUrl());
                    if (uri.isHierarchical()) {
                        String temptitle = uri.getQueryParameter("customtitle");
                        if (temptitle != null && !temptitle.isEmpty()) {
                            title = temptitle;
                        }
                    }
                }
                if (!readTitle && msg.arg1 != 111) {
                    title = " ";
                }

                // 设置标题文字
                if (!TextUtils.isEmpty(title)) {
                    menuItem.setTitle(title);
                    menuItemTitle = menuItem;
                    supportInvalidateOptionsMenu();
                } else if (bd != null && bd.containsKey("icon")) {
                    Boolean success = false;
                    // 设置标题Icon
                    String icon = bd.getString("icon");
                    String iconType = bd.getString("iconType");
                    // stretch is read only for icon titles; URL icons are fetched later when the
                    // menu is built.
                    if (!TextUtils.isEmpty(iconType) && !TextUtils.isEmpty(icon)) {
                        menuItem.stretch = bd.getBoolean("stretch");
                        if (iconType.equals("IconFont")) {
                            success = menuItem.setIconFontId(icon) >= 0;
                        } else if (iconType.equals("Native")) {
                            success = menuItem.setIconResId(icon) >= 0;
                        } else if (iconType.equals("Base64")) {
                            success = menuItem.setIconBitmap(icon, BrowserUtil.getActionBarHeight(this));
                        } else if (iconType.equals("URL")) {
                            menuItem.href = icon;
                            success = true;
                        }
                        if (success) {
                            menuItemTitle = menuItem;
                            supportInvalidateOptionsMenu();
                        }
                    }

                } else {
                    //设置标题清空
                    menuItem.setTitle(" ");
                    menuItemTitle = menuItem;
                }
            }
            break;

            // 自定义导航按钮
            case 1110: {
                // hideActionBarItem removes the right button. Otherwise text is used if present;
                // else a native icon (icon font or resource name) or a Base64 bitmap scaled to the
                // bar height. A failed parse keeps the previous button.
                bd = (Bundle) msg.obj;
                ActionBarMenuItem menuItem = new ActionBarMenuItem();
                hide = bd.getBoolean("hideActionBarItem", false);
                if (hide) {
                    menuItemRight = null;
                    supportInvalidateOptionsMenu();
                } else {
                    String resTitle = bd.getString("title");
                    if (!TextUtils.isEmpty(resTitle)) {
                        // 设置按钮文字
                        menuItem.setTitle(resTitle);
                        menuItemRight = menuItem;
                        supportInvalidateOptionsMenu();
                    } else {
                        boolean success = false;
                        String icon = bd.getString("icon");
                        if (bd.getBoolean("fromNative")) {
                            if (bd.getBoolean("iconFont")) {
                                success = menuItem.setIconFontId(icon) >= 0;
                            } else {
                                success = menuItem.setIconResId(icon) >= 0;
                            }
                        } else {
                            success = menuItem.setIconBitmap(icon, BrowserUtil.getActionBarHeight(this));
                        }
                        if (success) {
                            menuItemRight = menuItem;
                            supportInvalidateOptionsMenu();
                        }
                    }

                }
                break;
            }


            case 1127: {
                // Same rules as message 1110, applied to the second right button.
                bd = (Bundle) msg.obj;
                ActionBarMenuItem menuItem = new ActionBarMenuItem();
                hide = bd.getBoolean("hideActionBarItem", false);
                if (hide) {
                    menuItemSecondRight = null;
                    supportInvalidateOptionsMenu();
                } else {
                    String resTitle = bd.getString("title");
                    if (!TextUtils.isEmpty(resTitle)) {
                        // 设置按钮文字
                        menuItem.setTitle(resTitle);
                        menuItemSecondRight = menuItem;
                        supportInvalidateOptionsMenu();
                    } else {
                        boolean success = false;
                        String icon = bd.getString("icon");
                        if (bd.getBoolean("fromNative")) {
                            if (bd.getBoolean("iconFont")) {
                                success = menuItem.setIconFontId(icon) >= 0;
                            } else {
                                success = menuItem.setIconResId(icon) >= 0;
                            }
                        } else {
                            success = menuItem.setIconBitmap(icon, BrowserUtil.getActionBarHeight(this));
                        }
                        if (success) {
                            menuItemSecondRight = menuItem;
                            supportInvalidateOptionsMenu();
                        }
                    }

                }
                break;
            }

            case 1111: {
                // The list is emptied before parsing, so hiding, a missing list or bad JSON all
                // leave it empty. A JSON error leaves without rebuilding the menu, so the old
                // entries stay visible until the next rebuild.
                if (menuItemList == null) {
                    menuItemList = new ArrayList<ActionBarMenuItem>();
                } else {
                    menuItemList.clear();
                }
                bd = (Bundle) msg.obj;
                hide = bd.getBoolean("hideActionBarItem", false);
                if (!hide) {
                    String param = bd.getString("param");
                    JSONObject jsObj = null;
                    JSONArray jsArr = null;
                    try {
                        jsObj = new JSONObject(param);
                        jsArr = jsObj.optJSONArray("items");
                    } catch (JSONException e) {
                        TaoLog.e("BrowserActivity", "actionbar_menu_list parse param error, param: " + param);

                        break;
                    }
                    if (jsArr != null) {
                        // Entries without text are skipped, but index keeps the JSON position: for
                        // [{"text":""},{"text":"A"}] item A reports index 1. Icon parse results
                        // are ignored, so an entry can show text only.
                        for (int i = 0; i < jsArr.length(); i++) {
                            jsObj = jsArr.optJSONObject(i);
                            ActionBarMenuItem menuItem = new ActionBarMenuItem();
                            String title = jsObj.optString("text");
                            if (!TextUtils.isEmpty(title)) {
                                menuItem.title = title;
                                boolean fromNative = jsObj.optBoolean("fromNative", false);
                                boolean iconFont = jsObj.optBoolean("iconFont", false);
                                String icon = jsObj.optString("icon");
                                if (fromNative) {
                                    if (iconFont) {
                                        menuItem.setIconFontId(icon);
                                    } else {
                                        menuItem.setIconResId(icon);
                                    }
                                } else {
                                    menuItem.setIconBitmap(icon, BrowserUtil.getActionBarHeight(this));
                                }
                                menuItem.data = new Intent();
                                menuItem.data.putExtra("index", i);
                                menuItemList.add(menuItem);
                            }
                        }
                    }
                }
                supportInvalidateOptionsMenu();
                break;
            }

            case 1119://显示横屏
                // Only true opens the current URL in the landscape browser; false does nothing.
                boolean on = (Boolean) msg.obj;
                if (on) {
                    final Uri uri3 = Uri.parse(browserWebView.getUrl());
                    NavHelper.toLandscapeBrowser(this, uri3, false);
                }
                break;

            case 1120://动态隐藏顶部
                // "1" hides the bar and blocks auto-show; "2" hides it but leaves auto-show as it
                // was, so meta can bring it back; any other value shows it and re-enables
                // auto-show.
                String isHidden = (String) msg.obj;
                final ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    if ("1".equals(isHidden)) {
                        actionBar.hide();
                        mAutoShowNavbar = false;
                    } else if ("2".equals(isHidden)) {
                        actionBar.hide();
                    } else {
                        actionBar.show();
                        mAutoShowNavbar = true;
                    }
                }
                break;

            case 1121://开启hook 手机返回键的能力
                // Once set, back presses go through the page script until the activity is
                // destroyed.
                isHookNativeBack = true;
                break;
            case 1123://隐藏用户信息
                // Only hiding is supported here; the flag is cleared at the next page start.
                Bundle itemBd = (Bundle) msg.obj;
                hide = itemBd.getBoolean("hideActionBarUserHelperItem", false);
                if (hide) {
                    hideUserHelperItem = true;
                    supportInvalidateOptionsMenu();
                }
                break;
            case 1124:
                // Rebuilds the menu from the current fields and meta.
                supportInvalidateOptionsMenu();
                break;

            default:
                break;
        }
        return true;
    }


    /**
     * 返回处理器 用于处理browserWebView
     */
    public Handler getHandler() {
        return mHandler;
    }
}
