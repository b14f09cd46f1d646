/*
 * Builds an ErrorInfo from the error details it is given, asks IPageLoadProxy for an error view
 * and lays that view over the page's container view. Both showErrorView and a fill in the
 * ErrorInfo, then hand it to addErrorView. addErrorView tags the view with
 * R.id.previous_error_view, and b later finds and removes the view by that id. The only state is
 * the Context passed in at construction.
 */
package com.alibaba.triver.content;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.ErrorView;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.R;
import com.alibaba.triver.app.TriverAppWrapper;
import com.alibaba.triver.app.TriverPageWrapper;
import com.alibaba.triver.impl.TriverErrorView;
import com.alibaba.triver.kit.api.model.ErrorInfo;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.proxy.IPageLoadProxy;
import com.alibaba.triver.kit.api.utils.InternationalUtil;

import java.util.Map;

public class TriverPageErrorView implements ErrorView, TriverErrorView {

    /**
     * Passed to IPageLoadProxy when it builds the view, and used to resolve the fallback resource
     * strings in a.
     */
    private Context context;

    public TriverPageErrorView(Context context) {
        this.context = context;
    }

    /**
     * Does nothing unless every link from page down to the container's view is non-null. Any view
     * already holding the id is removed first, so a second error replaces the first instead of
     * stacking on it. MATCH_PARENT in both directions makes the new view cover the whole
     * container.
     */
    private void addErrorView(Page page, ErrorInfo errorInfo) {
        IPageLoadProxy pageLoadProxy = RVProxy.get(IPageLoadProxy.class);
        if (page != null && page.getPageContext() != null && page.getPageContext().getPageContainer() != null && page.getPageContext().getPageContainer().getView() != null) {
            ViewGroup viewGroup = page.getPageContext().getPageContainer().getView();
            View prevErrorView = viewGroup.findViewById(R.id.previous_error_view);
            if(prevErrorView != null){
                viewGroup.removeView(prevErrorView);
            }
            // The page is wrapped in TriverPageWrapper, and its app is wrapped in
            // TriverAppWrapper.
            View errorView = pageLoadProxy.getErrorView(context, new TriverPageWrapper(page, new TriverAppWrapper(page.getApp())), errorInfo);
            // This id is what lets both the next addErrorView call and b find this view again.
            errorView.setId(R.id.previous_error_view);
            viewGroup.addView(errorView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The int code is turned into a string, so 404 becomes "404". The one message is copied into
     * a, b and d, and the button action is always back.
     */
    @Override
    public void showErrorView(Page page, String url, int errorcode, String errorMessage, String appId) {
        IPageLoadProxy pageLoadProxy = RVProxy.get(IPageLoadProxy.class);
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.c = Integer.toString(errorcode);
        errorInfo.d = errorMessage;
        errorInfo.a = errorMessage;
        errorInfo.b = errorMessage;
        errorInfo.e = appId;
        errorInfo.h = ErrorInfo.buttonActionType.back;
        addErrorView(page, errorInfo);
    }

    /**
     * errorType 3, 2 and 1 pick the update, back and refresh actions. Any other value leaves h
     * unset and fills in no defaults.
     */
    @Override
    public void a(Page page, int errorType, String errorCode, String errorTitle, String errorMessage, String appId) {
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.c = errorCode;
        errorInfo.d = errorTitle;
        errorInfo.b = errorMessage;
        errorInfo.e = appId;

        switch(errorType) {
            case 3: {
                errorInfo.h = ErrorInfo.buttonActionType.update;

                // This fallback is used unless the triver_common_config group holds a non-empty
                // "updateUrl" entry.
                String updateUrl = "https://update.example/act/snipcode.html";
                IConfigProxy configService = RVProxy.get(IConfigProxy.class);
                Map<String, String> configs = configService.getConfigsByGroup("triver_common_config");
                if (configs != null && !TextUtils.isEmpty(configs.get("updateUrl"))) {
                    updateUrl = configs.get("updateUrl");
                }
                errorInfo.f = InternationalUtil.b(context, R.string.triver_update_tip);
                errorInfo.g = updateUrl;

                if(TextUtils.isEmpty(errorInfo.d)) errorInfo.d = InternationalUtil.b(context, R.string.triver_version_too_lower);
                if(TextUtils.isEmpty(errorInfo.b)) errorInfo.b = InternationalUtil.b(context, R.string.triver_must_update_info);
                break;
            }

            case 2:
                errorInfo.h = ErrorInfo.buttonActionType.back;
                // Testing errorTitle here gives the same result as testing errorInfo.d, because d
                // was set to errorTitle above.
                if(TextUtils.isEmpty(errorTitle)) errorInfo.d = InternationalUtil.b(context, R.string.triver_wait_title);
                if(TextUtils.isEmpty(errorInfo.b)) errorInfo.b = InternationalUtil.b(context, R.string.triver_wait_tip2);
                break;

            case 1:
                errorInfo.h = ErrorInfo.buttonActionType.refresh;
                if(TextUtils.isEmpty(errorTitle)) errorInfo.d = InternationalUtil.b(context, R.string.triver_wait_title);
                if(TextUtils.isEmpty(errorInfo.b)) errorInfo.b = InternationalUtil.b(context, R.string.triver_wait_tip);
                break;
        }

        // This runs after the switch, so a also gets any fallback title the switch filled in.
        errorInfo.a = errorInfo.d;
        addErrorView(page, errorInfo);
    }

    /**
     * Uses the same null guard as addErrorView, and does nothing if no view holds the id.
     */
    @Override
    public void b(Page page) {
        if (page != null && page.getPageContext() != null && page.getPageContext().getPageContainer() != null && page.getPageContext().getPageContainer().getView() != null) {
            ViewGroup viewGroup = page.getPageContext().getPageContainer().getView();
            View prevErrorView = viewGroup.findViewById(R.id.previous_error_view);
            if(prevErrorView != null){
                viewGroup.removeView(prevErrorView);
            }
        }
    }

    /**
     * Always true, so the error page is never turned off here.
     */
    @Override
    public boolean enableShowErrorPage() {
        return true;
    }
}
