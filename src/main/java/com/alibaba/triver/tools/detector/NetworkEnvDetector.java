/*
 * Judges whether the network library finished initialization by reading SessionCenter's private
 * mInit flag through reflection.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

import java.lang.reflect.Field;

public class NetworkEnvDetector implements Detector {
    private Result result = new Result();

    @Override
    public void detect(Context context) {

        try {
            Class<?> clazz = Class.forName("anet.channel.SessionCenter");

            Field field = clazz.getDeclaredField("mInit");
            field.setAccessible(true);
            // The argument is ignored only if mInit is static. A false flag means FAIL_INIT, while
            // any Throwable, including a missing class or field, is reported as FAIL_EMPTY rather
            // than as an init failure.
            boolean mInit = field.getBoolean(clazz);

            if (!mInit) {
                result.code = "FAIL_INIT";
                result.message = "networksdk未正常初始化";
                return;
            }

        } catch (Throwable e) {
            result.code = "FAIL_EMPTY";
            result.message = "networksdk未接入";
            return;
        }

        result.code = "SUCCESS";
    }


    @Override
    public Result getResult() {
        result.type = Type.COREENV;
        result.tag = "networkSDK";
        return result;
    }
}
