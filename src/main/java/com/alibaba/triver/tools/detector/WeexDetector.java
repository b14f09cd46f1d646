/*
 * Checks the optional Weex same-layer rendering capability by loading the Weex SDK class and then
 * the AliWeex class. The first one that fails to load sets FAIL_EMPTY and is named in the message.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

/**
 * Weex扩展能力检测
 */
public class WeexDetector implements Detector {

    private Result result = new Result();

    @Override
    public void detect(Context context) {
        // 检查weex同层渲染能力
        // 1.检查weex
        try {
            Class.forName("com.taobao.weex.WXSDKInstance");
        }catch (Throwable e){
            result.code = "FAIL_EMPTY";
            result.message = "weex未依赖";
            return;
        }

        // 2.检查aliweex
        try {
            // For example, Weex present but AliWeex absent gives FAIL_EMPTY with the aliweex
            // message.
            Class.forName("com.alibaba.aliweex.AliWeex");
        }catch (Throwable e){
            result.code = "FAIL_EMPTY";
            result.message = "aliweex未依赖";
            return;
        }

        result.code = "SUCCESS";
    }

    @Override
    public Result getResult() {
        result.tag = "weex同层渲染能力";
        result.type = Type.OPTIONSDK;
        return result;
    }
}
