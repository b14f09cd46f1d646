/*
 * Applies a successful error-guide response to the error view on the UI thread. A redirect button
 * is added only when both its name and URL are present. The title and subtitle are replaced only
 * by non-empty text; otherwise the values set by showError stay.
 */
package com.alibaba.triver.kit.widget.action;

import android.text.TextUtils;

import com.alibaba.triver.kit.error.ErrorGuideRspData;

class GuideDataRunnable implements Runnable {
    final GuideRequestListener listener;
    final ErrorGuideRspData data;

    GuideDataRunnable(GuideRequestListener guideRequestListener, ErrorGuideRspData errorGuideRspData) {
        this.listener = guideRequestListener;
        this.data = errorGuideRspData;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(data.buttonName)
                && !TextUtils.isEmpty(data.buttonUrl)) {
            listener.action.addRedirectButton(data.buttonName, data.buttonUrl);
        }
        if (!TextUtils.isEmpty(data.errorInfo)) {
            listener.action.errorView.setTitle(data.errorInfo);
        }
        if (!TextUtils.isEmpty(data.subErrorInfo)) {
            listener.action.errorView.setSubTitle(data.subErrorInfo);
        }
    }
}
