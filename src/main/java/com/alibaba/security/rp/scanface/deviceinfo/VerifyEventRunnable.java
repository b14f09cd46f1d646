/*
 * Reports event code "1" together with the flow's verify token through LivenessFlow.reportEvent,
 * packaged as a Runnable so the report runs on whichever thread executes it.
 */
package com.alibaba.security.rp.scanface.deviceinfo;

import java.util.HashMap;
import java.util.Map;

class VerifyEventRunnable implements Runnable {

    final LivenessFlow flow;

    VerifyEventRunnable(LivenessFlow livenessFlow) {
        this.flow = livenessFlow;
    }

    public void run() {

        Map paramMap = new HashMap();
        paramMap.put("verifyToken", flow.globalParams.verifyToken);
        paramMap.put("eventCode", "1");
        flow.reportEvent(paramMap);
    }
}
