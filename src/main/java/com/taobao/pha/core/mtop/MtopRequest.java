/*
 * Turns a RemoteBusiness call into a single string callback, racing the live response against a
 * cached one. RbListener receives the library's callbacks. When a cached response arrives, it is
 * stored and onTimeOut is scheduled after the listener's timer on a shared one-thread scheduler.
 * Once onTimeOut has run, later onSuccess and onError calls are ignored, and once either of those
 * has run, the timeout does nothing; every listener method is synchronized on the listener. The
 * winning response goes through parseResult into an MtopResult. dispatchToMainThread then passes
 * the result's string to the callback on the current thread and quits mMtopHandler if one is set.
 */
package com.taobao.pha.core.mtop;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.taobao.pha.core.IDataCallback;
import com.taobao.tao.remotebusiness.IRemoteCacheListener;
import com.taobao.tao.remotebusiness.IRemoteListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONArray;

import static mtopsdk.common.util.TBSdkLog.LogEnable.DebugEnable;

public class MtopRequest {
    private HandlerThread mMtopHandler;
    /**
     * Invokes the callback synchronously on the calling thread: onSuccess when the result is
     * flagged successful, otherwise onFail, passing the same string either way. A fastjson
     * serialization error is printed and swallowed, and the finally block quits mMtopHandler even
     * when no callback ran.
     */
    private void dispatchToMainThread(final MtopResult resultObject) {
        try {
            final String result = resultObject.toString();
            // 回调结果为空或者空串都不进行回调
            if (resultObject.getCallback() != null && !TextUtils.isEmpty(result)) {
                        IDataCallback<String> callback = resultObject.getCallback();
                        if (callback != null) {
                            if (resultObject.isSuccess()) {
                                callback.onSuccess(result);
                            } else {
                                callback.onFail(result);
                            }
                        }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            if(mMtopHandler!=null){
                mMtopHandler.quit();
            }
        }
    }

    /**
     * Starts from a failure state and upgrades it. ret defaults to HY_FAILED, and code is -1 when
     * there is no response (a timeout whose cache event carried none) or the response code
     * otherwise. An invalid session returns early with ret ERR_SID_INVALID and no body. Otherwise
     * the body, decoded as UTF-8, replaces the JSON in toString. For example, a failing API with
     * code 200 and a body reaches onFail with the raw body, not the ret and code fields.
     */
    private MtopResult parseResult(final IDataCallback callback, final MtopResponse mtopResponse) {
        long start = System.currentTimeMillis();
        final MtopResult result = new MtopResult(callback);
        result.addData("ret", new JSONArray().put("HY_FAILED"));
        if (mtopResponse == null) {
            result.addData("code", "-1");
            TBSdkLog.d("MtopRequest", "parseResult: time out");
            return result;
        }

        result.addData("code", String.valueOf(mtopResponse.getResponseCode()));
        if (mtopResponse.isSessionInvalid()) {
            result.addData("ret", new JSONArray().put("ERR_SID_INVALID"));
            return result;
        }
        try {
            if (mtopResponse.getBytedata() != null) {
                result.setDataString(new String(mtopResponse.getBytedata(), "utf-8"));
            }
            if (mtopResponse.isApiSuccess()) {
                result.setSuccess(true);
            } else {
                result.setRetCode(mtopResponse.getRetCode());
            }
        } catch (Exception e) {
            if (TBSdkLog.isPrintLog()) {
                TBSdkLog.e("MtopRequest", "parseResult mtop response parse fail, content: " + mtopResponse.toString());
            }
        }
        if (TBSdkLog.isLogEnable(DebugEnable)) {
            TBSdkLog.d("MtopRequest", "parseResult cost time(ms):" + (System.currentTimeMillis() - start));
        }

        return result;
    }

    /**
     * Static and single-threaded, so the timeouts of all requests share one thread and run one
     * after another.
     */
    static private ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1);

    private class RbListener implements IRemoteListener, IRemoteCacheListener {
        private IDataCallback callback;
        /**
         * Held weakly so a pending timeout does not keep the RemoteBusiness alive; if it has been
         * collected, the cancel step is skipped.
         */
        private WeakReference<RemoteBusiness> rbWeakRef;
        private boolean isTimeout = false;
        private boolean isFinish = false;
        private MtopResponse cachedResponse;
        private long timer;

        public RbListener(IDataCallback callback, RemoteBusiness rb, long timer) {
            this.callback = callback;
            this.timer = timer;
            rbWeakRef = new WeakReference<>(rb);
        }

        /**
         * Delivers the stored cached response in place of the network result, after cancelling the
         * request.
         */
        public synchronized void onTimeOut() {
            if (isFinish) {
                return;
            }
            if (TBSdkLog.isLogEnable(DebugEnable)) {
                TBSdkLog.d("MtopRequest", "callback onTimeOut");
            }
            isTimeout = true;
            RemoteBusiness rb = rbWeakRef.get();
            if (rb != null) {
                rb.cancelRequest();
            }
            MtopResult result = parseResult(callback, cachedResponse);
            dispatchToMainThread(result);
        }

        @Override
        public synchronized void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            // Null responses and results after a timeout are dropped; isFinish then stops a
            // pending timeout from delivering a second result.
            if (mtopResponse != null && !isTimeout) {
                if (TBSdkLog.isLogEnable(DebugEnable)) {
                    TBSdkLog.d("MtopRequest", "RemoteBusiness callback onSuccess");
                }
                isFinish = true;
                MtopResult result = parseResult(callback, mtopResponse);
                dispatchToMainThread(result);
            }
        }

        @Override
        public synchronized void onError(int i, MtopResponse mtopResponse, Object o) {
            if (mtopResponse != null && !isTimeout) {
                if (TBSdkLog.isLogEnable(DebugEnable)) {
                    TBSdkLog.d("MtopRequest", "RemoteBusiness callback onError");
                }
                isFinish = true;
                MtopResult result = parseResult(callback, mtopResponse);
                dispatchToMainThread(result);
            }
        }

        @Override
        public synchronized void onCached(MtopCacheEvent mtopCacheEvent, BaseOutDo baseOutDo, Object o) {
            if (TBSdkLog.isLogEnable(DebugEnable)) {
                TBSdkLog.d("MtopRequest", "RemoteBusiness callback onCached");
            }
            if (mtopCacheEvent != null) {
                cachedResponse = mtopCacheEvent.getMtopResponse();
                scheduledExecutorService.schedule(new Runnable() {
                    @Override
                    public void run() {
                        onTimeOut();
                    }
                }, timer, TimeUnit.MILLISECONDS);
            }
        }
    }
}
