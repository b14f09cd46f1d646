/*
 * Reads the UT analytics class's mInit boolean through reflection and reports SUCCESS when it is
 * true and FAIL_INIT when it is false.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * UT初始化检测
 */
public class UserTrackEnvDetector implements Detector {

    private Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            Class<?> clazz = Class.forName("com.ut.mini.UTAnalytics");
            // getDeclaredField finds only fields declared on this class itself. A missing class or
            // field, or a field that is not boolean, ends in the Exception branch with the
            // throwable's message.
            Field field = clazz.getDeclaredField("mInit");
            field.setAccessible(true);
            boolean value = field.getBoolean(clazz);
            if(value){
                result.code = "SUCCESS";
            }else {
                result.code = "FAIL_INIT";
                result.message = "UT未正常初始化";
            }
        }catch (Throwable e){
            result.code = "Exception";
            result.message = e.getMessage();
        }
    }

    @Override
    public Result getResult() {
        result.tag = "ut-analytics";
        result.type = Type.COREENV;
        return result;
    }
}
