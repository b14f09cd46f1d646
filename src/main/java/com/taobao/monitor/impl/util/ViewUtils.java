/*
 * Tells whether a view sits under an activity's decor view by walking up its parent chain.
 */
package com.taobao.monitor.impl.util;

import android.app.Activity;
import android.view.View;

public class ViewUtils {
    public static boolean isViewInWindow(Activity activity, View view) {
        if (activity == null || view == null) {
            return false;
        }

        View decor = null;
        // If no decor view exists, decor stays null and the loop can only end with false, since
        // view becomes null and breaks before it could match.
        if (activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            decor = activity.getWindow().getDecorView();
        }

        // walk up the parents until the decor view is reached
        while (true) {
            if (decor == view) {
                return true;
            } else if (view != null && null != view.getParent() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            } else {
                view = null;
            }

            if (view == null) {
                break;
            }
        }

        return false;
    }
}
