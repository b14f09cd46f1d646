/*
 * Display helpers for the relationship views: the screen size read once when the class loads,
 * dp-to-pixel rounding, string lookup with an empty-string fallback, and toasts that are always
 * built on the application context.
 */
package com.taobao.relationship.utils;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.taobao.tao.Globals;
import com.taobao.tao.image.ImageStrategyConfig;
import com.taobao.uikit.extend.component.unify.Toast.TBToast;

public class ViewUtils {
    /**
     * Read once from the default display when the class is first used and never refreshed, so a
     * later rotation or resize is not reflected here.
     */
    public static final int SCREEN_WIDTH = ((WindowManager)Globals.getApplication().getSystemService("window")).getDefaultDisplay().getWidth();
    public static final int SCREEN_HEIGHT = ((WindowManager)Globals.getApplication().getSystemService("window")).getDefaultDisplay().getHeight();

    static {
        ImageStrategyConfig.r("weitao", 86).a();
        new Paint();
    }

    /**
     * Adds 0.5 before the cast so positive results round to the nearest pixel: 12dp at density 3
     * gives 36.5, which becomes 36, and 147dp at density 2.75 gives 404.75, which becomes 404.
     */
    public static int dpToPx(float dp) {
        DisplayMetrics metrics = Globals.getApplication().getResources().getDisplayMetrics();
        return (int)(dp * metrics.density + 0.5f);
    }

    public static String getResourceString(Context context, int resourceId) {
        // Only ids below zero and a null context get the empty string; any other id goes straight
        // to Resources.getString.
        if (resourceId < 0 || context == null) {
            return "";
        }
        return context.getResources().getString(resourceId);
    }

    /**
     * The context argument is not read and the application is used instead, which is why
     * showToastWithoutContext can pass null.
     */
    public static final void showToast(Context context, String content) {
        TBToast tBToast = TBToast.makeText(Globals.getApplication(), "", 3000L);
        tBToast.setText(content);
        tBToast.show();
    }

    public static final void showToastWithoutContext(String content) {
        ViewUtils.showToast(null, content);
    }
}
