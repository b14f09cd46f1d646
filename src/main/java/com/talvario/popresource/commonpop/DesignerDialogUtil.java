/*
 * Shows a pop-up described by PopData on the current top activity. When that activity can't host a
 * DialogFragment, it parks the data in a static field and starts a proxy activity instead.
 */
package com.talvario.popresource.commonpop;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.talvario.base.utils.ActivityHelper;
import com.talvario.popresource.pop.entry.PopData;

public class DesignerDialogUtil {

    /**
     * Only one pending pop-up is held, so a second deferred call overwrites the first.
     */
    public static PopData pendingPopData;
    public static void show(PopData desingnerDialog) {
        // Data without a show handler or payload is dropped silently, while a null callback is
        // passed through.
        if (desingnerDialog == null || desingnerDialog.show == null || desingnerDialog.data == null) {
            return;
        }
        Activity topActivity = ActivityHelper.getCurrentActivity();
        if (topActivity == null) {
            return;
        }

        if (!(topActivity instanceof FragmentActivity) || topActivity.isDestroyed() || topActivity.isFinishing()) {
            // 当前 Activity 无法展示 DialogFragment 时，暂存弹窗数据并交由代理 Activity 展示
            pendingPopData = desingnerDialog;
            topActivity.startActivity(new Intent(topActivity, DialogProxyFragmentActivity.class));
            return;

        }
        // Reached only for a live FragmentActivity, which makes the cast safe.
        desingnerDialog.show.show((FragmentActivity) topActivity, desingnerDialog.data,null,desingnerDialog.callback);
    }


}
