/*
 * Checks core runtime setup by reading the hints gathered by the installed printer: no hints means
 * SUCCESS, and any hints become the failure message.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.impl.InitializerPrinter;

import java.util.List;

public class AriverEnvDetector implements Detector {
    private Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            RVProxy.Printer printer = RVProxy.getPrinter();
            List<String> hints = null;
            // Only an InitializerPrinter supplies hints. Any other printer, or a null one
            // (instanceof is false for null), leaves hints null, which counts as SUCCESS.
            if(printer instanceof InitializerPrinter) {
                hints = ((InitializerPrinter)printer).getHint();
            }
            if (hints == null || hints.isEmpty()) {
                result.code = "SUCCESS";
            } else {
                result.code = "FAIL_RV_INIT";
                // Hints are joined with "|", so ["a", "b"] becomes "a|b".
                result.message = TextUtils.join("|", hints);
            }
        } catch (Throwable e) {
            result.code = "Exception";
            result.message = e.getMessage();
        }
    }

    @Override
    public Result getResult() {
        result.tag = "小程序初始化";
        result.type = Type.COREENV;
        return result;
    }
}
