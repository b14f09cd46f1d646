/*
 * Verifies an optional component in two steps. Its manifest class must load, and then an
 * IEBizProxy implementation must be obtainable through ExtensionPoint. The outcome is recorded as
 * SUCCESS, FAIL_EMPTY, FAIL_UNIMPL or EXCEPTION.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.triver.kit.api.proxy.IEBizProxy;

public class EbizDetector implements Detector {
    private Result result = new Result();

    private static final String ebizClazz = "com.alibaba.triver.ebiz.EbizManifest";
    @Override
    public void detect(Context context) {

        try {
            Class.forName(ebizClazz);
        } catch (Throwable e) {
            result.code="FAIL_EMPTY";
            result.message ="triver_ebiz未依赖";
            return;
        }

        try {

            // A null proxy maps to FAIL_UNIMPL. Anything thrown while creating it becomes
            // EXCEPTION carrying the throwable's message, which may be null.
            IEBizProxy iaccountProxy = ExtensionPoint.as(IEBizProxy.class).nullable().create();
            if (iaccountProxy == null) {
                result.code = "FAIL_UNIMPL";
                result.message = "IEBizProxy未实现";
                return;
            }
            result.code = "SUCCESS";
        } catch (Throwable e) {
            result.code = "EXCEPTION";
            result.message = e.getMessage();
        }


    }


    @Override
    public Result getResult() {
        result.tag = "电商组件";
        result.type = Type.OPTIONSDK;
        return result;
    }

}
