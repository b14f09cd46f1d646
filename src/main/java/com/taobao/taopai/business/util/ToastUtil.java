/*
 * Shows a centered toast, short or long, from a string resource, a formatted resource or a plain
 * string. The formatted overload builds the text and hands it to the plain-string overload, so
 * that path and the long variant log each message at error level, while the bare resource overload
 * does not log.
 */
package com.taobao.taopai.business.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.widget.Toast;

import com.taobao.taopai.utils.TPLogUtils;

public class ToastUtil {
    private static long lastTime = 0;

    //弹toast提示
    public static void toastShow(Context context, @StringRes int resid){
        Toast toast = Toast.makeText(context, resid, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }

    public static void toastShow(Context context, @StringRes int resid, Object... param){
        // The resource is always run through formatting with param, even when the array is empty.
        String resMsg=context.getString(resid,param);
        toastShow(context,resMsg);
    }

    public static void toastShow(Context context, String msg){
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
        TPLogUtils.e("show Toast : " + msg);
    }

    public static void toastLongShow(Context context, String msg){
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
        TPLogUtils.e("show Toast : " + msg);
    }


}
