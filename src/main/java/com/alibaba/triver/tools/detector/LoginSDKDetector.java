/*
 * Compares two fixed version strings with ReportUtils.compareVersions and records SUCCESS or
 * FAIL_UCC_ENVIROMENT. On failure the message cites uccEnvVersion.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

import com.alibaba.triver.tools.utils.ReportUtils;

public class LoginSDKDetector implements Detector{
    private Result result = new Result();

    private static final String loginVersion = "4.5.6.28";  // 统一登录最低版本

    private static final String uccEnvVersion = "4.5.7.24";


    @Override
    public void detect(Context context) {

        try {


            // Only a result above zero fails, so equal versions pass. Any Throwable from the
            // comparison, such as a missing class, is reported as FAIL_EMPTY.
            if (ReportUtils.compareVersions(loginVersion, uccEnvVersion) > 0) {
                result.code = "FAIL_UCC_ENVIROMENT";
                result.message = "统一登录SDK版本过旧， 当前版本：" + uccEnvVersion;
            } else {
                result.code = "SUCCESS";
            }
        } catch (Throwable e) {
            result.code = "FAIL_EMPTY";
            result.message = "统一登录SDK未接入";
        }

    }


    @Override
    public Result getResult() {
        result.tag = "统一登录SDK";
        result.type = Type.CORESDK;
        return result;
    }

}
