/*
 * Checks whether Orange is present by loading one class; detect sets code and message, and
 * getResult adds tag and type to that same Result.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

/**
 * Orange接入检测
 */
public class OrangeSDKDetector implements Detector {

    private Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            // Any Throwable here gives FAIL_EMPTY, including an error from the class's static
            // initializer, which one-argument forName runs.
            Class.forName("com.taobao.orange.OrangeConfig");
        }catch (Throwable e){
            result.code = "FAIL_EMPTY";
            result.message = "orange未接入";
            return;
        }
        result.code = "SUCCESS";
    }

    @Override
    public Result getResult() {
        result.tag = "orangeSDK";
        result.type = Type.CORESDK;
        return result;
    }
}
