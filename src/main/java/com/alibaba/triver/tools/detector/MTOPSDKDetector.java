/*
 * Checks the request library in two steps: its main class must load, and MtopBusiness must expose
 * a public setOpenBiz(String) method, whose presence serves as the version check.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

import com.taobao.tao.remotebusiness.MtopBusiness;

public class MTOPSDKDetector implements Detector{

    private Result result = new Result();

    private static final String mtopsdkClazz = "mtopsdk.mtop.intf.Mtop";

    @Override
    public void detect(Context context) {

        try {
            Class.forName(mtopsdkClazz);
        } catch (Throwable e) {
            result.code="FAIL_EMPTY";
            result.message ="mtop未接入";
            return;
        }

        // 查看版本是否在3.1.1.12以上
        try {
            // getMethod finds public methods only, including inherited ones. If it throws, or
            // MtopBusiness itself cannot be loaded, the result is FAIL_OLD.
            MtopBusiness.class.getMethod("setOpenBiz", String.class);
        } catch (Throwable e) {
            result.code="FAIL_OLD";
            result.message ="mtop版本过旧，请升级到3.1.1.12以上";
            return;
        }

        result.code="SUCCESS";
    }

    @Override
    public Result getResult() {
        result.tag = "mtopSDK";
        result.type = Type.CORESDK;
        return result;
    }
}
