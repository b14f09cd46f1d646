/*
 * Reports whether the location library is bundled by loading one of its classes: SUCCESS if it
 * loads, FAIL_EMPTY with a message if anything is thrown.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

public class LocationDetector implements Detector{
    private Result result = new Result();

    private static final String locationSDKclazz = "com.amap.api.location.AMapLocation";

    @Override
    public void detect(Context context) {

        try {
            Class.forName(locationSDKclazz);
        } catch (Throwable e) {
            result.code="FAIL_EMPTY";
            result.message ="amap location未接入";
            return;
        }

        result.code="SUCCESS";

    }


    @Override
    public Result getResult() {
        result.tag = "getLocation API";
        // Marked CORESDK, so a failure here counts against a basic capability rather than an
        // optional one.
        result.type = Type.CORESDK;
        return result;
    }

}
