/*
 * Checks an optional live component in two steps: first the class in liveClazz, then the class in
 * avSDKclazz. The first class that fails to load sets FAIL_EMPTY with a message naming it and
 * stops the check.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

public class LiveDetector implements Detector{
    private Result result = new Result();

    private static final String liveClazz = "com.alibaba.triver.tblive.TBLiveInitPoint";
    private static final String avSDKclazz = "com.taobao.media.TriverEmbedLiveView";

    @Override
    public void detect(Context context) {

        try {
            Class.forName(liveClazz);
        } catch (Throwable e) {
            result.code="FAIL_EMPTY";
            result.message ="triver_tblive未依赖";
            return;
        }

        try {
            Class.forName(avSDKclazz);
        } catch (Throwable e) {
            result.code="FAIL_EMPTY";
            result.message ="taobaoavsdk未依赖";
            return;
        }

        // SUCCESS only when both loads passed; the message stays null.
        result.code="SUCCESS";

    }


    @Override
    public Result getResult() {
        result.tag = "live-playger组件";
        result.type = Type.OPTIONSDK;
        return result;
    }

}
