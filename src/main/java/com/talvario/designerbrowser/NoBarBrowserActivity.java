/*
 * Hosts one hybrid web page in an activity with an optional action bar. onCreate resolves the
 * start URL from the intent, runs it through getUrlReferer, and picks an overlay or normal action
 * bar from the URL before the window is built. It then loads the URL in a
 * TalvarioBrowserHybridWebView that reports events back through mHandler. handleMessage turns page
 * start, finish, error, progress, title and navbar messages into progress-bar, title, action-bar
 * and meta updates. Page meta read through TalvarioWVMetaManager decides whether the menu offers
 * share and refresh, which showShareModule turns into a panel, while onPause schedules a delayed
 * blank-page check that onResume cancels.
 */
package com.talvario.designerbrowser;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.taobao.windvane.config.WVCommonConfig;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.util.WVUrlUtil;
import android.taobao.windvane.webview.WVSchemeInterceptService;
import android.taobao.windvane.webview.WVSchemeIntercepterInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.talvario.base.components.BaseActivity;
import com.talvario.designerbrowser.event.TalvarioEventManager;
import com.talvario.designerbrowser.ext.BrowserUpperActivity;
import com.talvario.designerbrowser.jsbridge.DesignerWindvaneManager;
import com.talvario.designerbrowser.receiver.BrowserLoginObserver;
import com.talvario.designerbrowser.utils.AdapterUtils;
import com.talvario.designerbrowser.utils.BrowserUtil;
import com.talvario.designerbrowser.utils.NavHelper;
import com.talvario.designerbrowser.utils.TalvarioWVMetaManager;
import com.talvario.designerbrowser.utils.UrlFormator;
import com.talvario.panel.builder.PanelBuilder;
import com.talvario.panel.custom.impl.BrowserRefreshOperation;
import com.talvario.panel.report.DesignerReportContent;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.utils.ImmersiveStatusBarUtils;
import com.taobao.android.nav.Nav;
import com.taobao.uikit.extend.component.TBProgressBar;
import com.taobao.windvane.extra.ut.UTCrashCaughtListner;
import com.uc.webview.export.WebView;

public class NoBarBrowserActivity extends BaseActivity implements Handler.Callback {
    /**
     * Created in onCreate and set to null in onDestroy, so later callbacks check it for null.
     */
    public TalvarioBrowserHybridWebView browserWebView;
    /**
     * Makes initDefaultActionBar style the bar at most once per activity.
     */
    public boolean mActionbarInited;
    /**
     * Read from the SAVE_FORMAT_DATA extra (default true) and handed to the web view after the
     * first load.
     */
    public boolean saveFormatData = true;
    /**
     * Receives the web view's messages; created after super.onCreate and set to null in onDestroy
     * so that late JavaScript callbacks stop dispatching.
     */
    public Handler mHandler;
    /**
     * Holds the most recent blank-page check posted by onPause, so onResume can remove it before
     * it runs.
     */
    private Runnable mCheckNoScreenRunnable;
    /**
     * URL from the last page-finish message; onResume uses it to re-read meta. It is null until a
     * page finishes.
     */
    public String mYyzUrl;
    /**
     * Exists only when the action bar is not an overlay (chooseAppBarMode calls enableH5Progress),
     * so every use checks it for null.
     */
    public TBProgressBar progressbar;
    /**
     * Cleared when the page asks for "1" and set again on "0"; configureActionbar re-shows the bar
     * only while this is true.
     */
    public boolean mAutoShowNavbar = true;
    /**
     * Ensures the manufacturer-specific menu refresh in onWindowFocusChanged happens only once.
     */
    public boolean invalidateOnce = false;
    /**
     * Fixed from the start URL's wx_navbar_transparent parameter because window features cannot
     * change later; onNewIntent opens another activity when a URL needs the other mode.
     */
    public boolean isActionbarTransparent;
    /**
     * Title from the last GET_TITLE message. It is shown by onCreateOptionsMenu, used as fallback
     * share text, and cleared when a new URL loads.
     */
    public CharSequence pageTitle = null;
    /**
     * Starts from the intent extra (default true). Afterwards onSupportNavigateUp can only set it
     * to false, so once disabled it stays disabled.
     */
    public boolean alloweWebViewHistoryBack = true;
    /**
     * Set from the share blacklist check in getMetaInfo and reset on every page start.
     */
    public boolean hideShareItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        String url = intent.getDataString();
        // Unlike onNewIntent, the intent data string is tried before the myBrowserUrl extra.
        if (TextUtils.isEmpty(url)) {
            try {
                url = getIntent().getStringExtra("myBrowserUrl");
            } catch (Exception e) {
                //ignore
            }
        }

        // With nothing to load, super.onCreate is still called before finishing, because the
        // framework requires it on every path.
        if (TextUtils.isEmpty(url)) {
            super.onCreate(savedInstanceState);
            this.finish();
            return;
        }
        url = url.toString().trim();
        // getUrlReferer may swap in a rewritten URL; a null result keeps the trimmed one.
        String origin = getUrlReferer(url, intent);
        if (origin != null) {
            url = origin;
        }
        Uri startUrl = Uri.parse(url);

        // Window features must be requested before the content view exists, so the bar mode is
        // chosen before super.onCreate and setContentView.
        chooseAppBarMode(url);
        boolean hideNavBar = false;
        Bundle bundle = null;
        try {
            bundle = intent.getExtras();
        } catch (Exception e) {
        }
        // Extras override the field defaults; a missing key keeps the default shown.
        if (bundle != null) {
            hideNavBar = bundle.getBoolean("myBrowserHideTitle", false);
            saveFormatData = bundle.getBoolean("SAVE_FORMAT_DATA", true);
            alloweWebViewHistoryBack = bundle.getBoolean("alloweWebViewHistoryBack", true);
        }

        // Uri.getQueryParameter throws on opaque URIs, so the URL-based navbar check runs only for
        // hierarchical ones. An explicit extra request to hide skips the check.
        if (startUrl != null && startUrl.isHierarchical()) {
            if (!hideNavBar) {
                hideNavBar = BrowserUtil.checkNavBarHidden(startUrl);
            }
            if (hideNavBar) {
                AdapterUtils.MeizuAdapter(this);
            }

        }
        // Runs after the window features were requested and before any action-bar access.
        super.onCreate(savedInstanceState);
        initDefaultActionBar();
        // Built on the current (main) thread's looper, so the web view's messages arrive in
        // handleMessage on the UI thread.
        mHandler = new Handler(this);
        // The per-URL system WebView choice only needs to hold while the web view below is
        // constructed; the global config value is restored right after.
        if (BrowserUtil.checkSysWebViewStatus(startUrl)) {
            WVUCWebView.setUseSystemWebView(true);
        }

        ActionBar actionbar = getSupportActionBar();
        // An overlay bar gets no background or title, so the page shows through underneath it.
        if (isActionbarTransparent && actionbar != null) {
            actionbar.setBackgroundDrawable(null);
            actionbar.setTitle("");
        }

        //容器
        browserWebView = new TalvarioBrowserHybridWebView(this);
        browserWebView.setOutHandler(mHandler);
        WVUCWebView.setUseSystemWebView(WVCommonConfig.commonConfig.useSystemWebView);

        setContentView(browserWebView);
        // Hiding happens after setContentView, when the support action bar is attached.
        if (hideNavBar) {
            AdapterUtils.safehideActionbar(this, false);
        }
        // Pan mode is used for the CORE_TYPE_U4 core and resize mode for any other core.
        int coreType = WebView.getCoreType();
        if (coreType == WebView.CORE_TYPE_U4) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        //初始化各个自定义的module
        DesignerWindvaneManager.initJsApi(this);
        // When the login check intercepts the URL, the activity closes without loading anything.
        if (NavHelper.loginIntercept(url, this)) {
            finish();
            return;
        }
        Uri loopbackUri = Uri.parse(url);

        // Intents in the two listed categories skip routing. For any other intent, Nav tries the
        // URL with loopback disallowed, and a true result closes this activity instead of loading.
        if (!intent.hasCategory("com.taobao.intent.category.HYBRID_UI")
                && !intent.hasCategory("com.taobao.intent.category.MORE_WINDOW") && Nav.from(this).disallowLoopback().toUri(loopbackUri)) {
            finish();
        } else {
            browserWebView.loadUrl(url);
            browserWebView.setSafeFormatData(saveFormatData);
            BrowserUtil.refreshCookies(this, browserWebView);
            BrowserLoginObserver.register(this,browserWebView);
            // Records the URL without its query as the ActivityName extra; onNewIntent and
            // page-finish keep it current.
            getIntent().putExtra("ActivityName", "BrowserActivity:" + WVUrlUtil.removeQueryParam(url));
        }
        TalvarioEventManager.registerEvent();
    }

    @Override
    public void prepareStatusBar() {
        // White status bar with dark (light-mode) icons.
        ImmersiveStatusBarUtils.setStatusBarColor(getWindow(), Color.WHITE);
        ImmersiveStatusBarUtils.setLightStatusBar(getWindow(), true);

    }

    @Override
    public void onPause() {
        // The web view is paused at once; the blank-page check runs 3000 ms later, only if a
        // handler still exists.
        if (browserWebView != null) {
            browserWebView.pause();
            if (mHandler == null) {
                return;
            }
            mHandler.postDelayed(mCheckNoScreenRunnable = new Runnable() {
                public void run() {
                    try {
                        // 检查页面是否为空白页
                        browserWebView.evaluateJavascript("(function(d){var l,i,n;if(d.body)for(l=d.body.childNodes,i=0;i<l.length;i++)if(n=l[i],n.nodeType==1){if('IFRAME'==n.tagName){if('none'!=n.style.display)return'0'}else if('SCRIPT'!=n.tagName&&'STYLE'!=n.tagName)return'0'}else if(n.nodeType==3&&n.nodeValue.trim().length>0)return '0';return '1';})(document)", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String result) {
                                if (mHandler != null) {
                                    // Any pending message 4104 is removed first so at most one is
                                    // handled. evaluateJavascript delivers a JSON value, so a
                                    // blank page yields the quoted string "\"1\"".
                                    if (mHandler.hasMessages(4104)) {
                                        mHandler.removeMessages(4104);
                                    }
                                    if ("\"1\"".equalsIgnoreCase(result)) {
                                        Message message = Message.obtain();
                                        message.what = 4104;
                                        // dispatchMessage delivers synchronously rather than
                                        // queueing, so the result is handled inside this callback.
                                        mHandler.dispatchMessage(message);
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }, 3000);
        }
        try {
            // The crash listener status is "1" while paused or destroyed and "2" while resumed.
            UTCrashCaughtListner.wv_currentStatus = "1";
        } catch (Throwable e) {

        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming cancels both a queued blank-page result and a check not yet run, so a page seen
        // while paused is not reported afterwards.
        if (mHandler != null) {
            if (mHandler.hasMessages(4104)) {
                mHandler.removeMessages(4104);
            }
            mHandler.removeCallbacks(mCheckNoScreenRunnable);
        }
        if (browserWebView != null) {
            browserWebView.resume();
            browserWebView.setVisibility(View.VISIBLE);
        }
        // Re-reads meta for the last finished URL, since the page may have changed it while the
        // activity was in the background.
        this.getMetaInfo(mYyzUrl);
        UTCrashCaughtListner.wv_currentStatus = "2";
        BrowserUtil.refreshCookies(this, browserWebView);
    }

    /**
     * 重新打开浏览器时加载新url
     */
    @Override
    public void onNewIntent(Intent intent) {

        if (null != intent) {
            String url = null;
            try {
                // Here the extra wins over the data string, the reverse of onCreate; an exception
                // from either lookup leaves url null.
                url = intent.getStringExtra("myBrowserUrl");
                if (TextUtils.isEmpty(url)) {
                    url = intent.getDataString();
                }
                String origin = getUrlReferer(url, intent);
                if (origin != null) {
                    url = origin;
                }
            } catch (Exception e) {
                //ignore
            }
            // Only null falls back to default handling; an empty string still goes on.
            if (null == url) {
                super.onNewIntent(intent);
                return;
            }

            // The bar mode cannot change now. For example, with an opaque bar and a URL carrying
            // wx_navbar_transparent=true the modes differ, so the URL opens in
            // BrowserUpperActivity.
            if (!hasSameActionBarMode(url)) {
                Intent moreInstance = new Intent();
                Uri uri = Uri.parse(url);
                moreInstance.setData(uri);
                moreInstance.setClass(this, BrowserUpperActivity.class);
                moreInstance.addCategory("com.taobao.intent.category.MORE_WINDOW");
                startActivity(moreInstance);

            } else {
                if (browserWebView != null && null != url) {
                    // 去掉标题
                    reSetActionbarDefault();
                    // Unlike onCreate, the URL passes through UrlFormator.formatUrl before
                    // loading.
                    browserWebView.loadUrl(UrlFormator.formatUrl(url));
                }
                if (mHandler != null && mHandler.hasMessages(4104)) {
                    mHandler.removeMessages(4104);
                }

                // If the activity is already closing, the URL is routed through Nav with the
                // hybrid category so it still opens.
                if (isFinishing()) {
                    Nav.from(this).withCategory("com.taobao.intent.category.HYBRID_UI").toUri(url);
                }
                getIntent().putExtra("ActivityName", "BrowserActivity:" + WVUrlUtil.removeQueryParam(url));
            }
        }

        super.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The web view gets the result before the default handling; browserWebView is assumed to
        // exist here.
        browserWebView.onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onDestroy() {
        // Clears the shared static title so the next browser does not inherit it.
        TalvarioBrowserContants.tempBrowserTitle = null;
        if (progressbar != null) {
            // Detaches the progress bar from the action-bar container that enableH5Progress added
            // it to.
            if (progressbar.getParent() != null && progressbar.getParent() instanceof ViewGroup) {
                ((ViewGroup) (progressbar.getParent())).removeView(progressbar);
            }
            progressbar = null;
        }

        // The pending JavaScript callback checks mHandler, so clearing it stops any late
        // blank-page dispatch.
        if (mHandler != null) {
            mHandler = null;
        }

        if (browserWebView != null) {
            // The web view is cut off from the handler before its core is destroyed, so teardown
            // events do not reach this activity.
            browserWebView.setOutHandler(null);
            browserWebView.setVisibility(View.GONE);
            browserWebView.removeAllViews();
            browserWebView.coreDestroy();
            browserWebView = null;
        }
        super.onDestroy();
        try {
            UTCrashCaughtListner.wv_currentStatus = "1";
        } catch (Throwable e) {

        }
    }

    @Override
    public void onLowMemory() {
        if (browserWebView != null) {
            browserWebView.onLowMemory();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //小米机型刷新一次Menu
        String brand = Build.MANUFACTURER;
        // Only for one manufacturer string, checked ignoring case, is the menu rebuilt once after
        // the first focus change.
        if (brand != null && brand.equalsIgnoreCase("Xiaomi") && invalidateOnce == false) {
            supportInvalidateOptionsMenu();
            invalidateOnce = true;
        }
    }

    @Override
    public void onBackPressed() {
        // onSupportNavigateUp returns false only when the web view is gone, so default back
        // handling happens only then.
        if (!onSupportNavigateUp()) {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        if (browserWebView == null) {
            return false;
        }
        // A visible progress bar means a load is in progress, so it is stopped before navigating.
        if (progressbar != null && progressbar.isShown()) {
            browserWebView.stopLoading();
        }

        String url = browserWebView.getUrl();
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                // A current URL such as ...?disallowback=true disables history back for the rest
                // of this activity's life.
                if (uri != null && "true".equals(uri.getQueryParameter("disallowback"))) {
                    alloweWebViewHistoryBack = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With history back disabled the activity closes. Otherwise back steps through web history
        // and closes once none is left, returning true in every case.
        if (!alloweWebViewHistoryBack) {
            finish();
            return true;
        } else if (browserWebView.canGoBack()) {
            browserWebView.back();
            return true;
        } else {
            finish();
            return true;
        }
    }


    /**
     * Computed in onCreateOptionsMenu from meta. showShareModule reads them later, so the panel
     * reflects the last menu rebuild.
     */
    public boolean hasRefresh;
    public boolean hasShare;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //refresh
        hasRefresh = !TalvarioWVMetaManager.getInstance().getMetaValue("Talvario.Meta.DisableRefresh", false);
        //share
        hasShare = !TalvarioWVMetaManager.getInstance().getMetaValue("Talvario.Meta.Share.Disabled", false);
        // Missing meta defaults to false, so share and refresh are both on unless the page
        // disables them. The menu is inflated only when at least one can appear.
        if ((hasShare && !hideShareItem) || hasRefresh) {
            this.getMenuInflater().inflate(R.menu.talvario_browser_menu, menu);
        }
        // The title is applied here. GET_TITLE and reSetActionbarDefault invalidate the menu so
        // this reruns with the new pageTitle.
        if (!TextUtils.isEmpty(pageTitle)) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                try {
                    actionBar.setDisplayShowTitleEnabled(true);
                    actionBar.setDisplayShowCustomEnabled(false);
                    actionBar.setTitle(pageTitle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The single browser_menu item opens the panel; the superclass still sees every selection.
        if (item != null && item.getItemId() == R.id.browser_menu) {
            showShareModule();
        }
        return super.onOptionsItemSelected(item);
    }


    public final void chooseAppBarMode(String url) {
        try {

            // isAppBarOverlay returns false on parse failure, so the opaque bar with a progress
            // bar is the default.
            isActionbarTransparent = isAppBarOverlay(url);
            if (isActionbarTransparent) {
                supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
            } else {
                supportRequestWindowFeature(Window.FEATURE_ACTION_BAR);
                enableH5Progress();
            }
        } catch (Exception e) {
            // If requesting the overlay feature or creating the progress bar throws, the activity
            // falls back to a normal action bar.
            supportRequestWindowFeature(Window.FEATURE_ACTION_BAR);
        } finally {
            // Runs in finally, so the window format is translucent whichever branch ran.
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
        }
    }

    public final void showShareModule() {

        String title = TalvarioWVMetaManager.getInstance().getMetaValue("Talvario.Meta.Share.Title");
        String image = TalvarioWVMetaManager.getInstance().getMetaValue("Talvario.Meta.Share.Image");
        String shareUrl = TalvarioWVMetaManager.getInstance().getMetaValue("Talvario.Meta.Share.Url");
        String shareText = TalvarioWVMetaManager.getInstance().getMetaValue("Talvario.Meta.Share.Text");

        // Share text falls back in order: the meta text, then pageTitle, then the web view's own
        // title.
        if (TextUtils.isEmpty(shareText)) {
            if (!TextUtils.isEmpty(pageTitle)) {
                shareText = pageTitle.toString();
            } else if (browserWebView != null) {
                shareText = browserWebView.getTitle();
            }
        }
        // The share URL defaults to the web view's current URL when the page sets none.
        if (TextUtils.isEmpty(shareUrl)) {
            if (browserWebView != null) {
                shareUrl = browserWebView.getUrl();
            }
        }

        PanelBuilder panelBuilder = new PanelBuilder("h5");
        // Report content is always added. Share content is added only when meta allows it and the
        // URL is not on the share blacklist.
        panelBuilder.setReportContent(new DesignerReportContent(shareUrl));

        if (hasShare && !hideShareItem) {
            panelBuilder.setShareContent(new DesignerShareContent(title, shareText, shareUrl, image));

        }
        if (hasRefresh) {
            panelBuilder.addOperation((new BrowserRefreshOperation() {
                @Override
                public void onRefresh() {
                    // Reloads only when no load is running: no progress bar, or progress exactly 0
                    // or 100. At progress 45 a tap does nothing.
                    if (progressbar == null) {
                        if (browserWebView != null) {
                            browserWebView.reload();
                        }
                    }
                    if (progressbar != null) {
                        if (progressbar.getProgress() == 100
                                || progressbar.getProgress() == 0) {
                            if (browserWebView != null) {
                                browserWebView.reload();
                            }
                        }

                    }
                }
            }
            ));
        }
        // Panel display is delegated to the browser feature held by the TalvarioBrowser singleton.
        TalvarioBrowser.getInstance().getBrowserFeature().showPanel(this, panelBuilder);
    }

    public final void initDefaultActionBar() {
        // Also called from onCreate; the flag makes repeat calls no-ops, and a missing bar leaves
        // the flag unset so a later call can retry.
        if (mActionbarInited) {
            return;
        }

        ActionBar actionbar = getSupportActionBar();
        if (actionbar == null) {
            return;
        }

        actionbar.setElevation(0);
        actionbar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.uik_action_bar_normal));

        //重置actionbar高度
        ViewGroup action_bar_container = (ViewGroup) findViewById(R.id.action_bar_container);
        Toolbar action_bar = (Toolbar) findViewById(R.id.action_bar);
        if (action_bar_container != null) {
            ViewGroup.LayoutParams layoutParams = action_bar_container.getLayoutParams();
            // The container and the toolbar both get the height from uik_action_bar_height,
            // overriding the theme's value.
            layoutParams.height = (int) getResources().getDimension(R.dimen.uik_action_bar_height);
            action_bar_container.setLayoutParams(layoutParams);
        }
        if (action_bar != null) {
            action_bar.setContentInsetStartWithNavigation(0);
            ViewGroup.LayoutParams layoutParams = action_bar.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.uik_action_bar_height);
            action_bar.setLayoutParams(layoutParams);
            action_bar.setTitleTextAppearance(this, R.style.TBTitle);
            action_bar.setSubtitleTextAppearance(this, R.style.TBSubTitle);
            // Removes horizontal title margins while keeping the toolbar's current top and bottom
            // margins.
            action_bar.setTitleMargin(0, action_bar.getTitleMarginTop(), 0, action_bar.getTitleMarginBottom());
            action_bar.setTitleTextColor(ContextCompat.getColor(this, R.color.uik_action_icon_normal));
            action_bar.setSubtitleTextColor(ContextCompat.getColor(this, R.color.uik_action_icon_normal));
            action_bar.setTitle(R.string.app_name);
            Drawable drawable = action_bar.getNavigationIcon();
            if (drawable != null) {
                Drawable wrapDrawable = DrawableCompat.wrap(drawable);
                // mutate() stops the tint from spreading to other users of the same drawable
                // state.
                wrapDrawable.mutate();
                DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(this, R.color.uik_action_icon_normal));
            }
            //overflow图标着色
            Drawable overflowIcon = action_bar.getOverflowIcon();
            if (overflowIcon != null) {
                Drawable wrapDrawable = DrawableCompat.wrap(overflowIcon);
                wrapDrawable.mutate();
                DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(this, R.color.uik_action_icon_normal));
            }
        }


        // Shows an up arrow instead of the home icon; onSupportNavigateUp decides what it does.
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setDisplayUseLogoEnabled(true);
        mActionbarInited = true;
    }

    //reset actionbar
    public void reSetActionbarDefault() {
        // Drops the old title so onCreateOptionsMenu will not show it again, and blanks the bar's
        // title until GET_TITLE arrives.
        pageTitle = null;
        supportInvalidateOptionsMenu();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
    }

    public final boolean hasSameActionBarMode(String url) {

        // True when the current bar and the URL's bar mode are both overlay or both opaque.
        boolean isNewTransparent = isAppBarOverlay(url);
        return isActionbarTransparent == isNewTransparent;
    }

    public void enableH5Progress() {
        // Reuses a bar already in the layout by id; otherwise creates one that gets that id below.
        progressbar = findViewById(R.id.uik_page_progressbar);
        if (progressbar == null) {
            progressbar = new TBProgressBar(this);
        }

        FrameLayout actionbarContainer = (FrameLayout) findViewById(R.id.action_bar_container);
        if (actionbarContainer != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            if (dm != null) {
                // The bar is 1 dp tall, for example 3 px at density 3.0, pinned to the bottom of
                // the action-bar container.
                layoutParams.height = (int) (1 * dm.density);
            }
            layoutParams.gravity = Gravity.BOTTOM;
            progressbar.setId(R.id.uik_page_progressbar);
            actionbarContainer.addView(progressbar, layoutParams);
            // Added only when the container exists; otherwise the bar stays detached and its
            // updates have no visible effect.
            progressbar.setCurrentProgress(0);
        }
    }

    public final boolean isAppBarOverlay(String targetUrl) {
        try {
            // Matches only the exact lowercase string "true", so wx_navbar_transparent=TRUE gives
            // false. Parsing a null URL throws and also gives false.
            return TextUtils.equals(Uri.parse(targetUrl).getQueryParameter("wx_navbar_transparent"), Boolean.toString(true));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public final String getUrlReferer(String url, Intent intent) {
        String origin = null;
        try {
            if (intent.getExtras() != null) {
                // weex_original_url takes precedence over URL_REFERER_ORIGIN. A non-String extra
                // throws ClassCastException, which is caught and leaves origin null.
                if (intent.hasExtra("weex_original_url")) {
                    origin = (String) intent.getExtras().get("weex_original_url");
                } else {
                    origin = (String) intent.getExtras().get("URL_REFERER_ORIGIN");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (origin == null) {
            origin = url;
        }
        // With an interceptor, its rewrite of origin is returned. Without one, the incoming url is
        // returned and the extras have no effect.
        WVSchemeIntercepterInterface interceptor = WVSchemeInterceptService.getWVSchemeIntercepter();
        if (interceptor != null) {
            return interceptor.dealUrlScheme(origin);
        }
        return url;
    }

    @Override

    public boolean handleMessage(Message msg) {
        // Always returns false, so the Handler also runs its own handleMessage after this
        // callback.
        switch (msg.what) {
            case TalvarioBrowserContants.MESSAGE_HIDE_ACTIONBAR:
                //收到隐藏title的消息
                String titlePro = (String) msg.obj;
                if (getSupportActionBar() != null) {
                    // "0" shows the bar and re-enables auto-show, and "1" hides it and disables
                    // auto-show. "2" hides it once, so a later meta pass can show it again.
                    if ("0".equals(titlePro)) {
                        toggleActionbar(true);
                        mAutoShowNavbar = true;
                    } else if ("1".equals(titlePro)) {
                        toggleActionbar(false);
                        mAutoShowNavbar = false;
                    } else if ("2".equals(titlePro)) {
                        toggleActionbar(false);
                    }
                }

                break;
            case TalvarioBrowserContants.MESSAGE_PAGE_START:
                //重置进度条和meta信息
                if (progressbar != null) {
                    progressbar.resetProgress();
                }
                // Each new page starts with the share item allowed and the previous page's meta
                // cleared.
                hideShareItem = false;
                TalvarioWVMetaManager.getInstance().clear();
                break;
            case TalvarioBrowserContants.MESSAGE_PAGE_FINISH:
                //记录当前url并更新meta信息
                mYyzUrl = (String) msg.obj;
                if (progressbar != null) {
                    progressbar.setCurrentProgress(100);
                }
                this.getMetaInfo(mYyzUrl);
                getIntent().putExtra("ActivityName", "BrowserActivity:" + WVUrlUtil.removeQueryParam(mYyzUrl));
                break;
            case TalvarioBrowserContants.MESSAGE_PAGE_ERROR:
                //进度条加载出错
                if (progressbar != null) {
                    // Errors also complete the progress bar so it does not stay part-filled.
                    progressbar.setCurrentProgress(100);
                }
                break;
            case TalvarioBrowserContants.MESSAGE_BACK:
                //退出页面
                finish();
                // The slide animation is set right after finish so it applies to this exit.
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case TalvarioBrowserContants.PROGRESS_PAGE_FINSH:
                //同步Cookie
                BrowserUtil.refreshCookies(this, browserWebView);
                break;
            case TalvarioBrowserContants.WEBVIEW_PROGRESS_CHANGE:
                // 进度条进度cur
                if (progressbar != null) {
                    // The web view sends the progress percentage in arg1.
                    progressbar.setCurrentProgress(msg.arg1);
                }
                break;
            case TalvarioBrowserContants.GET_TITLE:
                // 获取标题， 重新设置到当前窗口
                String title = (String) msg.obj;
                // A customtitle query parameter on the current URL overrides the title the page
                // reports.
                if (browserWebView!=null && browserWebView.getUrl()!=null){
                    Uri dUri = Uri.parse(browserWebView.getUrl());
                    if (dUri.isHierarchical()) {
                        final String customtitle = dUri.getQueryParameter("customtitle");
                        if (!TextUtils.isEmpty(customtitle)) {
                            title = customtitle;
                        }
                    }
                }

                // An empty title clears pageTitle without rebuilding the menu, so the old title
                // stays in the bar until the next rebuild.
                if (TextUtils.isEmpty(title)) {
                    pageTitle = null;
                } else {
                    pageTitle = title;
                    supportInvalidateOptionsMenu();
                }
                break;
        }

        return false;
    }

    public final void getMetaInfo(final String url) {
        if (browserWebView == null) {
            return;
        }
        // Evaluated before the asynchronous meta read, so the menu rebuilt in the callback already
        // sees it.
        hideShareItem = BrowserUtil.checkIsCheckBlackUrlForShare(url);
        // After meta loads, the callback applies the action-bar rules, then long-press saving,
        // then rebuilds the menu, which recomputes hasShare and hasRefresh.
        TalvarioWVMetaManager.getInstance().initMetaInfo(browserWebView, new TalvarioWVMetaManager.OnMetaCallback() {
            @Override
            public void onCallback() {
                configureActionbar(url);
                //处理长按问题
                configureLongPressSaveImage();
                supportInvalidateOptionsMenu();
            }
        });
    }

    /**
     * configure actionbar , then refresh actionbar
     */
    public final void configureActionbar(String url) {

        //get meta
        String barPro = TalvarioWVMetaManager.getInstance().getMetaValue("Talvario.Meta.Nav.HideNavBar");
        // The meta hides the bar for "HideStatusBar" in any case, or for exactly "true".
        boolean hideWithMeta = "HideStatusBar".equalsIgnoreCase(barPro) || "true".equals(barPro);
        //get url param
        boolean hideNavBarWithUrl = url != null && BrowserUtil.checkNavBarHidden(Uri.parse(url));

        // Either source hides the bar. Otherwise it is shown only while auto-show is enabled, so a
        // page's earlier "1" request keeps it hidden.
        if (hideWithMeta || hideNavBarWithUrl) {
            toggleActionbar(false);
        } else {
            if (mAutoShowNavbar) {
                toggleActionbar(true);
            }
        }
    }

    /**
     * toggle actionbar by show or hide
     */
    public final void toggleActionbar(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            final boolean isShowing = actionBar.isShowing();
            // Acts only when the requested state differs from the current one.
            if (show && !isShowing) {
                actionBar.show();
            } else if (!show && isShowing) {
                actionBar.hide();
            }
        }
    }

    /**
     * meta长按保存图片控制
     */
    public final void configureLongPressSaveImage() {
        //长按保存图片控制
        boolean enable = Boolean.parseBoolean(TalvarioWVMetaManager.getInstance().getMetaValue("WV.Meta.StopSaveImage"));
        // parseBoolean treats null or anything other than "true" (any case) as false. When
        // enabled, the web view's long-click listener is removed.
        if (enable && browserWebView != null) {
            browserWebView.setOnLongClickListener(null);
        }
    }

}
