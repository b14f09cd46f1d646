/*
 * Builds and fills a full-page error view for a mini-app page. The host calls getView to create
 * the TBErrorView once and store the context, and attachPage to bind the page; showError then sets
 * the title, subtitle, icon and error record and picks the left button. That button is a
 * close-page button, an error-guide request handed to a listener built with this action, a refresh
 * or restart button from showRetryButton, or a link when the info carries both text and URL. The
 * retry count lives in the app's RetryCache, so it persists across restarts. showError uses
 * errorView, context and page without creating them, so getView and attachPage must run first.
 */
package com.alibaba.triver.kit.widget.action;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.R;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.TinyApp;
import com.alibaba.triver.kit.api.appmonitor.TriverLaunchPointer;
import com.alibaba.triver.kit.api.model.ErrorInfo;
import com.alibaba.triver.kit.api.model.FrameType;
import com.alibaba.triver.kit.api.model.RetryCache;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.proxy.IRouterProxy;
import com.alibaba.triver.kit.api.proxy.ITriverAppMonitorProxy;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.utils.InternationalUtil;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.error.ErrorGuideParams;
import com.alibaba.triver.kit.error.ErrorGuideRequest;
import com.taobao.uikit.extend.component.TBErrorView;
import com.taobao.uikit.extend.component.error.Error;

import java.util.HashMap;
import java.util.Map;

public class PriErrorAction extends Action {
    /**
     * Created lazily in getView and reused on later calls, so every method here draws on the same
     * view.
     */
    TBErrorView errorView;
    private com.alibaba.triver.kit.api.Page page;

    /**
     * Set on each getView call; used for localized strings, the network check and routing.
     */
    Context context;
    /**
     * Replaces the left button with one that opens url through the router proxy and then, one
     * second later on the main thread, exits the current app; the open call is made before the
     * exit is scheduled.
     */
    final void addRedirectButton(String text, final String url) {
        errorView.setButton(TBErrorView.ButtonType.BUTTON_LEFT, text,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        RVProxy.get(IRouterProxy.class).openURL(context, page, url, new Bundle(), null);
                        ExecutorUtils.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                page.getApp().exit();
                            }
                        }, 1000);
                    }
                });
        errorView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_LEFT, View.VISIBLE);
    }

    /**
     * With retry false a click hides the view and reloads only the page; with retry true it
     * restarts the whole app, counting attempts in RetryCache and passing the count in the start
     * params. The button starts visible only when a RetryCache exists and its count is below 3: at
     * count 2 it shows, the click raises it to 3, restarts, and hides the button.
     */
    final void showRetryButton(final boolean retry) {
        if (page.getApp().isWmlApp()) {
            final RetryCache retryCache = page.getApp().getData(RetryCache.class);
            errorView.setButton(TBErrorView.ButtonType.BUTTON_LEFT, InternationalUtil.getString(context, R.string.triver_kit_refresh_page), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!retry) {
                        errorView.setVisibility(View.INVISIBLE);
                        page.reload();
                    } else {
                        // Without start params the count cannot be passed on, so the app restarts
                        // and the button is hidden at once.
                        if (page.getApp().getStartParams() != null) {
                            retryCache.retryCount ++;
                            page.getApp().getStartParams().putInt("triverErrorRetryTime", retryCache.retryCount);
                            page.getApp().restart();
                            if (retryCache.retryCount >= 3) {
                                errorView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_LEFT, View.GONE);
                            }
                        } else {
                            page.getApp().restart();
                            errorView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_LEFT, View.GONE);
                        }
                    }
                }
            });
            if (retryCache != null && retryCache.retryCount < 3) {
                errorView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_LEFT, View.VISIBLE);
            } else {
                errorView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_LEFT, View.GONE);
            }
        } else {
            // Returns without setting a button, so it stays hidden from showError.
            if (page.getApp().isRetryDisabled()) {
                return;
            }
            final RetryCache retryCache = page.getApp().getData(RetryCache.class);
            errorView.setButton(TBErrorView.ButtonType.BUTTON_LEFT, InternationalUtil.getString(context, R.string.triver_kit_refresh_page), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!retry) {
                        errorView.setVisibility(View.INVISIBLE);
                        page.reload();
                    } else {
                        // A launch point is committed before each restart, so every retry is
                        // recorded as a new app start.
                        commitLaunchPointer(page.getApp());
                        retryCache.retryCount ++;
                        page.getApp().getStartParams().putInt("triverErrorRetryTime", retryCache.retryCount);
                        page.getApp().restart();
                        if (retryCache.retryCount >= 3) {
                            errorView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_LEFT, View.GONE);
                        }
                    }
                }
            });
            if (retryCache != null && retryCache.retryCount < 3) {
                errorView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_LEFT, View.VISIBLE);
            } else {
                errorView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_LEFT, View.GONE);
            }
        }
    }

    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives null and so false.
     */
    private static boolean isNetworkConnected(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return (info != null && info.isConnected());
    }
    /**
     * Reports an "appStart" stage with value 1.0, carrying the app id and start params, through
     * the app-monitor proxy.
     */
    private void commitLaunchPointer(TinyApp app) {
        TriverLaunchPointer.Builder startBuilder = TriverLaunchPointer.newBuilder();
        startBuilder.setAppId(app.getAppId());
        startBuilder.setStartParams(app.getStartParams());
        startBuilder.setStage("appStart");
        startBuilder.setValue(1.0);
        TriverLaunchPointer startPointer = startBuilder.build();
        RVProxy.get(ITriverAppMonitorProxy.class).commitTriverLaunch(startPointer);
    }
    public void showError(final ErrorInfo info, boolean retry){
        errorView.setTitle(info.errorTitle);
        // Offline, the subtitle is left as it was; online, an empty subtitle is replaced by the
        // localized refresh tip, which is also written back into info.
        if (isNetworkConnected(context)) {
            if (TextUtils.isEmpty(info.errorSubTitle)) {
                info.errorSubTitle = InternationalUtil.getString(context, R.string.triver_kit_refresh_tip);
            }
            errorView.setSubTitle(info.errorSubTitle);
        }
        if (!TextUtils.isEmpty(info.errorLogo)) {
            errorView.setIconUrl(info.errorLogo);
        } else {
            // The default icon is used only for this frame type and for subtypes other than "14"
            // and "16"; otherwise no icon is set here.
            if (FrameType.isPriFrame(page.getApp().getFrameType()) && !"14".equals(page.getApp().getAppSubType()) && !"16".equals(page.getApp().getAppSubType())) {
                errorView.setIconUrl("https://gw.alicdn.com/tfs/TB1a.purYr1gK0jSZFDXXb9yVXa-416-416.png");
            }
        }
        // The error record carries app metadata as extras and the current page URL, falling back
        // to the app's start URL when the page URL is empty.
        Error error = Error.Factory.newError(info.errorCode, info.errorMsg);
        Map<String, String> extras = new HashMap<String, String>();
        extras.put("appId", page.getApp().getAppId());
        extras.put("appName", page.getApp().getAppName());
        extras.put("appLogo", page.getApp().getAppLogo());
        extras.put("appVersion", page.getApp().getAppVersion());
        extras.put("frameType", page.getApp().getFrameType());
        extras.put("appType", page.getApp().isWmlApp() ? "wml" : "rv");
        extras.put("templateId", page.getApp().getTemplateId());
        error.extras = extras;
        String url = CommonUtils.getPageUrl(page);
        error.url = TextUtils.isEmpty(url) ? page.getApp().getStartUrl() : url;
        errorView.setError(error);

        // Hides the left button first, so each path below decides for itself whether to show it.
        errorView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_LEFT, View.GONE);

        // Config can hide the right button for all apps (value "false", any case) or for apps
        // whose id appears in the blacklist string; contains is a substring match, so the list is
        // not split into entries.
        final Map<String, String> params = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_important_config");
        if (params != null) {
            String reportButtonEnable = params.get("triverErrorReportButtonEnable");
            String reportButtonBlackList = params.get("triverErrorReportButtonBlackList");
            if (!TextUtils.isEmpty(reportButtonEnable) && "false".equalsIgnoreCase(reportButtonEnable)) {
                errorView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_RIGHT, View.GONE);
            }
            if (!TextUtils.isEmpty(reportButtonBlackList) && !TextUtils.isEmpty(page.getApp().getAppId()) && reportButtonBlackList.contains(page.getApp().getAppId())) {
                errorView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_RIGHT, View.GONE);
            }
        }

        // This branch runs when either the custom text or the custom URL is missing; both are
        // needed for a link button.
        if (TextUtils.isEmpty(info.buttonText) || TextUtils.isEmpty(info.buttonUrl)) {
            if (page == null ||
                    page.getApp() == null) {
                return;
            }
            // The back action takes precedence over the guide request and the retry button.
            if (info.buttonAction == ErrorInfo.buttonActionType.back) {
                info.buttonText = InternationalUtil.getString(context, R.string.triver_kit_close_page);
                errorView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_LEFT, View.VISIBLE);
                errorView.setButton(TBErrorView.ButtonType.BUTTON_LEFT, info.buttonText,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                TinyApp tinyApp = page.getApp();
                                if (tinyApp != null) {
                                    tinyApp.backPressed();
                                }
                            }
                        });
                return;
            }
            if (params != null) {
                try {
                    String errorTips = params.get("triverErrorGuide");
                    String nbsn = BundleUtils.getString(page.getApp().getStartParams(), "nbsn");
                    // the error guide is not requested for debug, trial and review versions
                    boolean releaseVersion = TextUtils.isEmpty(nbsn) ||
                            (!"DEBUG".equalsIgnoreCase(nbsn) && !"TRIAL".equalsIgnoreCase(nbsn) && !"REVIEW".equalsIgnoreCase(nbsn));

                    // The guide is requested only when the config value is exactly "true", the
                    // device is online, retry is true and the version is a release; the method
                    // then returns with the left button still hidden.
                    if ("true".equals(errorTips)  && isNetworkConnected(context) && retry && releaseVersion
                            ) {
                        ErrorGuideParams guideParams = new ErrorGuideParams(page.getApp().getAppId(),
                                page.getApp().getStartParams());
                        guideParams.errorCode = info.errorCode;
                        new ErrorGuideRequest(guideParams, new GuideRequestListener(this, retry)).sendRequest();
                        return;
                    }
                }catch (Throwable e){
                    RVLogger.w("Triver", e.getMessage());
                }
            }
            // Reached when there is no config, the guide conditions fail or the guide setup
            // throws.
            showRetryButton(retry);
        } else {
            // With both text and URL present the button opens buttonUrl without exiting the app,
            // unlike addRedirectButton.
            errorView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_LEFT, View.VISIBLE);
            errorView.setButton(TBErrorView.ButtonType.BUTTON_LEFT, info.buttonText,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            RVProxy.get(IRouterProxy.class).openURL(
                                    context, page, info.buttonUrl, null, null);
                        }
                    });
        }
    }

    @Override
    public void attachPage(com.alibaba.triver.kit.api.Page page) {
        super.attachPage(page);
        this.page = page;
    }

    @Override
    public View getView(Context context) {
        // The context is updated on every call, but the view and its light grey background are
        // created only once.
        this.context = context;
        if (errorView == null) {
            errorView = new TBErrorView(context);
            errorView.setBackgroundColor(Color.parseColor("#f4f4f4"));
        }
        return errorView;
    }
}
