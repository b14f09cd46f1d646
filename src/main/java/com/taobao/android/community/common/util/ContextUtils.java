/*
 * Converts density-independent pixels to pixels with TypedValue.applyDimension, reading display
 * metrics from Globals.getApplication() resources; the one-argument overload passes that same
 * application as the context.
 */
package com.taobao.android.community.common.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.taobao.android.community.common.Globals;

public class ContextUtils {

    public static int dipToPx(float dip) {
        return dipToPx(Globals.getApplication(), dip);
    }

    public static int dipToPx(Context context, float dip) {
        DisplayMetrics displayMetrics = Globals.getApplication().getResources().getDisplayMetrics();
        // The int cast truncates toward zero, so 10dp at density 2.75 gives 27.5 and returns 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, displayMetrics);
    }

}
