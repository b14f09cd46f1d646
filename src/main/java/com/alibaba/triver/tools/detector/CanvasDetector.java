/*
 * Probes for the canvas library's class and records SUCCESS if it loads, or FAIL_EMPTY with a
 * message if loading throws anything.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

public class CanvasDetector implements Detector {
    private Result result = new Result();

    private static final String canvasClazz = "com.taobao.gcanvas.GCanvas";

    @Override
    public void detect(Context context) {

        try {
            Class.forName(canvasClazz);
        } catch (Throwable e) {
            result.code="FAIL_EMPTY";
            result.message ="gcanvas未依赖";
            return;
        }

        // Reached only when the probe succeeded, so the message stays null.
        result.code="SUCCESS";

    }


    @Override
    public Result getResult() {
        result.tag = "canvas组件能力";
        result.type = Type.OPTIONSDK;
        return result;
    }


}
