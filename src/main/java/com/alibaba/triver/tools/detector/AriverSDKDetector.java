/*
 * Reports whether the core integration library is on the classpath by loading one of its classes:
 * SUCCESS if it loads, FAIL_EMPTY with a message otherwise.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

public class AriverSDKDetector implements Detector{
    private Result result = new Result();

    private static final String AriverSDKClazz = "com.alibaba.ariver.integration.BuildConfig";

    @Override
    public void detect(Context context) {

        try {
            // Any Throwable, including a failed static initializer, counts as missing.
            Class.forName(AriverSDKClazz);
            result.code="SUCCESS";
        } catch (Throwable e) {
            result.code="FAIL_EMPTY";
            result.message ="ariver-integration未依赖";
        }

    }


    @Override
    public Result getResult() {
        result.tag = "小程序依赖";
        result.type = Type.CORESDK;
        return result;
    }
}
