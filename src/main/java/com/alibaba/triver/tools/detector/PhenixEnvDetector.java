/*
 * Checks that Phenix is both present and set up. A non-null return from h() on the shared instance
 * counts as initialized, and getResult labels it a core environment check.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

import com.taobao.phenix.intf.Phenix;

/**
 * Phenix环境检测
 */
public class PhenixEnvDetector implements Detector {

    private Result result = new Result();

    @Override
    public void detect(Context context) {
        try{
            Object loaderExecutor = Phenix.v().h();
            if(loaderExecutor != null){
                result.code = "SUCCESS";
            }else{
                result.code = "FAIL_INIT";
                result.message = "phenix未初始化";
            }
        }catch (Throwable e){
            // Any Throwable ends here, such as Phenix classes missing at run time, so absence and
            // a throwing call look the same.
            result.code = "FAIL_EMPTY";
            result.message = "phenix未接入";
        }
    }

    @Override
    public Result getResult() {
        result.tag = "phenixSDK";
        result.type = Type.COREENV;
        return result;
    }
}
