/*
 * Checks that both the triver_weex module and the Weex SDK can be loaded, testing the module
 * first, so the module is the one reported when both are missing. getResult tags this as an
 * optional capability.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

/**
 * Weex组件检测
 */
public class WeexComponentDetector implements Detector {

    private Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            Class.forName("com.alibaba.triver.triver_weex.WeexManifest");
        }catch (Throwable e){
            result.code = "FAIL_EMPTY";
            result.message = "triver_weex未依赖";
            return;
        }

        try {
            // This is the same Weex SDK class that WeexDetector checks first.
            Class.forName("com.taobao.weex.WXSDKInstance");
        }catch (Throwable e){
            result.code = "FAIL_EMPTY";
            result.message = "weex未依赖";
            return;
        }
        result.code = "SUCCESS";
    }

    @Override
    public Result getResult() {
        result.tag = "嵌入WXComponent能力";
        result.type = Type.OPTIONSDK;
        return result;
    }
}
