/*
 * Decides whether the login library's session is set. It tries direct field access first and, when
 * that gives no answer, reflection on a named class.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

import com.taobao.login4android.Login;
import com.taobao.login4android.session.ISession;

import java.lang.reflect.Field;

public class LoginEnvDetector implements Detector {
    private Result result = new Result();

    @Override
    public void detect(Context context) {

        // Any Throwable here, such as a missing class, is swallowed so the reflective check below
        // still runs. A null session also falls through to it.
        try {
            if (Login.session != null) {
                result.code = "SUCCESS";
                return;
            }
        }catch (Throwable e){
        }

        try {
            Class<?> apiClass = Class.forName("com.taobao.login4android.api.Login");
            Field sessionField = apiClass.getDeclaredField("session");
            sessionField.setAccessible(true);
            // The argument to get is ignored only if the field is static; otherwise this throws
            // and becomes FAIL_EXCEPTION. A null value means FAIL_UNINIT.
            ISession session = (ISession)sessionField.get(apiClass);
            if (session == null) {
                result.code = "FAIL_UNINIT";
                result.message = "统一登录sdk未正常初始化";
                return;
            }
        } catch (Throwable e) {
            result.code = "FAIL_EXCEPTION";
            result.message = e.getMessage();
            return;
        }

        result.code = "SUCCESS";
    }


    @Override
    public Result getResult() {
        result.tag = "统一登录SDK";
        result.type = Type.COREENV;
        return result;
    }
}
