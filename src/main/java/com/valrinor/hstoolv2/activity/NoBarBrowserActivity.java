/*
 * Hosts a hybrid WebView page inside an activity whose action bar mode (normal, or overlaying the
 * page when the URL has wx_navbar_transparent=true) is fixed at creation from the incoming URL.
 * onCreate resolves the URL from the intent, applies URL and extra flags, builds the web view
 * through the abstract getWebView, and then either loads the page or finishes when login
 * interception or Nav routing takes over. The web view reports back through mHandler with numeric
 * messages, which handleMessage turns into progress, title, action bar and page-meta updates. Page
 * meta read by getMetaInfo then drives the action bar, the options menu, the share and refresh
 * panel, and long-press image saving.
 */
package com.valrinor.hstoolv2.activity;

import android.content.Intent;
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
import com.talvario.designerbrowser.R;
import com.talvario.designerbrowser.TalvarioBrowser;
import com.talvario.designerbrowser.TalvarioBrowserContants;
import com.talvario.designerbrowser.TalvarioBrowserHybridWebView;
import com.talvario.designerbrowser.event.TalvarioEventManager;
import com.talvario.designerbrowser.ext.BrowserUpperActivity;
import com.talvario.designerbrowser.jsbridge.DesignerWindvaneManager;
import com.talvario.designerbrowser.receiver.BrowserLoginObserver;
import com.talvario.designerbrowser.utils.AdapterUtils;
import com.talvario.designerbrowser.utils.BrowserUtil;
import com.talvario.designerbrowser.utils.NavHelper;
import com.talvario.designerbrowser.utils.TalvarioWVMetaManager;
import com.talvario.panel.builder.PanelBuilder;
import com.talvario.panel.custom.impl.BrowserRefreshOperation;
import com.talvario.panel.report.DesignerReportContent;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.utils.ImmersiveStatusBarUtils;
import com.taobao.android.nav.Nav;
import com.taobao.uikit.extend.component.TBProgressBar;
import com.taobao.windvane.extra.ut.UTCrashCaughtListner;
import com.uc.webview.export.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the web view, progress bar, title display and URL query parameters to pick up.
 * The Handler.Callback is wired to the web view's out-handler so that page events arrive in
 * handleMessage on the main thread.
 */
public abstract class NoBarBrowserActivity extends BaseActivity implements Handler.Callback {

    public TalvarioBrowserHybridWebView browserWebView;
    /**
     * Passed to the web view after loading, read from the SAVE_FORMAT_DATA extra, and true when
     * the extra is absent.
     */
    public boolean saveFormatData = true;
    public TBProgressBar progressbar;
    public Handler mHandler;
    /**
     * Blank-page check posted in onPause; onResume removes it, so it runs only if the activity
     * stays paused for at least three seconds.
     */
    private Runnable mCheckNoScreenRunnable;
    // 支持meta获取，默认为自动打开
    public boolean mAutoShowNavbar = true;
    /**
     * Guards initDefaultActionBar so that its styling is applied at most once per activity.
     */
    public boolean mActionbarInited;
    /**
     * URL of the last finished page, taken from message 4099; onResume re-reads page meta for it,
     * and it is null until the first page finishes.
     */
    public String mYyzUrl;
    public String mOriginalurl;
    /**
     * Set after the first Xiaomi focus change, so the menu refresh there happens only once.
     */
    public boolean invalidateOnce = false;
    /**
     * Web title or customtitle override from message 4105; onCreateOptionsMenu shows it, and
     * reSetActionbarDefault clears it before an in-place reload.
     */
    public CharSequence pageTitle = null;
    /**
     * Cleared by the intent extra or by disallowback=true in the current URL; once false, back
     * always closes the activity and never walks web history.
     */
    public boolean alloweWebViewHistoryBack = true;
    public boolean hasShare;
    public boolean hasRefresh;
    /**
     * Recomputed in getMetaInfo from the share blacklist check for the current URL and reset to
     * false when a page starts loading.
     */
    public boolean hideShareItem;
    public boolean isActionbarTransparent;
    /**
     * Query parameter names whose values are passed to receiveUrlValueByParameter;
     * registerUrlParameters replaces this list only when it returns non-null.
     */
    public List<String> urlParameterList = new ArrayList<String>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        List<String> registerUrlParameters = registerUrlParameters();
        if (registerUrlParameters != null) {
            urlParameterList = registerUrlParameters;
        }
        // parse url
        Intent intent = getIntent();
        // The intent data URI wins, and the myBrowserUrl extra is only a fallback.
        String url = intent.getDataString();
        if (TextUtils.isEmpty(url)) {
            try {
                url = getIntent().getStringExtra("myBrowserUrl");
            } catch (Exception e) {
            }
        }

        // With no URL there is nothing to show, but super.onCreate still runs before finish so the
        // activity completes its lifecycle normally.
        if (TextUtils.isEmpty(url)) {
            super.onCreate(savedInstanceState);
            finish();
            mOriginalurl = url;
            return;
        }
        url = url.trim();
        // A non-null result replaces the URL, so a scheme interceptor may rewrite it before any
        // mode or flag is derived from it.
        String urlReferer = getUrlReferer(url, intent);
        if (urlReferer != null)
            url = urlReferer;

        Uri uri = Uri.parse(url);
        // Window features are requested before super.onCreate because the platform accepts them
        // only before the window content is installed.
        chooseAppBarMode(url);//导航栏or标题栏,决定模式（默认为导航栏）
        boolean isBrowserHideActionBar = false;
        Bundle bundle = null;
        try {
            bundle = intent.getExtras();
        } catch (Exception e) {
        }
        if (bundle != null) {
            isBrowserHideActionBar = bundle.getBoolean("myBrowserHideTitle", false);
            saveFormatData = bundle.getBoolean("SAVE_FORMAT_DATA", true);
            alloweWebViewHistoryBack = bundle.getBoolean("alloweWebViewHistoryBack", true);
        }
        if (uri != null && uri.isHierarchical()) {
            // The action bar is hidden if either the myBrowserHideTitle extra or the URL itself
            // asks for it; the extra alone is enough even when the URL says nothing.
            isBrowserHideActionBar = isBrowserHideActionBar || BrowserUtil.checkNavBarHidden(uri);
            if (isBrowserHideActionBar) {
                AdapterUtils.MeizuAdapter(this);
            }
            // Each registered name that has a non-empty value in the query reaches the subclass.
            // For example, with list [from] and URL ...?from=home,
            // receiveUrlValueByParameter("from", "home") is called, and names that are absent or
            // empty are skipped.
            if (urlParameterList != null && urlParameterList.size() > 0) {
                for (String urlParameter : urlParameterList) {
                    String urlValue = uri.getQueryParameter(urlParameter);
                    if (!TextUtils.isEmpty(urlValue)) {
                        receiveUrlValueByParameter(urlParameter, urlValue);
                    }
                }
            }
        }


        super.onCreate(savedInstanceState);
        // Styling needs the action bar that super.onCreate sets up, so it runs only after that
        // call.
        initDefaultActionBar();//初始化ActionBar
        mHandler = new Handler(this);

        // 判断是否 开启系统webview，如果是返回true，表示系统webview被开启
        if (BrowserUtil.checkSysWebViewStatus(uri)) {
            // This override is in effect only while getWebView runs below; the global flag is then
            // set back from the common config.
            WVUCWebView.setUseSystemWebView(true);
        }
        ActionBar localActionBar = getSupportActionBar();
        // In overlay mode the bar gets no background and an empty title, so the page shows through
        // it.
        if (isActionbarTransparent && localActionBar != null) {
            localActionBar.setBackgroundDrawable(null);//透明actionbar配置
            localActionBar.setTitle("");
        }

        browserWebView = getWebView();
        // Routes the web view's page events into handleMessage.
        browserWebView.setOutHandler(mHandler);
        WVUCWebView.setUseSystemWebView(WVCommonConfig.commonConfig.useSystemWebView);
        if (isBrowserHideActionBar) {
            AdapterUtils.safehideActionbar(this, false);
        }

        // 按内核类型设置软键盘模式
        if (WebView.getCoreType() == 3) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // 初始化,注册jsapi插件
        DesignerWindvaneManager.initJsApi(this);

        // 登录拦截，被拦截时关闭本activity
        if (NavHelper.loginIntercept(url, this)) {
            finish();
            return;
        }

        // Intents carrying HYBRID_UI or MORE_WINDOW come from this browser flow itself
        // (onNewIntent uses both), so they skip Nav. For any other intent, a URL that Nav can
        // route elsewhere, with loopback to this activity disallowed, closes this activity instead
        // of loading here.
        if (!intent.hasCategory("com.taobao.intent.category.HYBRID_UI")
                && !intent.hasCategory("com.taobao.intent.category.MORE_WINDOW")
                && Nav.from(this).disallowLoopback().toUri(Uri.parse(url))) {// 防止循环
            finish();
        } else {
            browserWebView.loadUrl(url);
            browserWebView.setSafeFormatData(saveFormatData);

            BrowserUtil.refreshCookies(this, browserWebView);
            BrowserLoginObserver.register(this, browserWebView);
            getIntent().putExtra("ActivityName", "BrowserActivity:" + WVUrlUtil.removeQueryParam(url));
        }
        TalvarioEventManager.registerEvent();
        // Records the URL after interceptor rewriting and trimming, not the raw intent data.
        mOriginalurl = url;
    }


    @Override
    public void prepareStatusBar() {
        //透明状态栏
        ImmersiveStatusBarUtils.setTransparentStatusBar(getWindow());

    }

    public abstract TalvarioBrowserHybridWebView getWebView();

    public abstract TBProgressBar getTBProgressBar();

    public abstract void changeProgress(int loadProgress);

    public abstract void setPageTitle(CharSequence title);//配置页面标题

    public abstract void receiveUrlValueByParameter(String key, String value);//配置传入的url参数

    public abstract List<String> registerUrlParameters();//注册解析参数列表

    /**
     * Pausing the web view also schedules a check, three seconds later, of whether the page body
     * is blank.
     */
    @Override
    public void onPause() {
        if (browserWebView != null) {
            browserWebView.pause();

            // Without a handler the check could neither be posted nor report its result, so it is
            // skipped.
            if (mHandler == null) {
                return;
            }

            mHandler.postDelayed(mCheckNoScreenRunnable = new Runnable() {
                public void run() {
                    // 检查页面是否只含不可见内容（空白页），是则派发4104消息
                    try {
                        // The script returns '1' only when the body has no visible content: every
                        // child is a SCRIPT, STYLE or display:none IFRAME element, or a
                        // whitespace-only text node. A document with no body also gives '1'.
                        browserWebView.evaluateJavascript(
                                "(function(d){var l,i,n;if(d.body)for(l=d.body.childNodes,i=0;i<l.length;i++)if(n=l[i],n.nodeType==1){if('IFRAME'==n.tagName){if('none'!=n.style.display)return'0'}else if('SCRIPT'!=n.tagName&&'STYLE'!=n.tagName)return'0'}else if(n.nodeType==3&&n.nodeValue.trim().length>0)return '0';return '1';})(document)",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                        // The handler is null after onDestroy, so a late callback
                                        // then does nothing.
                                        if (mHandler != null) {
                                            if (mHandler.hasMessages(4104)) {
                                                mHandler.removeMessages(4104);
                                            }
                                            // evaluateJavascript hands back the result
                                            // JSON-encoded, so the string 1 arrives with its
                                            // quotes as "1". A blank page dispatches 4104
                                            // synchronously, after any queued 4104 is dropped so
                                            // that only one is pending.
                                            if ("\"1\"".equalsIgnoreCase(value)) {
                                                Message msg = Message.obtain();
                                                msg.what = 4104;
                                                mHandler.dispatchMessage(msg);
                                            }
                                        }
                                    }
                                });
                    } catch (Exception e) {
                    }
                }
            }, 3000L);

        }
        try {
            // Marks the web view state for crash reporting; onResume sets it back to 2.
            UTCrashCaughtListner.wv_currentStatus = "1";
        } catch (Throwable t) {
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels both a pending blank-page message and a check that has not run yet, since the
        // page is visible again.
        if (mHandler != null && mHandler.hasMessages(4104)) {
            mHandler.removeMessages(4104);
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mCheckNoScreenRunnable);
        }
        if (browserWebView != null) {
            browserWebView.resume();
            browserWebView.setVisibility(View.VISIBLE);
        }
        // Re-reads page meta for the last finished URL, which is null before any page has
        // finished.
        getMetaInfo(mYyzUrl);
        UTCrashCaughtListner.wv_currentStatus = "2";
        BrowserUtil.refreshCookies(this, browserWebView);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (intent != null) {
            String url = null;
            try {
                // Unlike onCreate, the myBrowserUrl extra wins here and the data URI is the
                // fallback.
                url = intent.getStringExtra("myBrowserUrl");
                if (TextUtils.isEmpty(url)) {
                    url = intent.getDataString();
                }
                String urlReferer = getUrlReferer(url, intent);
                if (urlReferer != null)
                    url = urlReferer;
            } catch (Exception e) {
            }
            if (url == null) {
                super.onNewIntent(intent);
                return;
            }
            // Window features cannot change after creation, so a URL that needs the other bar mode
            // opens in a new BrowserUpperActivity. The MORE_WINDOW category lets that new activity
            // skip the loopback check.
            if (!hasSameActionBarMode(url)) {//状态不一致，需要重新开activity加载该链接
                Intent sameUrlIntent = new Intent();
                sameUrlIntent.setData(Uri.parse(url));
                sameUrlIntent.setClass(this, BrowserUpperActivity.class);
                sameUrlIntent.addCategory("com.taobao.intent.category.MORE_WINDOW");
                startActivity(sameUrlIntent);
            } else {
                if (browserWebView != null && url != null) {
                    // Clears the previous page's title and menu before reusing this activity for
                    // the new URL.
                    reSetActionbarDefault();
                    browserWebView.loadUrl(url);
                }
                if (mHandler != null && mHandler.hasMessages(4104)) {
                    mHandler.removeMessages(4104);
                }
                // If the activity is already finishing, the URL is handed to Nav with the
                // HYBRID_UI category so it still opens somewhere.
                if (isFinishing()) {
                    Nav.from(this).withCategory("com.taobao.intent.category.HYBRID_UI").toUri(url);
                }
                getIntent().putExtra("ActivityName", "BrowserActivity:" + WVUrlUtil.removeQueryParam(url));
            }
        }
        super.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The web view receives the result first, so that file choosers and other page-started
        // requests get their data.
        browserWebView.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Clears the shared static title so that a later browser does not show this page's title.
        TalvarioBrowserContants.tempBrowserTitle = null;
        if (progressbar != null) {
            // The progress bar was added into the action bar container by enableH5Progress, so it
            // is detached from there explicitly.
            if (progressbar.getParent() != null && progressbar.getParent() instanceof ViewGroup) {
                ((ViewGroup) (progressbar.getParent())).removeView(progressbar);
            }
            progressbar = null;
        }
        if (mHandler != null)
            mHandler = null;

        if (browserWebView != null) {
            // The out-handler is cleared before the core is destroyed, so no more events reach
            // this activity.
            browserWebView.setOutHandler(null);
            browserWebView.setVisibility(View.GONE);
            browserWebView.removeAllViews();
            browserWebView.coreDestroy();
            browserWebView = null;
        }
        super.onDestroy();
        try {
            UTCrashCaughtListner.wv_currentStatus = "1";
        } catch (Throwable t) {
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
        // 小米机型首次获得焦点时刷新一次菜单
        String manufacturer = Build.MANUFACTURER;
        // Only the first focus gain on Xiaomi devices rebuilds the menu; later focus changes do
        // nothing.
        if (manufacturer != null && manufacturer.equalsIgnoreCase("Xiaomi")) {
            if (invalidateOnce == false) {
                supportInvalidateOptionsMenu();
                invalidateOnce = true;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // onSupportNavigateUp returns true whenever a web view exists, so the default back
        // handling runs only when there is no web view.
        if (!onSupportNavigateUp()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (browserWebView == null) {
            return false;
        }
        // A visible progress bar means a load is in progress, and it is stopped before the back
        // decision.
        if (progressbar != null && progressbar.isShown()) {
            browserWebView.stopLoading();
        }
        String url = browserWebView.getUrl();
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                if (uri != null && "true".equals(uri.getQueryParameter("disallowback"))) {
                    alloweWebViewHistoryBack = false;//URL参数disallowback=true时禁止历史回退
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (!alloweWebViewHistoryBack) {//不允许历史回退，直接关闭
            finish();
            return true;
        } else if (browserWebView.canGoBack()) {//恢复历史web页面
            browserWebView.back();
            return true;
        } else {//finish当前activity
            finish();
            return true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both flags default to enabled when the meta is absent. The menu is inflated if sharing
        // is allowed and not blacklisted, or if refresh is allowed; with refresh disabled and
        // share blacklisted, no menu appears.
        hasRefresh = !TalvarioWVMetaManager.getInstance().getMetaValue("Talvario.Meta.DisableRefresh", false);
        hasShare = !TalvarioWVMetaManager.getInstance().getMetaValue("Talvario.Meta.Share.Disabled", false);
        if ((hasShare && !hideShareItem) || hasRefresh) {
            getMenuInflater().inflate(R.menu.talvario_browser_menu, menu);
        }
        // A stored page title replaces any custom action bar view with the plain title text.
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
        // The single menu item opens the share and refresh panel.
        if (item != null && item.getItemId() == R.id.browser_menu) {
            showShareModule();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 获得url之后，进行actionbar状态判定，更改状态
     *
     * @param url
     */
    public final void chooseAppBarMode(String url) {
        // A failure while deciding falls back to the normal action bar, and the translucent pixel
        // format is set in every case.
        try {
            isActionbarTransparent = isAppBarOverlay(url);
            if (isActionbarTransparent) {//透明actionbar
                supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
            } else {//普通actionbar
                supportRequestWindowFeature(Window.FEATURE_ACTION_BAR);
                // Only the normal bar gets the page progress bar; the overlay mode has none.
                enableH5Progress();
            }
        } catch (Exception e) {
            supportRequestWindowFeature(Window.FEATURE_ACTION_BAR);
        } finally {
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
        }
    }

    public final void showShareModule() {
        String title = TalvarioWVMetaManager.getInstance().getMetaValue("Talvario.Meta.Share.Title");
        String picUrl = TalvarioWVMetaManager.getInstance().getMetaValue("Talvario.Meta.Share.Image");
        String content = TalvarioWVMetaManager.getInstance().getMetaValue("Talvario.Meta.Share.Url");
        String detail = TalvarioWVMetaManager.getInstance().getMetaValue("Talvario.Meta.Share.Text");

        // The share text falls back first to the stored page title and then to the web view's own
        // title; the shared URL falls back to the current page URL.
        if (TextUtils.isEmpty(detail)) {
            if (!TextUtils.isEmpty(pageTitle)) {
                detail = pageTitle.toString();
            } else if (browserWebView != null) {
                detail = browserWebView.getTitle();
            }
        }

        if (TextUtils.isEmpty(content) && browserWebView != null) {
            content = browserWebView.getUrl();
        }

        PanelBuilder panelBuilder = new PanelBuilder("h5");

        // The report entry is always added; sharing depends on the meta and the blacklist flag,
        // and refresh on the meta.
        panelBuilder.setReportContent(new DesignerReportContent(content));
        if (hasShare && !hideShareItem) {
            panelBuilder.setShareContent(new DesignerShareContent(title, detail, content, picUrl));
        }

        if (hasRefresh) {
            panelBuilder.addOperation(new BrowserRefreshOperation() {
                @Override
                public void onRefresh() {
                    // Without a progress bar a refresh reloads at once. With one, it reloads only
                    // when progress is 0 or 100, so a tap during a load does not restart it.
                    if (progressbar == null && browserWebView != null) {
                        browserWebView.reload();
                    }
                    if (progressbar != null) {
                        if (progressbar.getProgress() == 100 || progressbar.getProgress() == 0) {
                            if (browserWebView != null) {
                                browserWebView.reload();
                            }
                        }
                    }
                }
            });
        }
        TalvarioBrowser.getInstance().getBrowserFeature().showPanel(this, panelBuilder);
    }

    /**
     * 初始化默认ActionBar配置
     */
    public final void initDefaultActionBar() {
        if (!mActionbarInited) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar == null) {
                return;
            }
            actionBar.setElevation(0);//去阴影
            // Sets the background and drops the elevation shadow; on a later call the
            // mActionbarInited guard skips all of this.
            actionBar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.uik_action_bar_normal));
            ViewGroup actionBarContainer = (ViewGroup) findViewById(R.id.action_bar_container);
            Toolbar toolbar = (Toolbar) findViewById(R.id.action_bar);

            if (actionBarContainer != null) {
                ViewGroup.LayoutParams lp = actionBarContainer.getLayoutParams();
                lp.height = (int) getResources().getDimension(R.dimen.uik_action_bar_height);
                actionBarContainer.setLayoutParams(lp);
            }

            if (toolbar != null) {
                toolbar.setContentInsetStartWithNavigation(0);
                ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
                lp.height = (int) getResources().getDimension(R.dimen.uik_action_bar_height);
                toolbar.setLayoutParams(lp);
                toolbar.setTitleTextAppearance(this, R.style.TBTitle);
                toolbar.setSubtitleTextAppearance(this, R.style.TBSubTitle);
                // Keeps the toolbar's vertical title margins but removes the horizontal ones.
                toolbar.setTitleMargin(0, toolbar.getTitleMarginTop(), 0, toolbar.getTitleMarginBottom());
                toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.uik_action_icon_normal));
                toolbar.setSubtitleTextColor(ContextCompat.getColor(this, R.color.uik_action_icon_normal));
                toolbar.setTitle(R.string.app_name);
                Drawable drawable = toolbar.getNavigationIcon();
                if (drawable != null) {
                    // Icons are wrapped and mutated before tinting, so that other users of the
                    // same drawable keep their original colour.
                    drawable = DrawableCompat.wrap(drawable);
                    drawable.mutate();
                    DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.uik_action_icon_normal));
                }
                drawable = toolbar.getOverflowIcon();
                if (drawable != null) {
                    drawable = DrawableCompat.wrap(drawable);
                    drawable.mutate();
                    DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.uik_action_icon_normal));
                }
            }
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);
            mActionbarInited = true;
        }
    }

    /**
     * 重设actionbar默认状态
     */
    public void reSetActionbarDefault() {
        pageTitle = null;
        supportInvalidateOptionsMenu();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }

    }

    public final boolean hasSameActionBarMode(String url) {
        // True when the URL requests the same overlay mode this activity was created with; a
        // mismatch sends the URL to a new activity.
        boolean urlIsAppBarOverlay = isAppBarOverlay(url);
        return isActionbarTransparent == urlIsAppBarOverlay;
    }


    public void enableH5Progress() {
        progressbar = getTBProgressBar();
        // A progress bar from the subclass is preferred, and a new one is created only when it
        // returns null.
        if (progressbar == null) {
            progressbar = new TBProgressBar(this);
        }
        FrameLayout actionBarContainer = (FrameLayout) findViewById(R.id.action_bar_container);
        if (actionBarContainer != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            if (dm != null) {
                // The height is one density-independent pixel, e.g. 3 px when density is 3.0.
                params.height = (int) (dm.density * 1.0f);
            }
            params.gravity = Gravity.BOTTOM;//进度条在下面
            progressbar.setId(R.id.uik_page_progressbar);
            actionBarContainer.addView(progressbar, params);
            // Both the subclass and the bar start from zero progress.
            changeProgress(0);
            progressbar.setCurrentProgress(0);
        }
    }

    /**
     * Only the exact query value "true" selects overlay mode; values such as "TRUE", "1" or a
     * missing parameter all give false.
     */
    public final boolean isAppBarOverlay(String url) {
        try {
            Uri uri = Uri.parse(url);
            String appbarOverlay = uri.getQueryParameter("wx_navbar_transparent");
            if (TextUtils.equals(appbarOverlay, Boolean.toString(true))) {//透明actionbar
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the URL to use, or null when the interceptor returns null, in which case callers
     * keep their own URL.
     */
    public final String getUrlReferer(String url, Intent intent) {
        String originalUrl = null;
        try {
            if (intent.getExtras() != null) {
                // The weex_original_url extra takes priority over URL_REFERER_ORIGIN; when neither
                // yields a value, the passed URL is used.
                if (intent.hasExtra("weex_original_url")) {
                    originalUrl = (String) intent.getExtras().get("weex_original_url");
                } else {
                    originalUrl = (String) intent.getExtras().get("URL_REFERER_ORIGIN");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (originalUrl == null)
            originalUrl = url;

        // 有scheme拦截器时交给它处理，否则返回传入的url
        WVSchemeIntercepterInterface schemeIntercepter = WVSchemeInterceptService.getWVSchemeIntercepter();
        // With no interceptor registered the passed URL comes back unchanged and the extras are
        // ignored; only an interceptor sees the extras' original URL.
        return schemeIntercepter != null ? schemeIntercepter.dealUrlScheme(originalUrl) : url;
    }


    /**
     * Returns false, so the Handler may still run its own handling after this callback.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 4097://actionbar状态
                String actionbarState = (String) msg.obj;
                if (getSupportActionBar() != null) {
                    // "0" shows the bar and lets meta re-show it later; "1" hides it and stops
                    // auto-show; "2" hides it but leaves auto-show as it was.
                    if ("0".equals(actionbarState)) {//显示actionbar
                        toggleActionbar(true);
                        mAutoShowNavbar = true;
                    } else if ("1".equals(actionbarState)) {//隐藏actionbar
                        toggleActionbar(false);
                        mAutoShowNavbar = false;
                    } else if ("2".equals(actionbarState)) {//隐藏actionbar，不改变自动显示设置
                        toggleActionbar(false);
                    }
                }
                break;
            case 4098://页面开始加载
                if (progressbar != null) {
                    // A new page load resets progress, the share blacklist flag and the meta
                    // cached for the previous page.
                    progressbar.resetProgress();
                }
                // reset
                hideShareItem = false;
                TalvarioWVMetaManager.getInstance().clear();
                break;
            case 4099://页面加载完成
                // The finished URL is kept so that onResume can read meta for it again later.
                mYyzUrl = (String) msg.obj;
                if (progressbar != null) {
                    progressbar.setCurrentProgress(100);
                    changeProgress(100);
                }
                getMetaInfo(mYyzUrl);
                getIntent().putExtra("ActivityName", "BrowserActivity:" + WVUrlUtil.removeQueryParam(mYyzUrl));
                break;
            // Completes the progress bar without the meta and intent updates of 4099.
            case 4100:
                if (progressbar != null) {
                    progressbar.setCurrentProgress(100);
                    changeProgress(100);
                }
                break;
            case 4101://关闭页面
                finish();
                // Closes with a slide-out-right transition in place of the default one.
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case 4102://刷新cookie
                BrowserUtil.refreshCookies(this, browserWebView);
                break;
            case 4103://加载进度
                if (progressbar != null) {
                    // The load percentage arrives in arg1.
                    progressbar.setCurrentProgress(msg.arg1);
                    changeProgress(msg.arg1);
                }
                break;
            case 4105://页面标题
                String webTitle = (String) msg.obj;
                // A customtitle query parameter on the current URL overrides the web title; with
                // ?customtitle=Help, the page shows Help whatever its own title is.
                if (browserWebView != null && browserWebView.getUrl() != null) {
                    Uri uri = Uri.parse(browserWebView.getUrl());
                    if (uri.isHierarchical()) {
                        String customtitle = uri.getQueryParameter("customtitle");
                        if (!TextUtils.isEmpty(customtitle))
                            webTitle = customtitle;
                    }
                }
                if (!TextUtils.isEmpty(webTitle)) {
                    pageTitle = webTitle;
                    setPageTitle(webTitle);
                    supportInvalidateOptionsMenu();
                } else {
                    pageTitle = null;
                }
                break;
            default:
                break;
        }
        return false;
    }

    public final void getMetaInfo(String url) {
        // 获取meta信息
        if (browserWebView != null) {
            // Reads the page meta asynchronously; the action bar, long-press saving and menu are
            // updated only after the meta arrives.
            hideShareItem = BrowserUtil.checkIsCheckBlackUrlForShare(url);
            TalvarioWVMetaManager.getInstance().initMetaInfo(browserWebView, new TalvarioWVMetaManager.OnMetaCallback() {
                @Override
                public void onCallback() {
                    configureActionbar(url);//配置meta信息
                    configureLongPressSaveImage();
                    supportInvalidateOptionsMenu();
                }
            });
        }
    }

    public final void configureActionbar(String url) {
        String hideNavBar = TalvarioWVMetaManager.getInstance().getMetaValue("Talvario.Meta.Nav.HideNavBar");
        boolean isHideStatuBar = false;
        boolean isBarHidden = false;
        // The meta value HideStatusBar (any case) or exactly "true" hides the bar, and so does a
        // URL that asks for a hidden nav bar.
        if ("HideStatusBar".equalsIgnoreCase(hideNavBar)) {
            isHideStatuBar = true;
        } else if ("true".equals(hideNavBar)) {
            isHideStatuBar = true;
        }

        isBarHidden = url != null && BrowserUtil.checkNavBarHidden(Uri.parse(url));

        if (isHideStatuBar || isBarHidden) {
            toggleActionbar(false);
        } else if (mAutoShowNavbar) {
            toggleActionbar(true);
        }
    }

    public final void toggleActionbar(boolean visible) {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            boolean showing = ab.isShowing();
            // show or hide is called only when the visibility actually changes.
            if (visible && !showing) {
                ab.show();// 显示导航栏
            } else if (!visible && showing) {
                ab.hide();// 隐藏导航栏
            }
        }
    }

    public final void configureLongPressSaveImage() {
        // Boolean.parseBoolean is true only for "true" in any case, so a missing meta keeps long
        // press enabled.
        boolean stopSave = Boolean.parseBoolean(TalvarioWVMetaManager.getInstance().getMetaValue("WV.Meta.StopSaveImage"));
        if (stopSave && browserWebView != null) {
            // Removing the long-click listener is how image saving is disabled; nothing in this
            // class restores it on a later page.
            browserWebView.setOnLongClickListener(null);
        }
    }

}
