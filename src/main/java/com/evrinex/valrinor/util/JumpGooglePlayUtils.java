/*
 * Decides when to ask the user to rate the app, keeping all counters in SharedPreferences through
 * SPUtils. updateReviewEvent is the entry point. It stops once the current version code has been
 * recorded, and it clears the per-event counters when the accumulated count has reached 4. After
 * enough time since the last prompt it calls needStoreReview, which updates the counters and
 * reports whether this event crossed its threshold, and createDialog then shows the prompt.
 */
package com.evrinex.valrinor.util;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.evrinex.valrinor.ValriNorApplication;
import com.allemex.businessimpl.common.utils.AppMarketUtils;
import com.talvario.android.designer.R;
import com.talvario.base.utils.ActivityHelper;

public class JumpGooglePlayUtils {

    /**
     * The version code as a string, compared with the stored StoreReviewLastVersion to stop
     * prompting for the rest of that version.
     */
    public static String mLocalVersion = String.valueOf(ValriNorApplication.getVersionCode());

    /**
     * 函数功能：更新评星事件
     *
     * @param context
     * @param eventId 1代表redesign    2代表save   3代表like 4代表comment
     */
    public static void updateReviewEvent(int eventId, Activity context) {
        //获取上次版本
        String StoreReviewLastVersion = (String) SPUtils.get("StoreReviewLastVersion", "");
        // A reset happens only when the stored version differs from the current one and
        // event_count is already 4 or more. event_count itself is not cleared here.
        boolean isReset = false;//是否重置计数器
        if (StoreReviewLastVersion != null) {
            //判断是否同一版本，是的话不弹窗评星，不计数
            if (mLocalVersion.equals(StoreReviewLastVersion)) {
                return;
            } else {
                int event_count = (int) SPUtils.get("event_count", 0);
                if (event_count >= 4) {
                    isReset = true;
                }
            }
        }
        if (isReset) {
            SPUtils.put("StoreReviewRedesignEvents", 0);
            SPUtils.put("StoreReviewSaveEvents", 0);
            SPUtils.put("StoreReviewLikeEvents", 0);
            SPUtils.put("StoreReviewCommentEvents", 0);
        }

        //计算最后一次提示和当前的时间差
        long last_dialog_show_time = (long) SPUtils.get("last_dialog_show_time", 0L);
        // Milliseconds since the last prompt. With the default of 0 on first use this is the whole
        // epoch time, so the interval check passes.
        long l = System.currentTimeMillis() - last_dialog_show_time;
        // Integer division floors both intervals. Debug needs at least 6 whole minutes, and
        // release needs at least 8 whole days: 7.5 days floors to 7, which is not above 7.
        if (Utils.isApkDebugable(ValriNorApplication.getApp())) {
            //debug模式，判断差值是否>5分钟
            if (l / 1000 / 60 > 5) {
                if (needStoreReview(eventId)) {
                    createDialog();
                }
            }
        } else {
            //release模式，判断差值是否>7天
            if (l / 1000 / 86400 > 7) {
                if (needStoreReview(eventId)) {
                    createDialog();
                }
            }
        }

    }

    /**
     * 判断当前是否需要弹窗评星
     *
     * @param eventId
     * @return
     */
    public static boolean needStoreReview(int eventId) {
        //记录评星事件计数
        int event_count = (int) SPUtils.get("event_count", 0);
        // Thresholds are tested on the counters as stored before this event is added. An event
        // that reaches its threshold now therefore adds to event_count only on a later call.
        int StoreReviewRedesignEvents = (int) SPUtils.get("StoreReviewRedesignEvents", 0);
        if (StoreReviewRedesignEvents >= 1) {
            event_count++;
        }
        int StoreReviewSaveEvents = (int) SPUtils.get("StoreReviewSaveEvents", 0);
        if (StoreReviewSaveEvents >= 1) {
            event_count++;
        }
        int StoreReviewLikeEvents = (int) SPUtils.get("StoreReviewLikeEvents", 0);
        if (StoreReviewLikeEvents >= 3) {
            event_count++;
        }
        int StoreReviewCommentEvents = (int) SPUtils.get("StoreReviewCommentEvents", 0);
        if (StoreReviewCommentEvents >= 4) {
            event_count++;
        }
        // Four or more recorded milestones mark this version as done, which makes
        // updateReviewEvent return early from then on.
        if (event_count >= 4) {
            SPUtils.put("StoreReviewLastVersion", mLocalVersion);
        }
        SPUtils.put("event_count", event_count);

        // Increments this event's counter and returns true only on the call that reaches its
        // threshold exactly: the first redesign, first save, third like or fourth comment. For
        // example, with likes stored as 2, a like event stores 3 and returns true. An unknown id
        // changes no counter and returns false.
        switch (eventId) {
            case 1:
                SPUtils.put("StoreReviewRedesignEvents", ++StoreReviewRedesignEvents);
                if (StoreReviewRedesignEvents == 1) {
                    return true;
                }
                break;
            case 2:
                SPUtils.put("StoreReviewSaveEvents", ++StoreReviewSaveEvents);
                if (StoreReviewSaveEvents == 1) {
                    return true;
                }
                break;
            case 3:
                SPUtils.put("StoreReviewLikeEvents", ++StoreReviewLikeEvents);
                if (StoreReviewLikeEvents == 3) {
                    return true;
                }
                break;
            case 4:
                SPUtils.put("StoreReviewCommentEvents", ++StoreReviewCommentEvents);
                if (StoreReviewCommentEvents == 4) {
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * 弹窗开启评价
     * 
     */
    public static void createDialog() {
        //获取当前的activity
        Activity activity = ActivityHelper.getCurrentActivity();
        // With no current activity nothing is shown and the last prompt time is not updated, so
        // the next event may try again. Otherwise the time is saved before showing, and the wait
        // restarts whichever button is pressed.
        if (activity == null) {
            return;
        }
        //保存当前弹窗的时间
        SPUtils.put("last_dialog_show_time", System.currentTimeMillis());
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String title = ValriNorApplication.getApp().getResources().getString(R.string.rate_out_app);
        String msg = ValriNorApplication.getApp().getResources().getString(R.string.take_a_rate);
        // Later only dismisses the dialog, and Rate now opens the app market through
        // AppMarketUtils. Neither button touches the counters.
        AlertDialog create = builder.setTitle(title)
                .setMessage(msg)
                .setNegativeButton(ValriNorApplication.getApp().getResources().getString(R.string.later), (dialogInterface, which) -> dialogInterface.dismiss()).setPositiveButton(ValriNorApplication.getApp().getResources().getString(R.string.rate_now), (dialogInterface, which) -> AppMarketUtils.goAppsMarket(ValriNorApplication.getApp())).create();
        create.show();

    }


}
