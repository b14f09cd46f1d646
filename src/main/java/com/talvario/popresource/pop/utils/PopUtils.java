/*
 * Displays a PopData entry: when the activity that ActivityHelper reports as current is a live
 * FragmentActivity, the entry's own IPopShow draws it there with the data and both callbacks;
 * otherwise PopProxyActivity is started from that activity instead.
 */
package com.talvario.popresource.pop.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.talvario.base.utils.ActivityHelper;
import com.talvario.popresource.pop.PopProxyActivity;
import com.talvario.popresource.pop.entry.PopData;
import com.talvario.popresource.pop.interfaces.IGloablPopCallback;
import com.talvario.popresource.pop.interfaces.IPopShow;

/**
 * Package com.talvario.popresource.pop.utils
 */
public class PopUtils {

    /**
     * A null popData, a null show or no current activity returns at once, with no callback of any kind.
     */
    public static void showPop(PopData popData, IGloablPopCallback glabalCallback) {
        //没有可展示的Pop 直接返回
        if (popData == null || popData.show==null) {
            return;
        }

        //获取当前栈顶Activity
        Activity activity = ActivityHelper.getCurrentActivity();
        if (activity == null) {
            return;
        }

        //栈顶可用时直接展示，否则启动ProxyActivity
        IPopShow show = popData.show;
        // Destroyed or finishing activities, and any activity that is not a FragmentActivity, go
        // to the proxy branch.
        if (activity instanceof FragmentActivity && !activity.isDestroyed() && !activity.isFinishing()) {
            show.show(activity, popData.data, glabalCallback, popData.callback);
        } else {
            // The intent carries no extras, so neither popData nor the callbacks travel with it.
            Intent intent = new Intent(activity, PopProxyActivity.class);
            activity.startActivity(intent);
        }

    }

}
