/*
 * Reports whether the network library is bundled by loading one of its classes: SUCCESS on load,
 * FAIL_EMPTY with a message if anything is thrown.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

public class NetworkSDKDetector implements Detector {
    private Result result = new Result();

    private static final String networkSDKClazz = "anetwork.channel.degrade.DegradableNetwork";

    @Override
    public void detect(Context context) {

        try {
            Class.forName(networkSDKClazz);
        } catch (Throwable e) {
            result.code = "FAIL_EMPTY";
            result.message = "networksdk未接入";
            return;
        }

        result.code = "SUCCESS";
    }


    @Override
    public Result getResult() {
        // Same tag as NetworkEnvDetector, so the two results are told apart only by type, CORESDK
        // here.
        result.tag = "networkSDK";
        result.type = Type.CORESDK;
        return result;
    }
}
