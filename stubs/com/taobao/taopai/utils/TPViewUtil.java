package com.taobao.taopai.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.widget.TextView;

/** Stand-in for the video editor's view helpers: dp to px, screen sizes, text widths. */
public final class TPViewUtil {
    private TPViewUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The screen's longer side: its height when held upright. */
    public static int getPortraitScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getTextViewWidth(TextView view) {
        Paint paint = view.getPaint();
        CharSequence text = view.getText();
        return (int) paint.measureText(text == null ? "" : text.toString());
    }

    /** Height of the system status bar in pixels; 0 where the system names none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
