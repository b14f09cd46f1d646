/*
 * Checks that the security guard SDK and two companion components are present by loading classes
 * in a fixed order. It stops at the first one missing, and the message names which part is absent.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

/**
 * 无线保镖接入检测
 */
public class SecurityGuardDetector implements Detector {

    private Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            // Either of two manager class names is accepted; detection stops with FAIL_EMPTY only
            // when both fail to load.
            Class.forName("com.taobao.wireless.security.sdk.SecurityGuardManager");
        } catch (Throwable ignored){
            try {
                Class.forName("com.alibaba.wireless.security.open.SecurityGuardManager");
            } catch (Throwable e){
                result.code = "FAIL_EMPTY";
                result.message = "无线保镖未接入";
                return;
            }
        }

        //核身SDK
        try {
            // This check and the avmp check run only after a manager class loaded, so a missing
            // manager hides their state.
            Class.forName("com.alibaba.wireless.security.open.securitybodysdk.ISecurityBodyPageTrack");
        } catch (Throwable e){
            result.code = "FAIL_EMPTY";
            result.message = "核身SDK未接入";
            return;
        }

        //avmp
        try {
            Class.forName("com.alibaba.wireless.security.open.avmp.IAVMPSoftCertComponent");
        } catch (Throwable e){
            result.code = "FAIL_EMPTY";
            result.message = "avmp未接入";
            return;
        }

        result.code = "SUCCESS";
    }

    @Override
    public Result getResult() {
        result.tag = "无线保镖";
        result.type = Type.CORESDK;
        return result;
    }
}
