/*
 * Adapts JellyBean for API 17 by measuring the whole display with getRealSize, while keeping the 1
 * by 1 fallback for a null activity or window manager.
 */
package com.valrinor.talvario.helpers.platform;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

@TargetApi(17)
public class JellyBeanMR1 extends JellyBean {
    @Override
    public int generateViewID() {
        // Uses the same 10000 offset as JellyBean, so generated ids follow the same numbering on
        // every level.
        return View.generateViewId() + 10000;
    }

    @Override
    public Point getScreenSize(Activity activity) {
        WindowManager windowManager;
        if (activity == null) {
            windowManager = null;
        } else {
            windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        }
        if (windowManager == null) {
            return new Point(1, 1);
        }
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        return point;
    }
}
