/*
 * Intercepts navigation and page-lifecycle callbacks of a WindVane UC web view and turns them into
 * Message objects for a MessageBridge supplied at construction. shouldOverrideUrlLoading applies
 * its checks in a fixed order: login and router interception through NavHelper, then the .apk
 * download filter, then swallowing of tbopen links, then a host check that either loads a
 * configured URL or reports a page error. onPageStarted, onPageFinished and onReceivedError post
 * start, finish or error messages. For a TalvarioBrowserHybridWebView, onPageStarted can also show
 * a notice bar and ask for the action bar to be hidden.
 */
package com.talvario.designerbrowser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.taobao.windvane.config.WVDomainConfig;
import android.taobao.windvane.config.WVServerConfig;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;
import android.taobao.windvane.monitor.AppMonitorUtil;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.talvario.designerbrowser.utils.BrowserUtil;
import com.talvario.designerbrowser.utils.NavHelper;
import com.talvario.log.DesignerLog;
import com.taobao.orange.OrangeConfig;
import com.uc.webview.export.SslErrorHandler;
import com.uc.webview.export.WebView;

public class TalvarioWebViewClient extends WVUCWebViewClient{
    private static final String TAG = "CommonWebViewClient";

    /**
     * Only setResourceControl and isResourceControl touch this flag; no other method in this class
     * reads it.
     */
    private boolean resourceControl = false;
    /**
     * This bridge may be null; sendMessage then drops every message silently.
     */
    private final MessageBridge messageBridge;

    /**
     * 构造方法，创建出WindVaneWebViewClient对象
     * @param context 当前环境上下文
     */
    public TalvarioWebViewClient(Context context, MessageBridge messageBridge) {
        super(context);
        this.messageBridge = messageBridge;
    }

    /**
     * Returns true only when the url contains ".apk", WVServerConfig.f accepts it, and mContext
     * still holds a context. In that case the url goes to the system as an ACTION_VIEW intent. If
     * no activity can take it, a centered long toast is shown and true is still returned. With no
     * context it returns false, so the web view loads the url itself.
     */
    private boolean doFilter(String url) {
        if (url.contains(".apk")) {
            if (WVServerConfig.f(url)) {
                //进入系统下载
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                Context context = mContext.get();
                if (context != null) {
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast t = Toast.makeText(context, "对不起，您的设备找不到相应程序", Toast.LENGTH_LONG);
                        t.setGravity(Gravity.CENTER, 0, 0);
                        t.show();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Asks NavHelper.loginIntercept only when the view is non-null and the held context is an
     * Activity. Any exception is swallowed and counts as not intercepted, giving false.
     */
    private boolean processLogin(WVUCWebView view, String url) {
        try {
            if (view != null && mContext != null && mContext.get() instanceof Activity) {
                return NavHelper.loginIntercept(url, (Activity)mContext.get());
            }
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * 当在H5页面点击链接或者窗口跳转时会被调用此方法
     *
     * @param view 引起跳转的WindVaneWebView
     * @param url  指定跳转的目标url地址
     * @return 若返回true则阻止该跳转；若返回false则不阻止该跳转
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        DesignerLog.error(TAG, "shouldOverrideUrlLoading the url is: " + url);
        // windvane和手机端的统一协议拦截
        if(processLogin((WVUCWebView)view, url) || NavHelper.routerIntercept(view.getContext(), url)){
            return true;
        }

        ((WVUCWebView) view).bizCode = "";
        if (doFilter(url)) {
            return true;
        }

        //做一些H5协议的拦截，交给端上实现
        final Uri uri = Uri.parse(url);

        // If parsing gives no Uri, the decision falls back to the parent class.
        if (uri == null) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        String scheme = uri.getScheme();
        String host = uri.getHost();

        // tbopen links are consumed: true is returned without loading the page or launching
        // anything.
        if ("tbopen".equalsIgnoreCase(scheme)) {
            return true;
        }

        // For http or https urls with a host that WVServerConfig.b accepts, the navigation is
        // always consumed. The view loads WVDomainConfig.c().b() instead. If that string is null
        // or empty, MESSAGE_PAGE_ERROR with the original url goes through the view's onMessage,
        // not through the bridge.
        if (scheme != null &&
                ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) &&
                host != null && WVServerConfig.b(url)) {
            //域名转发
            String newUrl = WVDomainConfig.c().b();
            if (TextUtils.isEmpty(newUrl)) {
                ((WVUCWebView) view).onMessage(TalvarioBrowserContants.MESSAGE_PAGE_ERROR, url);
            } else {
                view.loadUrl(newUrl);
            }

            return true;
        }

        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * 页面开始加载时调用
     *
     * @param view                      引起此方法调用的WindVaueWebView
     * @param url                       指定跳转的目标url地址
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        DesignerLog.error(TAG, "onPageStarted, the url is: " + url);

        if(view instanceof TalvarioBrowserHybridWebView){
            if(!(view == null || url == null)){
                TalvarioBrowserHybridWebView uscb = (TalvarioBrowserHybridWebView)view;
                // The mode is derived from view.getUrl(), the view's current address, not from the
                // url argument; the host in the notice also comes from it.
                uscb.setWebviewMode(view.getUrl());
                final Context context = mContext.get();
                Uri uri = Uri.parse(view.getUrl());
                if(uscb.getWebviewMode() == -1){
                    /* 不在范围内的需要显示提示条 */
                    try {
                        String host = uri.getHost();
                        // needNotiSafe is cleared before the notice is built, so the notice
                        // appears at most once until something sets the flag again.
                        if(uscb.needNotiSafe && context != null){
                            uscb.needNotiSafe = false;
                            BitmapDrawable ico = BrowserUtil.getIconFontDrawable(BrowserUtil.getIconFontId("info_fill"), context);
                            float size = BrowserUtil.getActionBarHeight(context);
                            // Notice text comes from the Orange key thiryPartyNotiText. Its
                            // default is the notice_un_trust string formatted with the host.
                            String text = OrangeConfig.getInstance().getConfig("android_windvane_config", "thiryPartyNotiText", String.format(context.getResources().getString(R.string.notice_un_trust), host));
                            uscb.getWvUIModel().showNotiView(ico, text, Math.round(size));

                            String srcUrl = view.getUrl();
                            // A security warning is committed only when the view's url is
                            // non-empty and WVServerConfig.f or e accepts it.
                            if(!TextUtils.isEmpty(srcUrl) && (WVServerConfig.f(srcUrl) || WVServerConfig.e(srcUrl))){
                                AppMonitorUtil.commitSecurityWarning(url, srcUrl);
                            }
                        }

                        // Runs for every page with mode -1, even after the notice has already been
                        // shown once.
                        AppMonitorUtil.commitInSecurityHost(host);
                    } catch (Throwable igo) {}
                }

                // The hide request carries the string "2" as obj; a failure while sending it is
                // ignored.
                if(BrowserUtil.checkNavBarHidden(uri)){
                    try {
                        Message msg = Message.obtain();
                        msg.what = TalvarioBrowserContants.MESSAGE_HIDE_ACTIONBAR;
                        msg.obj = "2";
                        sendMessage(msg);
                    } catch (Exception e) {}

                }
            }
        }


        // The start message is posted for every web view type, before the parent class handles the
        // event.
        Message msg = Message.obtain();
        msg.what = TalvarioBrowserContants.MESSAGE_PAGE_START;
        msg.obj = url;
        sendMessage(msg);


        super.onPageStarted(view, url, favicon);
    }

    /**
     * 当页面加载完成后做的一些操作
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        // The url travels in obj so the receiver can tell which page finished.
        Message msg = Message.obtain();
        msg.obj = url;
        msg.what = TalvarioBrowserContants.MESSAGE_PAGE_FINISH;
        sendMessage(msg);
        super.onPageFinished(view, url);
    }

    /**
     * 当加载页面时出现错误的一些处理
     *
     * @param view        the WindVaneWebView that is initiating the callback.
     * @param errorCode   the error code corresponding to an ERROR_* value.
     * @param description a String describing the error.
     * @param failingUrl  the url that failed to load.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // For error code -400 the failing url is handed to the system as an ACTION_VIEW intent,
        // and the page is reported as finished with no obj, not as an error. Every other code
        // posts MESSAGE_PAGE_ERROR with the code in arg1.
        if(errorCode == -400){
            /* 使用系统的方式打开 */
            Uri uri = Uri.parse(failingUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                DesignerLog.error(TAG, "onReceivedError, no activity for url: " + failingUrl);
            }
            Message msg = Message.obtain();
            msg.what = TalvarioBrowserContants.MESSAGE_PAGE_FINISH;
            sendMessage(msg);
        }else{
            Message msg = Message.obtain();
            msg.what = TalvarioBrowserContants.MESSAGE_PAGE_ERROR;
            msg.arg1 = errorCode;
            sendMessage(msg);
        }

        // The parent class is notified in both branches, after the message is posted.
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * 当WebView重新加载数据时候遇到重复提示信息时的一些处理
     *
     * @param view       the WindVaneWebView that sent this request.
     * @param dontResend a Message to send if the browser should not resend
     *                   the request
     * @param resend     a Message to send if the browser should resend
     *                   the request.
     */
    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // ignore it and resend
        resend.sendToTarget();
    }

    /**
     * 当网页加载遇到SSL证书错误时，触发此方法
     *
     * @param webView window webview
     * @param sslErrorHandler ssl error handler
     * @param sslError ssl error
     */
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    /**
     * Only stores the value; isResourceControl returns it.
     */
    public void setResourceControl(boolean resourceControl) {
        this.resourceControl = resourceControl;
    }

    public boolean isResourceControl() {
        return resourceControl;
    }

    /**
     * Single exit for every message in this class, so the null check on the bridge lives only
     * here.
     */
    private void sendMessage(Message msg) {
        if (messageBridge != null) {
            messageBridge.sendMessage(msg);
        }
    }

    /**
     * Implemented by the owner to receive messages. Each message is taken from the shared pool by
     * Message.obtain and passed on as is, without a Handler target set here.
     */
    interface MessageBridge {
        void sendMessage(Message msg);
    }
}
