package com.alibaba.triver.kit.api.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the mini-app container's toast helper: shows a short toast (a success toast is the same toast).
 */
public class TriverToastUtils {

    public static void showToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showSuccessToast(Context context, CharSequence text) {
        showToast(context, text);
    }
}
