/*
 * Checks for WindVane by loading one performance class. A failed load gives one FAIL_EMPTY whose
 * message covers both cases it names, absence and an old version.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

/**
 * Windvane接入检测
 */
public class WindvaneDetector implements Detector {

    private Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            Class.forName("android.taobao.windvane.extra.performance2.WVPerformance");
            result.code = "SUCCESS";
        }catch (Throwable e){
            result.code = "FAIL_EMPTY";
            result.message = "windvane未接入或windvane版本过旧";
        }
    }

    @Override
    public Result getResult() {
        result.tag = "windvane";
        result.type = Type.CORESDK;
        return result;
    }
}
