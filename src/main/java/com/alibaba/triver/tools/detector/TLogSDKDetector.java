/*
 * Tells three states apart through the TLog adapter: valid, present but not valid (FAIL_INVALID),
 * and unusable, where any Throwable such as a missing class gives FAIL_EMPTY.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

import com.taobao.tlog.adapter.AdapterForTLog;

/**
 * tlog接入检测
 */
public class TLogSDKDetector implements Detector {

    private Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            // isValid() alone decides between the first two states.
            if(AdapterForTLog.isValid()) {
                result.code = "SUCCESS";
            } else {
                //没接入tlog
                result.code = "FAIL_INVALID";
                result.message = "未接入tlog";
            }
        }catch (Throwable e){
            //没接入tlogadapter
            result.code = "FAIL_EMPTY";
            result.message = "tlogadapter未接入:";
        }
    }

    @Override
    public Result getResult() {
        result.tag = "tlogSDK";
        result.type = Type.CORESDK;
        return result;
    }
}
