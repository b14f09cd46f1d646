/*
 * Shows one in-app banner at a time on top of the current activity's window and hides it after 4.5
 * seconds. A single instance owns one custom view. show() re-attaches that view below the status
 * bar and restarts the hide timer. The view's dismiss callback clears shown and detaches the view.
 */
package com.talvario.notification;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talvario.appinfo.AppGlobals;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.utils.DimensionUtil;

public class AppNotification {
    public AppNotificationEntry entry;
    public ViewGroup decorView;
    public AppNotificationCustomView view;
    public boolean shown;
    /**
     * Animates out only while shown is true, so a banner already dismissed by touch is not
     * dismissed a second time.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (shown) view.removeNotification();
        }
    };

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static AppNotification getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setEntry(AppNotificationEntry entry) {
        this.entry = entry;
    }

    public void show() {
        if (entry == null) return;

        decorView = (ViewGroup) ActivityHelper.getCurrentActivity().getWindow().getDecorView();

        // Detaches the view from any previous parent first, since a view can belong to only one
        // parent at a time.
        if (view != null && view.getParent() != null) {
            ((ViewGroup)view.getParent()).removeView(view);
        }
        //重复显示时，重置定时器，4.5秒后隐藏。
        handler.removeCallbacks(hideRunnable);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // A top margin equal to the status bar height keeps the banner just below it.
        layoutParams.topMargin = DimensionUtil.getStatusBarHeight(ActivityHelper.getCurrentActivity());
        decorView.addView(view, layoutParams);
        shown = true;
        view.updateData(entry);

        handler.postDelayed(hideRunnable, 4500);
    }

    /**
     * The view is built once from the application context and reused for every show.
     */
    private AppNotification() {
        view = new AppNotificationCustomView(AppGlobals.getApplication());
        view.setOnNotificationTouceListener(new AppNotificationCustomView.OnNotificationTouch() {
            @Override
            public void onDismissed() {
                shown = false;
                if (view != null && view.getParent() != null) {
                    ((ViewGroup)view.getParent()).removeView(view);
                }
            }
        });
    }

    private static class InstanceHolder {
        private static final AppNotification INSTANCE = new AppNotification();
    }
}
