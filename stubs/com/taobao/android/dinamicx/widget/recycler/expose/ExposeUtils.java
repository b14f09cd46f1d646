/**
 * Stand-in for the DinamicX recycler's ExposeUtils: how much of a view shows on screen, measured
 * from its visible rectangle, and the expose log.
 */
package com.taobao.android.dinamicx.widget.recycler.expose;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

public class ExposeUtils {

    /** Share of the view's area that is on screen (0 when detached, hidden or empty). */
    static float visibleRatio(View view) {
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return 0f;
        }
        Rect rect = new Rect();
        if (!view.getLocalVisibleRect(rect)) {
            return 0f;
        }
        return (float) rect.width() * rect.height() / ((float) view.getWidth() * view.getHeight());
    }

    /** True when at least {@code ratio} of the view shows. */
    public static boolean isViewVisible(View view, float ratio) {
        return view != null && visibleRatio(view) >= ratio && visibleRatio(view) > 0f;
    }

    /** True when less than {@code ratio} of the view shows. */
    public static boolean isViewInvisible(View view, float ratio) {
        return visibleRatio(view) < ratio;
    }

    public static void log(String msg) {
        Log.d("DXExpose", msg);
    }
}
