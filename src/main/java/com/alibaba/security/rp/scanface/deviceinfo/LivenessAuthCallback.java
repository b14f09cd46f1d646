/*
 * Bridges events from the biometrics AuthContext into the owning LivenessFlow. Success and error
 * both take the LivenessResult stored under K_RESULT_DATA and hand it to handleResult or
 * reportResult. A recorded video is sent to the upload service, tagged success or failure. Record
 * bundles are copied into a map for liveness tracing. Before each retry the callback updates the
 * flow's shared retry counter and limit flag, and its return value tells the SDK whether to go on.
 */
package com.alibaba.security.rp.scanface.deviceinfo;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.face.auth.result.LivenessResult;
import com.alibaba.security.rp.trace.VerifyConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class LivenessAuthCallback implements AuthContext.AuthCallback {

    final LivenessFlow flow;

    LivenessAuthCallback(LivenessFlow livenessFlow) {

        this.flow = livenessFlow;
    }

    @Override
    public void doRecord(Bundle bundle) {

        Map trackInfo = new HashMap();
        // A null bundle skips tracing entirely rather than sending an empty map.
        if (bundle != null) {
            Iterator localIterator = bundle.keySet().iterator();
            while (localIterator.hasNext()) {
                String key = (String) localIterator.next();
                Object value = bundle.get(key);
                trackInfo.put(key, value);
            }
            VerifyConfig.livenessTrace(trackInfo);
        }
    }

    @Override
    public int onBeforeRetry(AuthContext authContext, Bundle bundle) {

        // The counter is raised before the check: starting from 0 with retryCount 3, the first two
        // calls continue and the third sets verifyLimited and returns 1.
        flow.retryTimes += 1;
        if (flow.retryTimes >= flow.retryCount) {
            flow.verifyLimited = true;
        }
        // Return codes: 1 when the limit is reached, which wins over a network error (2); 0 lets
        // the retry go ahead after restarting the report thread.
        if (flow.verifyLimited) {
            return 1;
        }
        else if (flow.networkError) {
            return 2;
        }
        flow.startReportThread();
        return 0;
    }

    @Override
    public void onError(AuthContext authContext, int errorCode, Bundle bundle) {

        Log.d("RPSDKLOG", "bio onError");
        // Requires a non-null bundle; a missing K_RESULT_DATA entry passes null on to
        // reportResult.
        LivenessResult livenessResult = (LivenessResult) bundle.getSerializable("K_RESULT_DATA");
        flow.reportResult(authContext, livenessResult);
    }

    @Override
    public void onFinish(Bundle bundle) {
    }

    @Override
    public void onMessage(AuthContext authContext, String message, Bundle bundle) {
    }

    @Override
    public void onRecordVideo(AuthContext authContext, String s, boolean flag) {

        // A null path means there is no video, and nothing is uploaded.
        if (s != null) {
            ArrayList filenameList = new ArrayList();
            ArrayList resultList = new ArrayList();
            filenameList.add(s);
            if (flag) {
                resultList.add("success");
            }
            else {
                resultList.add("failure");
            }
            flow.startUploadService(authContext.getContext(), filenameList, resultList);
        }
    }

    @Override
    public void onSuccess(AuthContext authContext, Bundle bundle) {

        Log.d("RPSDKLOG", "bio onSuccess");
        LivenessResult livenessResult = (LivenessResult) bundle.getSerializable("K_RESULT_DATA");
        flow.handleResult(authContext, livenessResult);
    }
}
