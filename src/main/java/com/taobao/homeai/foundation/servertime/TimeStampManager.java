/*
 * Estimates server time without asking the server on every read, by pairing a server timestamp
 * with the `SystemClock.elapsedRealtime()` reading taken when it was set and adding the time
 * elapsed since then. A single lazily created instance seeds that pair from the device clock plus
 * a server offset cached in the file cache. `getCurrentTimeStamp` starts an asynchronous Mtop
 * request whenever `timeFlag` is -1. The request's callback stores the server time, resets the
 * anchor and persists the new offset. `timeFlag` tracks the request's state.
 */
package com.taobao.homeai.foundation.servertime;

import android.os.SystemClock;

import com.taobao.alivfssdk.cache.AVFSCacheManager;
import com.taobao.homeai.AppGlobals;
import com.taobao.homeai.AppPackageInfo;
import com.taobao.homeai.foundation.utils.LtLogUtils;

import java.util.Date;

import mtopsdk.mtop.common.ApiID;
import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.util.MtopConvert;

public class TimeStampManager {
    public final String TAG = "TimeStampManager";

    //-1:nothing, 0:is pulling, 1:had pulled
    private volatile int timeFlag = -1;

    /**
     * Anchor pair: the estimate is `baseServerTimeStamp` plus the milliseconds elapsed since
     * `baseTimeElapsed`, which changing the wall clock does not affect.
     */
    private long baseTimeElapsed;
    private long baseServerTimeStamp;
    /**
     * Server time minus device wall-clock time, cached so the next start can correct the device
     * clock before any request finishes.
     */
    private long baseGapTime;

    private ApiID apiID = null;

    public TimeStampManager(){
        baseTimeElapsed = SystemClock.elapsedRealtime();// 系统开机至今毫秒
        baseServerTimeStamp = new Date().getTime();
        baseGapTime = 0;

        if(AVFSCacheManager.getInstance().defaultCache().getFileCache().containObjectForKey(TAG+".GapTime")) {//如果上次配置下来的开机时间差值存在就不用这样了
            Object object = AVFSCacheManager.getInstance().defaultCache().getFileCache().objectForKey(TAG+".GapTime");
            if(object != null){
                baseGapTime = (long)object;
                // Example: device clock 1,000,000 and cached gap 5,000 give a starting estimate of
                // 1,005,000.
                baseServerTimeStamp += baseGapTime;
            }
        }else{
            baseGapTime = 0;
        }
    }

    private static class SingletonHolder {
        private static TimeStampManager instance = new TimeStampManager();
    }

    public static TimeStampManager instance() {
        return SingletonHolder.instance;
    }

    public synchronized boolean pullTimeStamp(boolean isForceCancel) {
        // While a request is in flight, an unforced call returns false; a forced call cancels the
        // pending call and issues a new one.
        if (timeFlag == 0) {
            if (isForceCancel) {
                if (apiID != null) {
                    apiID.cancelApiCall();
                    LtLogUtils.Logd(TAG, "get time stamp has been canceled");
                }
            } else {
                return false;
            }
        }

        timeFlag = 0;

        Mtop instance = Mtop.instance(AppGlobals.getApplication());
        apiID = instance.build(new GetTimestampRequest(), AppPackageInfo.getTtid()).addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                // Reset before reading the result, so a failed API response leaves -1 and the next
                // read retries; only a parsed success sets 1, which stops further automatic pulls.
                timeFlag = -1;
                MtopResponse mtopResponse = mtopFinishEvent.getMtopResponse();
                if (mtopResponse.isApiSuccess()) {
                    byte[] bytedata = mtopResponse.getBytedata();

                    BaseOutDo outputDo = MtopConvert.jsonToOutputDO(bytedata,GetTimestampResponse.class);


                    try {
                        String t = ((GetTimestampResponseData) outputDo.getData()).getT();
                        // A null or non-numeric `t` throws here and is caught below, keeping the
                        // flag at -1.
                        long longT = Long.parseLong(t);

                        //成功
                        updateTimeStamp(longT);
                        timeFlag = 1;
                        LtLogUtils.Logd(TAG, "get service time stamp success ,t:" + t);

                    } catch (Exception e) {
                        timeFlag = -1;
                    }

                }
            }
        }).asyncRequest();

        LtLogUtils.Logd(TAG, "start pull time stamp from server");

        return true;
    }

    public synchronized boolean pullTimeStampIfNeeded() {
        if (timeFlag == -1) {
            return pullTimeStamp(false);
        }

        return false;
    }

    private synchronized void updateTimeStamp(long serviceTimeStamp) {

        //这里要更新一下
        baseTimeElapsed = SystemClock.elapsedRealtime();
        baseServerTimeStamp = serviceTimeStamp;
        // The offset is measured against the current wall clock, so it stays valid for later
        // launches.
        baseGapTime = baseServerTimeStamp-new Date().getTime();

        AVFSCacheManager.getInstance().defaultCache().getFileCache().setObjectForKey(TAG+".GapTime",baseGapTime);

        LtLogUtils.Logd(TAG, "update baseServerTimeStamp: " + baseServerTimeStamp + " | update baseTimeElapsed: " + baseTimeElapsed);
    }

    public long getCurrentTimeStamp() {
        long timeStamp;
        synchronized (this) {
            // Example: server time 1,005,000 anchored at elapsed 20,000, then read at elapsed
            // 23,000, gives 1,008,000.
            timeStamp = baseServerTimeStamp + (SystemClock.elapsedRealtime() - baseTimeElapsed);
        }
        // Runs after the value is taken, so this call returns the old estimate even if a pull
        // begins.
        pullTimeStampIfNeeded();
        return timeStamp;
    }

}
