/*
 * A UC-engine web view that applies zoom, viewport and user-agent settings, installs its own page
 * and chrome clients, and reports page events (progress, titles, back navigation, load errors) as
 * Messages to an optional outside Handler. Every outgoing message is skipped while no handler is
 * set. setWebviewMode(String) sorts an address into a view mode, which then picks the JS patch
 * config, the bridge flag and whether downloads are allowed; resume re-applies the stored mode.
 * pause and resume also take the view out of, and put it back on, the WVHelper stack. loadUrl
 * drops null or router-intercepted URLs and can swap some http(s) URLs for a configured
 * replacement.
 */
package com.talvario.designerbrowser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.taobao.windvane.WindVaneSDK;
import android.taobao.windvane.config.WVDomainConfig;
import android.taobao.windvane.config.WVServerConfig;
import android.taobao.windvane.extra.uc.WVUCWebChromeClient;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.taobao.windvane.jspatch.WVJsPatch;
import android.taobao.windvane.util.WVUrlUtil;
import android.taobao.windvane.webview.WVUIModel;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.talvario.appinfo.AppPackageInfo;
import com.talvario.designerbrowser.ui.TalvarioBrowserUiModel;
import com.talvario.designerbrowser.utils.BrowserCommonUtil;
import com.talvario.designerbrowser.utils.NavHelper;
import com.talvario.designerbrowser.utils.WVHelper;
import com.taobao.orange.OrangeConfig;
import com.uc.webview.export.JsResult;
import com.uc.webview.export.WebBackForwardList;
import com.uc.webview.export.WebSettings;
import com.uc.webview.export.WebView;
import com.uc.webview.export.WebViewClient;

public class TalvarioBrowserHybridWebView extends WVUCWebView {
    private static final String TAG = "BrowserHybridWebView";

    /**
     * Target of all outgoing Messages; the clients created in init read it at send time, so a
     * handler set after construction is still used.
     */
    private Handler mOutHandler;

    /*
     * sec check
     */
    public static final int VIEW_MODE_UNKNOWN = -2;
    public static final int VIEW_MODE_UNTRUSED = -1;
    public static final int VIEW_MODE_DEFAULT = 0;
    public static final int VIEW_MODE_TRUSED = 1;
    public static final int VIEW_MODE_THIRDURL = 2;

    public WVUIModel wvuiModel;
    /**
     * Starts at VIEW_MODE_UNKNOWN (-2), which setWebviewMode(String) never produces, so its first
     * call always applies a mode; a resume before any classification passes -2, which falls into
     * the default branch and loads "js_patch".
     */
    private int webviewMode = VIEW_MODE_UNKNOWN;

    /**
     * Latch that keeps PROGRESS_PAGE_FINSH to one message per load; it is updated only while an
     * out handler is set.
     */
    private boolean isProgessLoaded;

    // 是否需要前端进行安全通知，在某些业务中需要业务自己判断安全状态，防止多次通知
    public boolean needNotiSafe = true;
    /**
     * Only stored and returned by the accessors below; nothing in this class reads it.
     */
    private String data2H5 = null;

    public TalvarioBrowserHybridWebView(Context context, AttributeSet attrs,
                                        int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TalvarioBrowserHybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TalvarioBrowserHybridWebView(Context context) {
        super(context);
        init();
    }

    @SuppressLint("NewApi")
    private void init() {
        // The UI model is built and registered before any settings, so enableLoading finds a
        // non-null model unless setUIModel later replaces it with null.
        wvuiModel = new TalvarioBrowserUiModel(context, this);
        setWvUIModel(wvuiModel);
        WebSettings settings = getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        settings.setNeedInitialFocus(true);
        int screenWidth = BrowserCommonUtil.getScreenWidth(context);
        int screenHeight = BrowserCommonUtil.getScreenHeight(context);
        // On a 1080 by 2340 screen this gives " 1080X2340", with the leading space separating it
        // from the existing user agent.
        String dimens = String.format(" %dX%d", screenWidth, screenHeight);
        settings.setUserAgentString(settings.getUserAgentString() + dimens);

        setVerticalScrollbarOverlay(true);
        setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // 设置webviewClient
        setWebViewClient(new TalvarioWebViewClient(context, new TalvarioWebViewClient.MessageBridge() {
            @Override
            public void sendMessage(Message message) {
                if (mOutHandler != null) {
                    mOutHandler.sendMessage(message);
                }
            }
        }));
        // 设置webchromeClient
        setWebChromeClient(new BrowserWebChromeClient(context));
        // Loads the same "js_patch" config as the VIEW_MODE_TRUSED and default branch of
        // setWebviewMode.
        switchJsPatch("js_patch");
        // 统一 User-Agent 标识
        if (!getSettings().getUserAgentString().contains(" AliApp(")) {
            getSettings().setUserAgentString(getSettings().getUserAgentString() + " AliApp(TALVARIO/" + AppPackageInfo.getVersionName() + ")");
        }
    }

    class BrowserWebChromeClient extends WVUCWebChromeClient {
        public BrowserWebChromeClient(Context mContext) {
            super(mContext);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            // The dialog title shows the host of the calling page; the button confirms and a
            // cancel (such as back press) cancels, so the JsResult is always answered, and
            // returning true marks the alert as handled here.
            AlertDialog.Builder builder = new AlertDialog.Builder(TalvarioBrowserHybridWebView.this.getContext());
            String title = "来自于: " + Uri.parse(url).getHost();
            builder.setTitle(title).setMessage(message).setPositiveButton("确定", (dialog, which) -> result.confirm());
            builder.setOnCancelListener(
                    dialog -> result.cancel());
            builder.create().show();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mOutHandler != null) {
                // notify load finish
                if (newProgress >= 70 && !isProgessLoaded) {
                    Message msg = Message.obtain();
                    msg.what = TalvarioBrowserContants.PROGRESS_PAGE_FINSH;
                    mOutHandler.sendMessage(msg);
                    isProgessLoaded = true;
                } else if (newProgress < 70) {
                    isProgessLoaded = false;
                }
                // page progress
                Message msg = Message.obtain();
                msg.what = TalvarioBrowserContants.WEBVIEW_PROGRESS_CHANGE;
                msg.arg1 = newProgress;
                mOutHandler.sendMessage(msg);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (mOutHandler != null) {
                // A non-null tempBrowserTitle overrides everything; otherwise the view's own title
                // wins when non-empty and not "0", else the callback's title is kept.
                if (null != TalvarioBrowserContants.tempBrowserTitle) {
                    title = TalvarioBrowserContants.tempBrowserTitle;
                } else {
                    String viewTitle = view.getTitle();
                    if (viewTitle != null && !TextUtils.isEmpty(viewTitle) && !viewTitle.equals("0")) {
                        title = viewTitle;
                    }
                }

                // Titles rejected by either check, such as a title containing "taobao.com", are
                // never sent as GET_TITLE.
                if (!WVUrlUtil.g(title) && !maybeUrl(title)) {
                    Message msg = Message.obtain();
                    msg.obj = title;
                    msg.what = TalvarioBrowserContants.GET_TITLE;
                    mOutHandler.sendMessage(msg);
                }
            }
        }
    }

    private boolean maybeUrl(String title) {
        return !TextUtils.isEmpty(title) && title.contains("taobao.com");
    }

    private void switchJsPatch(String type) {
        // Reads the key named by type from the "WindVane" config group, falling back to an empty
        // string.
        String jsPatches = OrangeConfig.getInstance().getConfig("WindVane", type, "");
        WVJsPatch.c().a(jsPatches);
    }

    private void switchResourceControl(boolean open) {
        TalvarioWebViewClient wvClient = null;
        // Only TalvarioWebViewClient supports resource control. Any other client is left
        // untouched.
        if (webViewClient instanceof TalvarioWebViewClient) {
            wvClient = (TalvarioWebViewClient) webViewClient;
        }
        if (wvClient != null) {
            wvClient.setResourceControl(open);
        }
    }

    private boolean webViewBack() {
        // Returns false when there is no history, the current index is 0, or the previous entry
        // has no URL, which makes back() send MESSAGE_BACK instead.
        if (canGoBack()) {
            WebBackForwardList forwardList = copyBackForwardList();
            if (forwardList.getCurrentIndex() > 0) {
                String url = forwardList.getItemAtIndex(forwardList.getCurrentIndex() - 1).getUrl();
                if (url != null) {
                    // MESSAGE_WEBVIEW_BACK carries the destination URL and is sent before goBack,
                    // so the handler learns where navigation is heading.
                    Message msg = Message.obtain();
                    msg.what = TalvarioBrowserContants.MESSAGE_WEBVIEW_BACK;
                    msg.obj = url;
                    if (mOutHandler != null) {
                        mOutHandler.sendMessage(msg);
                    }
                    goBack();
                    return true;
                }
            }
        }
        return false;
    }

    public void addToStack() {
        // search gives -1 when the view is absent; otherwise the found entry is removed before the
        // push, and the push happens in both cases.
        int index = WVHelper.search(this);
        if (index != -1) {
            //remove any previous item if present
            WVHelper.remove(--index);
        }
        //add to current activity's stack
        WVHelper.push(this);
    }

    public void removeFromStack() {
        int index = WVHelper.search(this);
        if (index != -1) {
            //remove any previous item if present
            WVHelper.remove(--index);
        }
    }

    /**
     * @return 始终返回 true；网页内无法后退时向外发送 MESSAGE_BACK
     */
    @Override
    public boolean back() {
        if (!webViewBack()) {
            Message msg = Message.obtain();
            msg.what = TalvarioBrowserContants.MESSAGE_BACK;
            if (mOutHandler != null) {
                mOutHandler.sendMessage(msg);
            }
        }
        return true;
    }

    public void pause() {
        // 恢复 JS Bridge 并移出栈
        WVJsBridge.e().h(true);
        // The view leaves the stack before the engine pauses; resume pushes it back.
        removeFromStack();
        super.onPause();
    }

    public void resume() {
        // 恢复时重新设置一遍 viewMode
        try {
            // The stored mode is re-applied with the current URL; any exception is only logged, so
            // addToStack and onResume still run.
            setWebviewMode(webviewMode, getUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
        addToStack();
        super.onResume();
    }

    public void setSafeFormatData(boolean safe) {
        WebSettings s = getSettings();
        // A true argument enables saving of form data in the engine settings.
        s.setSaveFormData(safe);
    }

    /**
     * 设置向外传出消息的handler
     *
     * @param handler
     */
    public void setOutHandler(Handler handler) {
        this.mOutHandler = handler;
    }

    /**
     * 开关加载提示
     *
     * @param enable
     */
    public void enableLoading(boolean enable) {
        if (this.wvuiModel != null) {
            if (enable) {
                this.wvuiModel.enableShowLoading();
            } else {
                this.wvuiModel.disableShowLoading();
            }
        }
    }

    /**
     * 获取WebViewClient
     *
     * @return
     */
    public WebViewClient getWebViewClient() {
        // Returns the inherited field, which after init is the TalvarioWebViewClient unless a
        // later setWebViewClient replaced it.
        return webViewClient;
    }

    /**
     * 根据address判断域名的状态并设置
     *
     * @param address 网址
     */
    public void setWebviewMode(String address) {
        // Checks run in order and the first match wins; an address that matches neither check ends
        // as VIEW_MODE_UNTRUSED, never VIEW_MODE_DEFAULT.
        int mode = VIEW_MODE_DEFAULT;
        // 如果是白名单，则可用jsapi
        if (WindVaneSDK.f(address)) {
            mode = VIEW_MODE_TRUSED;
        } else if (WVServerConfig.e(address)) {
            // 第三方，提供基础jsapi(进度条等)
            mode = VIEW_MODE_THIRDURL;
        } else {
            // 再不是就不给用
            mode = VIEW_MODE_UNTRUSED;
        }

        // The mode is applied only on change, so loading a second address of the same class leaves
        // patches, bridge and download settings untouched.
        if (mode != webviewMode) {
            setWebviewMode(mode, address);
        }
    }

    private void setWebviewMode(int mode, String url) {
        // Every call first resets the shared state (bridge flag on, resource control off,
        // downloads on) and then lets the mode override it, so the order of these lines matters.
        webviewMode = mode;
        WVJsBridge.e().h(true);
        switchResourceControl(false);
        setSupportDownload(true);
        switch (webviewMode) {
            case VIEW_MODE_THIRDURL: {
                WVJsBridge.e().h(false);
                switchJsPatch("isv_js_patch");
                // For VIEW_MODE_THIRDURL, download support is decided per URL by WVServerConfig.d
                // rather than left on.
                boolean enableDownload = WVServerConfig.d(url);
                setSupportDownload(enableDownload);
                break;
            }
            case VIEW_MODE_UNTRUSED: {
                WVJsBridge.e().h(false);
                setSupportDownload(false);
                break;
            }
            case VIEW_MODE_TRUSED:
            default: {
                switchJsPatch("js_patch");
                break;
            }
        }
    }

    @Override
    public void onLowMemory() {
        // 仅在 SDK 7~18 上调用父类实现
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            try {
                super.onLowMemory();
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // Returns null when the parent throws, so callers of either overload must handle a null
        // ActionMode.
        try {
            return super.startActionMode(callback);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        try {
            return super.startActionMode(callback, type);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getWebviewMode() {
        return webviewMode;
    }

    @Override
    public void loadUrl(String url) {
        if (url == null) {
            return;
        }

        // A URL claimed by NavHelper is not loaded in this view at all.
        if (NavHelper.routerIntercept(getContext(), url)) {
            return;
        }

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && host != null) {
            if (WVServerConfig.b(url)) {
                String originUrl = WVDomainConfig.c().b();
                // With no replacement URL configured, MESSAGE_PAGE_ERROR is raised with the
                // original URL and nothing is loaded.
                if (TextUtils.isEmpty(originUrl)) {
                    onMessage(TalvarioBrowserContants.MESSAGE_PAGE_ERROR, url);
                } else {
                    try {
                        super.loadUrl(originUrl);
                    } catch (Exception e) {

                    }
                }
            } else {
                super.loadUrl(url);
            }
        } else {
            super.loadUrl(url);
        }
    }

    public void setData2H5(String data) {
        this.data2H5 = data;
    }

    public String getData2H5() {
        return data2H5;
    }

    public void setUIModel(WVUIModel wvuiModel) {
        // Replaces the model built in init; enableLoading then acts on this one and becomes a
        // no-op if it is null.
        this.wvuiModel = wvuiModel;
        setWvUIModel(this.wvuiModel);
    }

    public Handler getOutHandler() {
        return mOutHandler;
    }
}
