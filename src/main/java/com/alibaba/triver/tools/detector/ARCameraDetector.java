/*
 * Reports whether an optional camera component is bundled. It first probes for a class, then
 * compares two fixed version strings, and stores the outcome in one Result that getResult later
 * labels.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

import com.alibaba.triver.tools.utils.ReportUtils;

public class ARCameraDetector implements Detector{
    private Result result = new Result();

    private static final String cameraClazz = "com.alibaba.triver.embed.aicamera.AICameraInitPoint";

    private static final String alinn_version = "2.0.2.16-android";  // alinn 最低版本
    private static final String camera_version = "2.0.2.23-android";


    @Override
    public void detect(Context context) {

        try {
            // Class.forName also runs the class's static initializer. Any Throwable here, whether
            // from a missing class or a failed initialization, is reported as FAIL_EMPTY and skips
            // the version check.
            Class.forName(cameraClazz);
        } catch (Throwable e) {
            result.code="FAIL_EMPTY";
            result.message ="triver_aicamera未依赖";
            return;
        }

        try {
            // Only a result above zero selects FAIL_OLD. Zero or below gives SUCCESS with the
            // message left null, and any Throwable from the comparison is reported as FAIL_EMPTY.
            if (ReportUtils.compareVersions(alinn_version, camera_version) > 0) {
                result.code = "FAIL_OLD";
                result.message = "请升级alinn版本，当前版本: " + camera_version;
            } else {
                result.code = "SUCCESS";
            }
        }catch (Throwable e){
            result.code = "FAIL_EMPTY";
            result.message = "alinn未接入";
        }
    }


    @Override
    public Result getResult() {
        result.tag = "ar-camera组件";
        result.type = Type.OPTIONSDK;
        return result;
    }

}
