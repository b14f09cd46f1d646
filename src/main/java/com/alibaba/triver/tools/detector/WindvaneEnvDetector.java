/*
 * Checks WindVane setup in two stages: e() must return true, then the UC kernel support flag must
 * be true. Each stage has its own failure code, and any Throwable becomes Exception.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;
import android.taobao.windvane.WindVaneSDK;
import android.taobao.windvane.extra.uc.WVUCWebView;

/**
 * Windvane环境检测
 */
public class WindvaneEnvDetector implements Detector {

    private Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            boolean wvInitResult = WindVaneSDK.e();
            if(wvInitResult){
                // 检查内核加载是否支持
                boolean ucSupport = WVUCWebView.getUCSDKSupport();
                if(ucSupport){
                    result.code = "SUCCESS";
                }else {
                    result.code = "FAIL_UNSUPPORT";
                    result.message = "UC内核未加载完成，建议内置";
                }
            }else {
                result.code = "FAIL_UNINIT";
                result.message = "windvane未正常初始化";
            }
        }catch (Throwable e){
            result.code = "Exception";
            result.message = e.getMessage();
        }
    }

    @Override
    public Result getResult() {
        result.tag = "windvane";
        // This shares its tag and CORESDK type with the presence check, so the two results differ
        // only in code and message.
        result.type = Type.CORESDK;
        return result;
    }
}
