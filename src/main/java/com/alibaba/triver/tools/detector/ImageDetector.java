/*
 * Checks the image capability and the libraries it depends on by loading five classes one after
 * another, stopping at the first failure. Every failure is FAIL_EMPTY, and the message tells which
 * step failed; SUCCESS needs all five loads to pass.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

public class ImageDetector implements Detector {
    private Result result = new Result();

    private static final String[] IMAGES = {
            "com.alibaba.triver.image.TRImageBridgeExtension",
            "com.taobao.android.miniimage.AriverImageExtension",
            "com.taobao.android.tao.pissarro.PissarroAdapter",
            "com.desgemini.mini_media_common.JSContextAdapter",
            "com.taobao.interact.core.BuildConfig"
    };

    private static final String BuildConfigClazz = "com.alibaba.triver.image.TRImageBridgeExtension";

    @Override
    public void detect(Context context) {

        try {
            // BuildConfigClazz is probed first. The remaining steps use IMAGES indexes 1 to 4, in
            // that order.
            Class.forName(BuildConfigClazz);
        } catch (Throwable e) {
            result.code="FAIL_EMPTY";
            result.message ="triver_image未依赖";
            return;
        }

        try {
            // Order decides which message is reported: with the classes at index 1 and index 3
            // both absent, the index-1 message wins because the method returns there.
            Class.forName(IMAGES[1]);
        } catch (Throwable e) {
            result.code="FAIL_EMPTY";
            result.message ="mini_image未依赖";
            return;
        }

        try {
            Class.forName(IMAGES[2]);
        } catch (Throwable e) {
            result.code="FAIL_EMPTY";
            result.message ="pissarro未完整接入";
            return;
        }

        try {
            Class.forName(IMAGES[3]);
        } catch (Throwable e) {
            result.code="FAIL_EMPTY";
            result.message ="mini_media_common未完整接入";
            return;
        }

        try {
            Class.forName(IMAGES[4]);
        } catch (Throwable e) {
            result.code="FAIL_EMPTY";
            result.message ="pissarro未完整接入";
            return;
        }

        result.code="SUCCESS";

    }


    @Override
    public Result getResult() {
        result.tag = "图片API能力";
        result.type = Type.OPTIONSDK;
        return result;
    }


}
