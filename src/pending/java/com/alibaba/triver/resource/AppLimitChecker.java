/*
 * Checks through a server query whether opening a mini app is limited. queryLimitAsync must be
 * called first: it creates a one-count latch and starts an AppOpenLimitClient request on the
 * URGENT executor, storing the response data in result and then releasing the latch.
 * getResultSync, meant for a worker thread, waits at most the configured timeout and returns
 * whatever result holds, which is null if the query has not finished. The static helpers read that
 * JSON: one tests the error code, the other turns its fields into a PrepareException.
 */
package com.alibaba.triver.resource;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppException;
import com.alibaba.ariver.resource.api.prepare.PrepareException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.network.CommonResponse;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.request.limit.AppOpenLimitClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AppLimitChecker {

    private JSONObject result;
    private CountDownLatch resultLatch = null;

    /**
     * True only when the errorCode string equals "305"; a null result or a missing code gives
     * false.
     */
    public static boolean isAppOpenLimited(JSONObject result) {
        if (result == null) {
            return false;
        }

        return TextUtils.equals(result.getString("errorCode"), "305");
    }

    /**
     * Returns null for a null result; missing fields become null map entries. The
     * UpdateAppException is built first so that its code and message become the
     * PrepareException's, with the exception itself as the cause.
     */
    public static PrepareException buildPrepareException(JSONObject result) {
        if (result == null) {
            return null;
        }

        String errorCode = result.getString("errorCode");
        String errorMsg = result.getString("errorMsg");
        String errorInfo = result.getString("errorInfo");
        String errorSubInfo = result.getString("errorSubInfo");
        String errorLogo = result.getString("errorLogo");
        String buttonText = result.getString("buttonText");
        String buttonUrl = result.getString("buttonUrl");
        String downgradeUrl = result.getString("downgradeUrl");

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("errorInfo", errorInfo);
        dataMap.put("errorSubInfo", errorSubInfo);
        dataMap.put("errorLogo", errorLogo);
        dataMap.put("buttonText", buttonText);
        dataMap.put("buttonUrl", buttonUrl);
        dataMap.put("downgradeUrl", downgradeUrl);

        UpdateAppException e = new UpdateAppException(errorCode, errorMsg, dataMap);
        return new PrepareException(e.getCode(), e.getMessage(), e);
    }

    @WorkerThread
    public synchronized JSONObject getResultSync() {
        if (TROrangeController.isAppOpenLimitDisabled()) {
            // not enable app open limit
            return null;
        }

        if (resultLatch == null) {
            return null;
        }

        try {
            resultLatch.await(TROrangeController.getAppOpenLimitTimeout(), TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            RVLogger.e("AppLimitChecker", "getResultSync await error", e);
        }
        return result;
    }

    public void queryLimitAsync(final String appId) {
        // created before the task runs so that getResultSync waits for the query
        resultLatch = new CountDownLatch(1);
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.URGENT).execute(new Runnable() {
            @Override
            public void run() {
                AppOpenLimitClient limitClient = new AppOpenLimitClient();
                CommonResponse response = limitClient.request(new AppOpenLimitClient.AppOpenLimitParam(appId, null));
                // If the request or this cast throws, countDown is never reached and getResultSync
                // returns only when its timeout ends, with result still null.
                result = (JSONObject) response.data;
                resultLatch.countDown();
            }
        });
    }
}
