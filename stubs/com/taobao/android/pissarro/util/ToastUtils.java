/**
 * Stand-in for the pissarro image SDK's toast helper.
 */
package com.taobao.android.pissarro.util;

import android.content.Context;
import android.widget.Toast;

/** Shows a short toast. */
public class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** The same short toast under the name the video SDK's copy of the editor calls. */
    public static void showToast(Context context, String text) {
        show(context, text);
    }
}
