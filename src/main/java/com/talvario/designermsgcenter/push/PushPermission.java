/*
 * Reminds the user to allow notifications, at most once per interval. When notifications are off
 * and the reminder timestamp stored in KV is old enough, it stores the current time and shows a
 * dialog one second later on the given activity.
 */
package com.talvario.designermsgcenter.push;

import android.app.Activity;
import android.os.Handler;

import com.talvario.base.KV;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.utils.DialogUtils;
import com.talvario.utils.NotificationsUtils;
import com.taobao.tao.Globals;

public class PushPermission {

    public static void remindIfNeeded(Activity activity) {
        if (isNotificationEnabled()) return;
        if (shouldShowTip()) {
            showPermissionDialog(activity);
        }
    }

    public static boolean isNotificationEnabled() {
        return NotificationsUtils.isNotificationEnabled(Globals.getApplication());
    }

    private static boolean shouldShowTip() {
        long time = KV.getDefault().getLong("msg_center_notification_permission_tip_time_millis", 0);
        long now = System.currentTimeMillis();
        // at most one tip every 15 days
        return now - time > 15 * 24 * 60 * 60 * 1000;
    }

    private static void showPermissionDialog(Activity activity) {
        // The time is stored before the delay, so a reminder counts even if the dialog is later
        // skipped.
        KV.getDefault().putLong("msg_center_notification_permission_tip_time_millis", System.currentTimeMillis());
        // The no-argument Handler uses the calling thread's looper, so this must run on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked after the one-second delay so that no dialog opens on an activity that
                // is no longer in front.
                if (activity == ActivityHelper.getCurrentActivity()) {
                    DialogUtils.showDialogWithCancel(activity, "消息提醒开启", "不定时给你pick最优作品和课程！", "开启", (dialog, which) -> {
                        NotificationsUtils.openNotificationSettings(activity);
                        dialog.cancel();
                    });
                }
            }
        }, 1000);
    }
}
