/*
 * Judges whether the configuration library is initialized by reading the private mContext field of
 * the object that OrangeConfig.getInstance() returns.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

import com.taobao.orange.OrangeConfig;

import java.lang.reflect.Field;

public class OrangeEnvDetector implements Detector {
    private Result result = new Result();

    @Override
    public void detect(Context context) {

        Field field = null;
        try {
            Class<?> clazz = Class.forName("com.taobao.orange.OrangeConfigImpl");

            field = clazz.getDeclaredField("mContext");
            field.setAccessible(true);
            // field.get throws if that object is not an OrangeConfigImpl, and like a missing class
            // or field this is reported as FAIL_EMPTY. A null context gives FAIL_INIT instead.
            Context mContext = (Context) field.get(OrangeConfig.getInstance());

            if (mContext == null) {
                result.code = "FAIL_INIT";
                result.message = "orange未初始化";
                return;
            }
        } catch (Throwable e) {
            result.code = "FAIL_EMPTY";
            result.message = "orange未接入";
            return;
        }

        result.code = "SUCCESS";
    }


    @Override
    public Result getResult() {
        result.tag = "orangeSDK";
        result.type = Type.COREENV;
        return result;
    }
}
