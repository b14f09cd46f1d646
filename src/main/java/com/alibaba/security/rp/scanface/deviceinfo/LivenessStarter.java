/*
 * Starts a LivenessFlow for the biometric steps of a verification. If the status code is not
 * FAIL_BIZ_VERIFY_FAIL_OVER_LIMIT and the step list is not null, every step whose type name is
 * BIOMETRIC_CHECK gets its own flow. That flow is started with the step's jsonAssist parsed as
 * JSON. Otherwise a single flow is started with null step data. Exceptions from parsing or
 * starting are caught and ignored, so a failing step does not stop later ones.
 */
package com.alibaba.security.rp.scanface.deviceinfo;

import android.content.Context;

import com.alibaba.security.rp.scanface.RpCallback;
import com.alibaba.security.rp.scanface.beans.GlobalParams;
import com.alibaba.security.rp.scanface.beans.StepItem;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

final class LivenessStarter implements Runnable {

    final GlobalParams params;

    final List stepItems;

    final Context context;

    final RpCallback callback;

    LivenessStarter(GlobalParams params, List list, Context context, RpCallback callback) {

        this.params = params;
        this.stepItems = list;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {

        // params.statusCode must be non-null, since equals is called on it.
        if (!params.statusCode.equals("FAIL_BIZ_VERIFY_FAIL_OVER_LIMIT") && stepItems != null) {
            Iterator iterator = stepItems.iterator();
            while (iterator.hasNext()) {
                StepItem item = (StepItem) iterator.next();
                if (item.stepType != null && "BIOMETRIC_CHECK".equals(item.stepType.name)) {
                    LivenessFlow flow = new LivenessFlow();
                    try {
                        flow.start(context, new JSONObject(item.jsonAssist), params, callback);
                    } catch (Exception e) {
                    }
                }
            }
            // A list with no BIOMETRIC_CHECK step starts nothing and still returns here, without
            // falling through to the single-flow start below.
            return;
        }

        LivenessFlow flow = new LivenessFlow();
        try {
            flow.start(context, null, params, callback);
        } catch (Exception e) {
        }
    }
}
