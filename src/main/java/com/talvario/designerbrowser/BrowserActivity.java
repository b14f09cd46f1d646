/*
 * Hosts a hybrid web page together with a pull-to-refresh layout, an optional overlay and an
 * optional action bar. onCreate reads the URL from the intent and finishes at once if the URL is
 * empty or BrowserUtil intercepts it. Otherwise initViews builds the page and doConfiguration
 * applies the intent extras and URL flags. The web view then reports title, page start, finish,
 * error, back and cookie events as messages that handleMessage receives through mHandler. When a
 * page finishes, and on each resume, the page meta is reloaded, and it decides pull-to-refresh,
 * share, the action bar mode and long-press saving. Back walks the web history unless that is
 * disallowed, and then finishes or logs out.
 */
package com.talvario.designerbrowser;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.util.WVUrlUtil;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvario.appinfo.AppConfig;
import com.talvario.base.components.BaseActivity;
import com.talvario.designerbrowser.event.TalvarioEventManager;
import com.talvario.designerbrowser.ext.BrowserScrollIntercept;
import com.talvario.designerbrowser.ext.BrowserUpperActivity;
import com.talvario.designerbrowser.interf.IBrowserContainerOverlay;
import com.talvario.designerbrowser.interf.IBrowserLogin;
import com.talvario.designerbrowser.jsbridge.DesignerWindvaneManager;
import com.talvario.designerbrowser.receiver.BrowserLoginObserver;
import com.talvario.designerbrowser.utils.BrowserUtil;
import com.talvario.designerbrowser.utils.TalvarioWVMetaManager;
import com.talvario.interfaces.IActionBar;
import com.talvario.log.DesignerLog;
import com.talvario.panel.builder.PanelBuilder;
import com.talvario.panel.report.DesignerReportContent;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.utils.ImmersiveStatusBarUtils;
import com.talvario.utils.MainThreadUtils;
import com.taobao.android.nav.Nav;
import com.taobao.tao.util.UrlFormator;
import com.taobao.windvane.extra.ut.UTCrashCaughtListner;
import com.uc.webview.export.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements Handler.Callback so messages from the web view's out-handler arrive in handleMessage
 * on the main thread. It also implements the login callback so that a logout can close the page.
 */
public class BrowserActivity extends BaseActivity implements Handler.Callback, IBrowserLogin.BrowserLoginCallback {
    private static final String TAG = "TalvarioBrowser";

    /**
     * Message codes shared with the web view through mHandler. MSG_TOCHECKNOSCREEN is also
     * dispatched locally by the blank-page check that onPause schedules.
     */
    private static final int MSG_TOCHECKNOSCREEN = 4104;
    private static final int MSG_BACK = 4101;
    private static final int MSG_WEB_VIEW_BACK = 4108;
    private static final int MSG_COOKIE = 4102;
    private IActionBar mActionBar = null;
    private ViewGroup mActionBarContainer = null;
    private SmartRefreshLayout mSmartRefreshLayout = null;
    private TalvarioBrowserHybridWebView mWebView = null;
    private BrowserScrollIntercept mScrollIntercept = null;
    private IBrowserContainerOverlay mContainerOverlay;
    /**
     * URL from the launching intent or the latest one. onNewIntent replaces it even when that
     * intent opens another window.
     */
    private String mOriginalUrl;
    /**
     * URL reported by the last MESSAGE_PAGE_FINISH. It stays null until a page finishes, so before
     * then the meta pass in onResume skips the action bar setup.
     */
    private String mYyzUrl;

    /**
     * When set, leaving the page logs out instead of finishing, and onLogout then does the
     * finishing.
     */
    private boolean mLogoutOnFinish = false;
    /**
     * Cleared for the rest of this activity once a current URL carries disallowback=true. From
     * then on, back leaves the page instead of walking the web history.
     */
    private boolean mAllowHistoryBack = true;
    private boolean mSaveFormatData = true;

    /**
     * Pull-to-refresh as the page meta asks for it. It is ignored while the action bar is
     * transparent.
     */
    private boolean mHasRefresh = true;
    private boolean mHasShare = false;
    /**
     * True from a pull-triggered reload until the page finishes or fails. While it is true, the
     * scroll intercept does not re-enable refresh.
     */
    private boolean mIsRefreshing = false;
    Handler mHandler;

    private IActionBar.Settings mActionBarSettings = new IActionBar.Settings();
    private String mPageTitle = null;
    private boolean mActionbarTransparent = false;
    private boolean mActionbarEventTransfer = false;
    private boolean mActionbarClientClick = false;
    /**
     * Set false by MESSAGE_HIDE_ACTIONBAR "1" so that configureActionbar stops showing the bar
     * again; "0" sets it back to true.
     */
    private boolean mShowActionBar = true;
    /**
     * Kept so onResume can cancel the pending blank-page check.
     */
    private Runnable mCheckNoScreenRunnable = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.mLogoutOnFinish = intent.getBooleanExtra("logout_on_finish", false);
        this.mOriginalUrl = BrowserUtil.handleUrl(intent);
        // An empty URL, or one that BrowserUtil handles itself, ends the activity. Otherwise the
        // login callback is registered here and unregistered in onDestroy.
        if (!TextUtils.isEmpty(this.mOriginalUrl) && !BrowserUtil.handleIntercept(intent, this, this.mOriginalUrl)) {
            TalvarioBrowser.getInstance().getBrowserLogin().registerBrowserLoginCallback(this);
            if (!TalvarioBrowser.getInstance().getBrowserFeature().skipBrowserUt(this.mOriginalUrl)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("url", mOriginalUrl);
                TalvarioBrowser.getInstance().getBrowserFeature().trackBrowserPage(this, params);
            }

            // The layout must be set before initViews looks up views, and doConfiguration needs
            // the mWebView that initViews assigns.
            this.setContentView(R.layout.layout_talvario_browser);
            this.initViews();
            this.doConfiguration(intent);
        } else {
            this.finish();
        }
    }

    private void initViews() {
        this.mSmartRefreshLayout = this.findViewById(R.id.refresh_layout);
        // Refresh stays off until the page meta or the scroll intercept turns it on.
        this.mSmartRefreshLayout.setEnableRefresh(false);
        this.mSmartRefreshLayout.setEnableLoadMore(false);
        this.mSmartRefreshLayout.setOnRefreshListener((v) -> {
            if (this.mWebView != null) {
                this.mWebView.reload();
                this.mIsRefreshing = true;
            }

        });
        this.mWebView = this.findViewById(R.id.talvario_webview);
        // The handler must exist before setOutHandler so that web view messages reach
        // handleMessage.
        this.mHandler = new Handler(this);
        this.mWebView.setOutHandler(this.mHandler);
        // The toggle is posted to the UI thread. Trace: with true, refresh is allowed unless a
        // reload is in progress; with false, setEnableRefresh receives false.
        this.mScrollIntercept = new BrowserScrollIntercept((hasCatchEvent) -> this.runOnUiThread(() -> {
            if (hasCatchEvent) {
                this.mSmartRefreshLayout.setEnableRefresh(!this.mIsRefreshing);
            } else {
                this.mSmartRefreshLayout.setEnableRefresh(hasCatchEvent);
            }

        }), this.mWebView);
        this.mWebView.addJavascriptInterface(this.mScrollIntercept, "scrollableWebViewJSInterface");
        // The first load starts before doConfiguration reads SAVE_FORMAT_DATA, so it runs with the
        // default true; the extra's value is applied afterwards.
        this.mWebView.loadUrl(this.mOriginalUrl);
        this.mWebView.setSafeFormatData(this.mSaveFormatData);
        if (TalvarioBrowser.getInstance().getBrowserUI().getUIModel(this, this.mWebView) != null) {
            this.mWebView.setUIModel(TalvarioBrowser.getInstance().getBrowserUI().getUIModel(this, this.mWebView));
        }

        BrowserUtil.refreshCookies(this, this.mWebView);
        BrowserLoginObserver.register(this, this.mWebView);
        // Tags the intent with an activity name built from the URL. The tag is renewed on each new
        // intent and each page finish.
        this.getIntent().putExtra("ActivityName", "BrowserActivity" + ':' + WVUrlUtil.k(this.mOriginalUrl));
        this.initOverlay(this.findViewById(R.id.fl_root));
        this.initActionBar();
    }

    private void initOverlay(ViewGroup parent) {
        this.mContainerOverlay = TalvarioBrowser.getInstance().getBrowserFactory().obtainContainerOverlay();
        if (this.mContainerOverlay != null) {
            View overlayView = this.mContainerOverlay.getOverlayView(parent);
            // A View can have only one parent, and addView throws if it already has one, so a
            // reused overlay view is detached first.
            if (overlayView.getParent() instanceof ViewGroup) {
                ((ViewGroup) overlayView.getParent()).removeView(overlayView);
            }

            parent.addView(overlayView);
            // The overlay is created after loadUrl, so it is told about the first page here.
            this.onPageStarted(this.mOriginalUrl);
        }

    }

    private void initActionBar() {
        this.mActionBarContainer = this.findViewById(R.id.actionbar_container);
        this.mActionBar = TalvarioBrowser.getInstance().getBrowserFeature().getActionBar(this);
        // Only an action bar that is itself a View can be shown. Otherwise the container is hidden
        // and the page gets no top margin.
        if (this.mActionBar != null && this.mActionBar instanceof View) {
            this.mActionBarContainer.setVisibility(View.VISIBLE);
            this.mActionBarContainer.addView((View) this.mActionBar);
            this.mActionBarSettings.setTitle(this.mPageTitle);
            this.mActionBar.setActionBarSettings(this.mActionBarSettings);
            // The margin pushes the refresh layout, and the web view inside it, below the bar.
            this.setWebViewMargin(TalvarioBrowser.getInstance().getBrowserFeature().getActionBarHeight());
        } else {
            this.mActionBarContainer.setVisibility(View.GONE);
            this.setWebViewMargin(0);
        }

    }

    private void onPageStarted(String url) {
        if (this.mContainerOverlay != null) {
            this.mContainerOverlay.onPageStarted(url);
        }

    }

    private void onWebViewBack(String url) {
        if (this.mContainerOverlay != null) {
            this.mContainerOverlay.onWebViewBack(url);
        }

    }

    private void doConfiguration(@NonNull Intent intent) {
        // getExtras can return null; the exception that follows is caught, and both flags keep
        // their default of true.
        try {
            Bundle bundle = intent.getExtras();
            this.mSaveFormatData = bundle.getBoolean("SAVE_FORMAT_DATA", true);
            this.mAllowHistoryBack = bundle.getBoolean("alloweWebViewHistoryBack", true);
            this.mWebView.setSafeFormatData(this.mSaveFormatData);
        } catch (Exception e) {
            DesignerLog.error("BrowserActivity", "fail to get intent extras");
        }

        if (BrowserUtil.checkSysWebViewStatus(Uri.parse(this.mOriginalUrl))) {
            WVUCWebView.setUseSystemWebView(true);
        }
        // With the U4 core the window pans for the soft keyboard; with any other core it resizes.
        if (WebView.getCoreType() == WebView.CORE_TYPE_U4) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        else{
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // These three URL flags drive configureActionbar and hasSameActionBarMode; transparent
        // mode also keeps pull-to-refresh off.
        this.mActionbarTransparent = BrowserUtil.isAppBarOverlay(this.mOriginalUrl);
        this.mActionbarEventTransfer = BrowserUtil.isNavBarEventTransfer(this.mOriginalUrl);
        this.mActionbarClientClick = BrowserUtil.isClientInfoClick(this.mOriginalUrl);
        DesignerWindvaneManager.initJsApi(this);
        TalvarioEventManager.registerEvent();
        // This first pass runs before the page meta is loaded, and getMetaInfo repeats it once the
        // meta is ready.
        this.configureActionbar(this.mOriginalUrl);
    }

    /**
     * Loads the page meta, then reapplies refresh, share, action bar and long-press settings.
     * refreshPeriod is "page_finish" from handleMessage or "onResume" from onResume.
     * configureShare must run before configureActionbar, which reads mHasShare.
     */
    private void getMetaInfo(String url, String refreshPeriod) {
        if (this.mWebView != null) {
            TalvarioWVMetaManager.getInstance().initMetaInfo(this.mWebView, () -> {
                this.configureRefresh(refreshPeriod);
                this.configureShare();
                this.configureActionbar(url);
                this.configureLongPressSaveImage();
                this.supportInvalidateOptionsMenu();
            });
        }

    }

    private void configureLongPressSaveImage() {
        String stopSaveImageStr = TalvarioWVMetaManager.getInstance().getMetaValue("WV.Meta.StopSaveImage");
        // Only a true value removes the long-press listener, and nothing here puts it back for
        // later pages.
        boolean hasStopSaveImage = Boolean.parseBoolean(stopSaveImageStr);
        if (hasStopSaveImage && this.mWebView != null) {
            this.mWebView.setOnLongClickListener(null);
        }

    }

    private void configureRefresh(String refreshPeriod) {
        // The default handed to getMetaValue for DisableRefresh is false for "page_finish" and
        // true for any other period, such as "onResume".
        boolean defaultValue = !"page_finish".equalsIgnoreCase(refreshPeriod);
        this.mHasRefresh = !TalvarioWVMetaManager.getInstance().getMetaValue("Talvario.Meta.DisableRefresh", defaultValue);
        // Refresh needs both the meta's consent and a bar that is not transparent. The scroll
        // intercept's touch callback is registered or removed together with the refresh switch.
        if (this.mHasRefresh && !this.mActionbarTransparent) {
            this.mScrollIntercept.registerWebElementsTouchCallback();
            this.mSmartRefreshLayout.setEnableRefresh(true);
        } else {
            this.mScrollIntercept.unregisterWebElementsTouchCallback();
            this.mSmartRefreshLayout.setEnableRefresh(false);
        }

    }

    private void configureShare() {
        this.mHasShare = this.hasShare();
    }

    private void configureActionbar(String url) {
        if (!TextUtils.isEmpty(url)) {
            String hideToolBar = TalvarioWVMetaManager.getInstance().getMetaValue("Talvario.Meta.Nav.HideNavBar");
            // The bar hides when the meta reads HideStatusBar in any case, or exactly "true", or
            // when the URL asks for it.
            boolean isHideStatusBar = "HideStatusBar".equalsIgnoreCase(hideToolBar) || "true".equals(hideToolBar);
            boolean isHideNavBarByUrl = BrowserUtil.checkNavBarHidden(Uri.parse(url));
            // The back arrow calls onBackPressed. The action button opens sharing, which does
            // nothing while mHasShare is false.
            if (this.mActionBar != null) {
                this.mActionBarSettings.setSupportNavBack(true);
                this.mActionBarSettings.setNavBackListener(new IActionBar.ActionBarNavListener() {
                    public void onNavBack() {
                        BrowserActivity.this.onBackPressed();
                    }

                    public void onActionClicked() {
                        BrowserActivity.this.showShareModule();
                    }
                });
                Map<String, String> map = new HashMap<>();
                map.put("hasShare", String.valueOf(this.mHasShare));
                // The feature decides on the right-hand action from share availability and the
                // URL's hide flag, both passed as strings.
                map.put("hideActionArea", String.valueOf(BrowserUtil.checkActionAreaHide(Uri.parse(url))));
                boolean showRightAction = TalvarioBrowser.getInstance().getBrowserFeature().shouldShowActionArea(map);
                this.mActionBarSettings.setShowAction(showRightAction);
                this.mActionBarSettings.setActionSupportNav(this.mActionbarClientClick);
                this.mActionBar.setActionBarSettings(this.mActionBarSettings);
            }

            if (isHideStatusBar || isHideNavBarByUrl) {
                this.toggleActionbar(false);
            } else if (this.mShowActionBar) {
                this.toggleActionbar(true);
                // Transparent mode lays the page under the status bar and the action bar. The
                // margin is zero, the bar grows by the status bar height, and the share action and
                // pull-to-refresh are off.
                if (this.mActionbarTransparent) {
                    ImmersiveStatusBarUtils.setTransparentStatusBar(this);
                    ImmersiveStatusBarUtils.setLightStatusBar(this.getWindow(), false);
                    this.setWebViewMargin(0);
                    this.setActionBarHeight(ImmersiveStatusBarUtils.getStatusBarHeight(this) + TalvarioBrowser.getInstance().getBrowserFeature().getActionBarHeight());
                    this.mActionBarSettings.setShowAction(false);
                    this.mHasRefresh = false;
                    this.mScrollIntercept.unregisterWebElementsTouchCallback();
                    this.mSmartRefreshLayout.setEnableRefresh(false);
                    if (this.mScrollIntercept != null) {
                        this.mScrollIntercept.unregisterWebElementsTouchCallback();
                    }
                } else {
                    ImmersiveStatusBarUtils.setStatusBarColor(this.getWindow(), Color.WHITE);
                    ImmersiveStatusBarUtils.setLightStatusBar(this.getWindow(), true);
                    // toggleActionbar has already set this margin; here it is set again, and the
                    // bar height is fixed to the same value.
                    this.setWebViewMargin(TalvarioBrowser.getInstance().getBrowserFeature().getActionBarHeight());
                    this.setActionBarHeight(TalvarioBrowser.getInstance().getBrowserFeature().getActionBarHeight());
                }

                // Settings changed above, including setShowAction(false), reach the bar only
                // through this call.
                if (this.mActionBar != null) {
                    this.mActionBarSettings.setIsTransparent(this.mActionbarTransparent);
                    this.mActionBarSettings.setIsEventTransfer(this.mActionbarEventTransfer);
                    this.mActionBar.setActionBarSettings(this.mActionBarSettings);
                }
            }
        }

    }

    /**
     * Reads shareDisable from the page that is loaded now, not from the launching URL.
     */
    private String getShareParam() {
        if (this.mWebView != null) {
            String url = this.mWebView.getUrl();
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                return uri.getQueryParameter("shareDisable");
            }
        }

        return null;
    }

    private boolean hasShare() {
        boolean hasShare;

        String showShareFromUrl = getShareParam();
        // A URL value wins over the meta. Trace: shareDisable=false (any case) allows sharing,
        // while shareDisable=0 or true blocks it. Without the parameter, sharing is on unless the
        // Share.Disabled meta, with the feature's default, is true.
        if (!TextUtils.isEmpty(showShareFromUrl)) {
            hasShare = "false".equalsIgnoreCase(showShareFromUrl);
        } else {
            hasShare = !TalvarioWVMetaManager.getInstance().getMetaValue("Talvario.Meta.Share.Disabled", TalvarioBrowser.getInstance().getBrowserFeature().defaultDisableShare());
        }
        return hasShare;
    }

    private void showShareModule() {
        if (!this.mHasShare) {
            return;
        }

        String shareTitle = TalvarioWVMetaManager.getInstance().getMetaValue("Talvario.Meta.Share.Title");
        String shareImgUrl = TalvarioWVMetaManager.getInstance().getMetaValue("Talvario.Meta.Share.Image");
        String shareUrl = TalvarioWVMetaManager.getInstance().getMetaValue("Talvario.Meta.Share.Url");
        String shareDesc = TalvarioWVMetaManager.getInstance().getMetaValue("Talvario.Meta.Share.Text");
        // Each missing meta value falls back in turn. Title and text use the page title, then the
        // web view's title. The image uses the feature's default, and the URL uses the web view's
        // URL. Any of them can stay null.
        if (TextUtils.isEmpty(shareTitle)) {
            if (!TextUtils.isEmpty(this.mPageTitle)) {
                shareTitle = this.mPageTitle;
            } else if (this.mWebView != null) {
                shareTitle = this.mWebView.getTitle();
            }
        }
        if (TextUtils.isEmpty(shareImgUrl)) {
            shareImgUrl = TalvarioBrowser.getInstance().getBrowserFeature().defaultShareImageUrl();

        }
        if (TextUtils.isEmpty(shareDesc)) {
            if (!TextUtils.isEmpty(this.mPageTitle)) {
                shareDesc = this.mPageTitle;
            } else if (this.mWebView != null) {
                shareDesc = this.mWebView.getTitle();
            }
        }
        if (TextUtils.isEmpty(shareUrl)) {
            if (this.mWebView != null) {
                shareUrl = this.mWebView.getUrl();
            }
        }
        // The report entry uses the same URL as the share.
        PanelBuilder shareBuilder = new PanelBuilder("biz_h5");
        shareBuilder.setReportContent(new DesignerReportContent(shareUrl));
        DesignerShareContent shareContent = new DesignerShareContent(shareTitle,
                shareDesc, shareUrl, shareImgUrl);
        shareBuilder.setShareContent(shareContent);

        TalvarioBrowser.getInstance().getBrowserFeature().showPanel(BrowserActivity.this,  shareBuilder);
    }

    private void setWebViewMargin(int margin) {
        // Casts to FrameLayout params, so the refresh layout must sit in a FrameLayout; only the
        // top margin changes.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)this.mSmartRefreshLayout.getLayoutParams();
        params.setMargins(0, margin, 0, 0);
        this.mSmartRefreshLayout.setLayoutParams(params);
    }

    private void setActionBarHeight(int height) {
        // The action bar container must likewise sit in a FrameLayout; only its height changes.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)this.mActionBarContainer.getLayoutParams();
        params.height = height;
        this.mActionBarContainer.setLayoutParams(params);
    }

    private void toggleActionbar(boolean show) {
        if (this.mActionBarContainer != null) {
            if (show) {
                this.mActionBarContainer.setVisibility(View.VISIBLE);
                this.setWebViewMargin(TalvarioBrowser.getInstance().getBrowserFeature().getActionBarHeight());
            } else {
                this.mActionBarContainer.setVisibility(View.GONE);
                this.setWebViewMargin(0);
            }
        }

        // Runs whether or not the container exists and needs mWebView, so it may only be reached
        // after initViews.
        this.enableLoading(true);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach the web view before the base activity sees them.
        this.mWebView.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void onNewIntent(Intent intent) {
        // mOriginalUrl is replaced before the mode check, even when the URL is then handed to
        // another window.
        this.mOriginalUrl = BrowserUtil.handleUrl(intent);
        if (TextUtils.isEmpty(this.mOriginalUrl)) {
            return;
        }

        // The bar mode, transparent or not, is set up only once in this activity. A URL of the
        // other mode opens in a BrowserUpperActivity window instead.
        if (!this.hasSameActionBarMode(this.mOriginalUrl)) {
            Intent it = new Intent();
            it.setData(Uri.parse(this.mOriginalUrl));
            it.setClass(BrowserActivity.this, BrowserUpperActivity.class);
            it.addCategory("com.taobao.intent.category.MORE_WINDOW");
            startActivity(it);
        } else {
            // Same mode: the title is cleared, the URL loads in this web view, and any blank-page
            // check still queued is dropped.
            this.mActionbarClientClick = BrowserUtil.isClientInfoClick(this.mOriginalUrl);
            this.resetActionBar();
            this.mWebView.loadUrl(UrlFormator.formatUrl(this.mOriginalUrl));
            if (this.mHandler != null) {
                if (this.mHandler.hasMessages(MSG_TOCHECKNOSCREEN)) {
                    this.mHandler.removeMessages(MSG_TOCHECKNOSCREEN);
                }
            }
            // When the activity is already finishing, the URL goes on through Nav with the hybrid
            // UI category.
            if (isFinishing()) {
                Nav nav = Nav.f(BrowserActivity.this);
                nav.B("com.taobao.intent.category.HYBRID_UI");
                nav.A(this.mOriginalUrl);
            }
            this.getIntent().putExtra("ActivityName", "BrowserActivity" + ':' + WVUrlUtil.k(this.mOriginalUrl));
        }
        super.onNewIntent(intent);
    }

    private boolean hasSameActionBarMode(String newUrl) {
        boolean hasOverlay = BrowserUtil.isAppBarOverlay(newUrl);
        return this.mActionbarTransparent == hasOverlay;
    }

    protected void onPause() {
        if (this.mWebView != null) {
            this.mWebView.pause();
            if (this.mHandler == null) {
                return;
            }
            // After a delay, check whether the page body rendered nothing visible
            this.mCheckNoScreenRunnable = () -> {
                try {
                    // The script runs in the page, and its result comes back JSON-encoded, hence
                    // the comparison with a quoted "1".
                    this.mWebView.evaluateJavascript("(function(d){var l,i,n;if(d.body)for(l=d.body.childNodes,i=0;i<l.length;i++)if(n=l[i],n.nodeType==1){if('IFRAME'==n.tagName){if('none'!=n.style.display)return'0'}else if('SCRIPT'!=n.tagName&&'STYLE'!=n.tagName)return'0'}else if(n.nodeType==3&&n.nodeValue.trim().length>0)return '0';return '1';})(document)", new ValueCallback<String>() {
                        public void onReceiveValue(String value) {
                            if (BrowserActivity.this.mHandler != null) {
                                if (BrowserActivity.this.mHandler.hasMessages(MSG_TOCHECKNOSCREEN)) {
                                    // Any check message still queued is dropped, so only this
                                    // result is delivered.
                                    BrowserActivity.this.mHandler.removeMessages(MSG_TOCHECKNOSCREEN);
                                }

                                if ("\"1\"".equalsIgnoreCase(value)) {
                                    Message msg = Message.obtain();
                                    msg.what = MSG_TOCHECKNOSCREEN;
                                    // dispatchMessage hands the message to handleMessage at once
                                    // on this thread instead of queueing it.
                                    BrowserActivity.this.mHandler.dispatchMessage(msg);
                                }

                            }
                        }
                    });
                } catch (Exception e) {
                }

            };
            // Fires 3000 ms after the pause unless onResume removes it first.
            this.mHandler.postDelayed(this.mCheckNoScreenRunnable, 3000L);
        }

        try {
            // The crash listener's status becomes "1" after pause and destroy, and "2" after
            // resume.
            UTCrashCaughtListner.wv_currentStatus = "1";
        } catch (Throwable e) {
        }

        super.onPause();
    }

    protected void onDestroy() {
        TalvarioBrowserContants.tempBrowserTitle = null;
        // mHandler is cleared before the web view goes, so a late script result finds it null and
        // dispatches nothing.
        this.mHandler = null;
        BrowserUtil.destroyWebView(this.mWebView);
        this.mWebView = null;
        TalvarioBrowser.getInstance().getBrowserLogin().unregisterBrowserLoginCallback(this);
        super.onDestroy();

        try {
            UTCrashCaughtListner.wv_currentStatus = "1";
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    protected void onResume() {
        super.onResume();
        // Cancels both the queued check message and the delayed script, so the check only runs on
        // a page left paused for 3 s.
        if (this.mHandler != null) {
            if (this.mHandler.hasMessages(MSG_TOCHECKNOSCREEN)) {
                this.mHandler.removeMessages(MSG_TOCHECKNOSCREEN);
            }
            this.mHandler.removeCallbacks(this.mCheckNoScreenRunnable);
        }

        if (this.mWebView != null) {
            this.mWebView.resume();
            this.mWebView.setVisibility(View.VISIBLE);
        }
        // mYyzUrl is null before the first page finishes, and in that case configureActionbar
        // inside the meta callback skips its work.
        this.getMetaInfo(this.mYyzUrl, "onResume");

        UTCrashCaughtListner.wv_currentStatus = "2";
        BrowserUtil.refreshCookies(this, this.mWebView);
    }

    @Override
    protected void prepareStatusBar() {
        ImmersiveStatusBarUtils.setStatusBarColor(this.getWindow(), Color.WHITE);
        ImmersiveStatusBarUtils.setLightStatusBar(this.getWindow(), true);
    }

    public void onBackPressed() {
        // onSupportNavigateUp returns false only when there is no web view; then the default back
        // applies.
        if (!this.onSupportNavigateUp()) {
            super.onBackPressed();
        }

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys are swallowed while the activity is finishing.
        if (this.isFinishing()) {
            return true;
        } else {
            // In debug builds, holding volume down (repeat count above 0) opens the nav map's
            // "debug" entry, and holding volume up opens its "scan" entry. A single press falls
            // through to the default handling.
            if (event.getRepeatCount() > 0 && keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && AppConfig.isDebug) {
                try {
                    if (TalvarioBrowser.getInstance().getBrowserFeature().getNavMap() != null) {
                        Nav.f(this).A(TalvarioBrowser.getInstance().getBrowserFeature().getNavMap().get("debug"));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                return true;
            } else if (event.getRepeatCount() > 0 && keyCode == KeyEvent.KEYCODE_VOLUME_UP && AppConfig.isDebug) {
                try {
                    if (TalvarioBrowser.getInstance().getBrowserFeature().getNavMap() != null) {
                        Nav.f(this).A(TalvarioBrowser.getInstance().getBrowserFeature().getNavMap().get("scan"));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
    }

    public boolean onSupportNavigateUp() {
        if (this.mWebView == null) {
            return false;
        } else {
            String currentUrl = this.mWebView.getUrl();
            if (!TextUtils.isEmpty(currentUrl)) {
                try {
                    Uri currentUri = Uri.parse(currentUrl);
                    if (currentUri != null) {
                        // disallowback=true in the current URL clears mAllowHistoryBack for the
                        // rest of this activity, even after navigating away.
                        String param = currentUri.getQueryParameter("disallowback");
                        if ("true".equals(param)) {
                            this.mAllowHistoryBack = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // With history back off, leaving logs out or finishes without consulting the web
            // history.
            if (!this.mAllowHistoryBack) {
                if (this.mLogoutOnFinish) {
                    TalvarioBrowser.getInstance().getBrowserLogin().logout();
                } else {
                    this.finish();
                }

                return true;
            } else {
                // After going back, the client-click flag is recomputed from the new URL, and the
                // title stays cleared until the next GET_TITLE.
                if (this.mWebView.canGoBack()) {
                    this.mWebView.back();
                    this.mActionbarClientClick = BrowserUtil.isClientInfoClick(this.mWebView.getUrl());
                    this.resetActionBar();
                } else if (this.mLogoutOnFinish) {
                    // The logout path does not finish here; onLogout finishes 300 ms later once
                    // the login module reports the logout.
                    TalvarioBrowser.getInstance().getBrowserLogin().logout();
                } else {
                    this.finish();
                }

                return true;
            }
        }
    }

    public void onLowMemory() {
        if (this.mWebView != null) {
            this.mWebView.onLowMemory();
        }

    }

    public void onLogout() {
        // Only pages opened with logout_on_finish close on logout.
        if (this.mLogoutOnFinish) {
            MainThreadUtils.postDelayed(this::finish, 300L);
        }

    }

    public TalvarioBrowserHybridWebView getBrowserWebView() {
        return this.mWebView;
    }

    /**
     * Shows the page's load progress again (the web view's loading view), e.g. when the page
     * comes back to the front.
     */
    public void enableH5Progress() {
        enableLoading(true);
    }

    public void enableLoading(boolean enable) {
        // Needs mWebView, which initViews sets and onDestroy clears.
        this.mWebView.enableLoading(enable);
    }

    /**
     * Handles the web view's messages and the blank-page check dispatched here. It always returns
     * false, so Handler then runs its own handleMessage as well.
     */
    public boolean handleMessage(Message msg) {
        switch(msg.what) {
            case TalvarioBrowserContants.GET_TITLE:
                String title = (String)msg.obj;
                if (this.mWebView != null && this.mWebView.getUrl() != null) {
                    Uri uri = Uri.parse(this.mWebView.getUrl());
                    // getQueryParameter throws on opaque URIs, so customtitle is read only from
                    // hierarchical ones. When non-empty, it replaces the page's title.
                    if (uri.isHierarchical()) {
                        String customTitle = uri.getQueryParameter("customtitle");
                        if (!TextUtils.isEmpty(customTitle)) {
                            title = customTitle;
                        }
                    }
                }

                if (!TextUtils.isEmpty(title)) {
                    this.mPageTitle = title;
                    if (this.mActionBar != null) {
                        this.mActionBarSettings.setTitle(title);
                        this.mActionBar.setActionBarSettings(this.mActionBarSettings);
                    }
                } else {
                    // An empty title clears mPageTitle but leaves the bar showing its previous
                    // title.
                    this.mPageTitle = null;
                }
                break;
            case TalvarioBrowserContants.MESSAGE_HIDE_ACTIONBAR:
                String action = (String)msg.obj;
                // "0" shows the bar and remembers it, and "1" hides it and remembers it. "2" hides
                // it only until configureActionbar shows the bar again.
                if ("0".equals(action)) {
                    this.toggleActionbar(true);
                    this.mShowActionBar = true;
                } else if ("1".equals(action)) {
                    this.toggleActionbar(false);
                    this.mShowActionBar = false;
                } else if ("2".equals(action)) {
                    this.toggleActionbar(false);
                }
                break;
            case TalvarioBrowserContants.MESSAGE_PAGE_START:
                try {
                    this.onPageStarted((String)msg.obj);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // The previous page's meta is dropped as a new page starts.
                TalvarioWVMetaManager.getInstance().clear();
                break;
            case TalvarioBrowserContants.MESSAGE_PAGE_FINISH:
                this.mYyzUrl = (String)msg.obj;
                this.mSmartRefreshLayout.finishRefresh();
                this.mIsRefreshing = false;
                // The meta is reloaded with "page_finish". The switch below uses mHasRefresh as it
                // stands when this message is handled.
                this.getMetaInfo(this.mYyzUrl, "page_finish");
                if (!this.mHasRefresh || this.mActionbarTransparent) {
                    this.mScrollIntercept.unregisterWebElementsTouchCallback();
                    this.mSmartRefreshLayout.setEnableRefresh(false);
                } else {
                    this.mScrollIntercept.registerWebElementsTouchCallback();
                    this.mSmartRefreshLayout.setEnableRefresh(true);
                }

                this.getIntent().putExtra("ActivityName", "BrowserActivity" + ':' + WVUrlUtil.k(this.mYyzUrl));
                break;
            case TalvarioBrowserContants.MESSAGE_PAGE_ERROR:
                this.mSmartRefreshLayout.finishRefresh();
                this.mIsRefreshing = false;
                break;
            case MSG_BACK:
                this.finish();
                // Finishes with a slide-right transition unless the feature turns transitions off.
                if (!TalvarioBrowser.getInstance().getBrowserFeature().disableNavTransition()) {
                    this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
                break;
            case MSG_COOKIE:
                BrowserUtil.refreshCookies(this, this.mWebView);
                break;
            case MSG_WEB_VIEW_BACK:
                this.onWebViewBack((String)msg.obj);
                break;
            default:
                break;
        }

        return false;
    }

    public void resetActionBar() {
        // The title is cleared until the next GET_TITLE, while the back listener and the share
        // action stay as they were.
        this.mPageTitle = null;
        if (this.mActionBar != null) {
            this.mActionBarSettings.setTitle("");
            this.mActionBarSettings.setActionSupportNav(this.mActionbarClientClick);
            this.mActionBar.setActionBarSettings(this.mActionBarSettings);
        }

    }
}
