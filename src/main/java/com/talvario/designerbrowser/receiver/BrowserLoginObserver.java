/*
 * Forwards login state changes from the browser login service to the JavaScript side of one web
 * view. register creates an observer that holds the Activity and web view through weak references
 * and hands it to TalvarioBrowser's IBrowserLogin. Each callback posts a talvario_login event with
 * result 0 for failure or cancel, 1 for success and 2 for logout. It does so only while both
 * referents are still reachable.
 */
package com.talvario.designerbrowser.receiver;

import android.app.Activity;
import android.taobao.windvane.webview.IWVWebView;

import com.alibaba.fastjson.JSONObject;
import com.talvario.designerbrowser.TalvarioBrowser;
import com.talvario.designerbrowser.event.TalvarioEventManager;
import com.talvario.designerbrowser.interf.IBrowserLogin;

import java.lang.ref.WeakReference;

/**
 * 观察者模式
 * 通过注册登录回调，监听登录状态变化
 * 持有sj bus容器的引用，将登录事件回传js层
 */
public class BrowserLoginObserver implements IBrowserLogin.BrowserLoginCallback {

    /**
     * Weak so the registered observer does not keep the Activity or web view reachable; once
     * either is collected, callbacks post nothing.
     */
    private final WeakReference<Activity> mActivity;
    private final WeakReference<IWVWebView> mWebview;

    public final static String TAG = "LoginBroadcastReceiver";

    public BrowserLoginObserver(Activity activity, IWVWebView webView) {
        mActivity = new WeakReference<>(activity);
        mWebview = new WeakReference<>(webView);
    }

    /**
     * 通过持有sjbus的引用，直接回传给sj bus层
     */
    private void postLoginFailEvent(IWVWebView webView) {
        // The event payload is {"result":"0"} serialized by fastjson; exceptions are printed and
        // swallowed so the login callback does not throw from here.
        try {
            JSONObject eventData = new JSONObject();
            eventData.put("result","0");
            TalvarioEventManager.postEventToJs(webView, "talvario_login", eventData.toJSONString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoginFailed() {
        Activity activity = mActivity != null ? mActivity.get() : null;
        IWVWebView webView = mWebview!=null ? mWebview.get() : null;
        // The Activity serves only as a liveness guard; the event itself is sent through the web
        // view alone.
        if (activity != null && webView != null) {
            postLoginFailEvent(webView);
        }
    }

    @Override
    public void onLoginCancel() {
        // Cancel reaches JavaScript exactly like a failure, with result 0.
        Activity activity = mActivity != null ? mActivity.get() : null;
        IWVWebView webView = mWebview!=null ? mWebview.get() : null;
        if (activity != null && webView != null) {
            postLoginFailEvent(webView);
        }
    }

    public static void register(Activity activity,IWVWebView webView){
        BrowserLoginObserver lo = new BrowserLoginObserver(activity,webView);
    	TalvarioBrowser.getInstance().getBrowserLogin().registerBrowserLoginCallback(lo);
    }


    private void postLoginSuccessEvent(IWVWebView webView) {
        try {
            JSONObject eventData = new JSONObject();
            // Success sends {"result":"1"} under the same talvario_login event name as the other
            // outcomes, so scripts must branch on result.
            eventData.put("result","1");
            TalvarioEventManager.postEventToJs(webView, "talvario_login", eventData.toJSONString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoginSuccess() {
        Activity activity = mActivity != null ? mActivity.get() : null;
        IWVWebView webView = mWebview!=null ? mWebview.get() : null;
        if (activity != null && webView != null) {
            postLoginSuccessEvent(webView);
        }
    }


    private void postLogoutEvent(IWVWebView webView) {
        try {
            JSONObject eventData = new JSONObject();
            // Logout is distinguished only by result "2".
            eventData.put("result","2");
            TalvarioEventManager.postEventToJs(webView, "talvario_login", eventData.toJSONString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLogout() {
        Activity activity = mActivity != null ? mActivity.get() : null;
        IWVWebView webView = mWebview!=null ? mWebview.get() : null;
        if (activity != null && webView != null) {
            postLogoutEvent(webView);
        }
    }
}
