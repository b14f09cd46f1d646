/*
 * Receives the result of the error-guide request and posts each outcome to the UI executor,
 * because the error view is changed there. A response whose actionType is "1" becomes guide text
 * and a redirect button. A null response, any other actionType, or a request failure falls back to
 * the ordinary retry button.
 */
package com.alibaba.triver.kit.widget.action;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.network.CommonListener;
import com.alibaba.triver.kit.error.ErrorGuideRspData;

class GuideRequestListener implements CommonListener<ErrorGuideRspData, JSONObject> {
    final PriErrorAction action;
    /**
     * Passed through unchanged to showRetryButton on every fallback path.
     */
    final boolean retry;

    GuideRequestListener(PriErrorAction action, boolean retry) {
        this.action = action;
        this.retry = retry;
    }

    @Override
    public void onFailure(String errorCode, String errorMessage, JSONObject extra) {
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new RetryFallbackRunnable(this));
    }

    @Override
    public void onSuccess(ErrorGuideRspData errorGuideRspData) {
        if (null != errorGuideRspData && TextUtils.equals("1", errorGuideRspData.actionType)) {
            RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI)
                    .execute(new GuideDataRunnable(this, errorGuideRspData));
        } else {
            RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new RetryButtonRunnable(this));
        }
    }
}
