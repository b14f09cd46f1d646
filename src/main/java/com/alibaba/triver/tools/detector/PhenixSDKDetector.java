/*
 * Checks only that the Phenix entry class can be loaded, without looking at initialization.
 * getResult labels it a core SDK check under the same tag the environment check uses.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

/**
 * Phenix接入检测
 */
public class PhenixSDKDetector implements Detector {

    private Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            Class.forName("com.taobao.phenix.intf.Phenix");
        }catch (Throwable e){
            result.code = "FAIL_EMPTY";
            result.message = "phenix未接入";
            return;
        }
        result.code = "SUCCESS";
    }

    @Override
    public Result getResult() {
        result.tag = "phenixSDK";
        result.type = Type.CORESDK;
        return result;
    }
}
