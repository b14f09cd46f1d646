/*
 * Asks the host app, by reflection, whether it is in the foreground and whether this is its main
 * process; both methods return false on any failure.
 */
package com.taobao.pink.feedback.util;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ApplicationEnvBridge {

    public static boolean isApplicationForeground(){
        boolean result = false;

        try{
            Class<?> foregroundClazz = Class.forName("com.taobao.taobaocompat.lifecycle.AppForgroundObserver");
            Field isForegroundField = foregroundClazz.getDeclaredField("isForeground");

            // getBoolean(null) reads a static field; a missing class or field, or a non-static or
            // inaccessible field, throws and falls through to false.
            result = isForegroundField.getBoolean(null);
        }catch(Exception e){
            Log.d("pink","com.taobao.taobaocompat.lifecycle.AppForgroundObserver error");
        }

        return result;
    }

    public static boolean isMainProcess(){
        boolean result = false;

        try{
            Class<?> foregroundClazz = Class.forName("com.taobao.tao.TaobaoApplication");
            Method  isMainProcessMethod = foregroundClazz.getDeclaredMethod("isMainProcess");
            result = (Boolean)isMainProcessMethod.invoke(null);
        }catch(Exception e){
            Log.d("pink","com.taobao.tao.TaobaoApplication error");
        }

        return result;
    }
}
