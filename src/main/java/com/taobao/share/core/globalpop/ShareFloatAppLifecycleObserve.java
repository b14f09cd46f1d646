/*
 * Drives a global floating chat pop across the lifecycle of "target" activities, using two
 * singletons as shared state: ShareUrlProcessor (init flag and chat data) and SharePopHelper (the
 * pop and its showing flag). When a target activity is created and no pop is showing, the item id
 * from its intent is looked up in SharedPreferencesUtil. If the stored timestamp is no older than
 * SDKConfig.globalPopPeriod seconds, ShareUrlProcessor is asked to show the pop. Pausing a target
 * activity hides the pop, and resuming one shows it again after the same age check. The
 * cross-activity onDestroyed dismisses the pop and resets the processor, after which every
 * callback here is inert until init runs again.
 */
package com.taobao.share.core.globalpop;

import android.app.Activity;
import android.os.Bundle;
import android.taobao.windvane.util.TaoLog;
import android.text.TextUtils;

import com.taobao.android.compat.ApplicationCompat;
import com.taobao.android.lifecycle.PanguApplication;
import com.taobao.share.config.SDKConfig;
import com.taobao.share.core.globalpop.ui.SharePopHelper;
import com.taobao.share.core.globalpop.util.SharedPreferencesUtil;
import com.taobao.share.core.globalpop.util.Utils;
import com.taobao.share.taopassword.busniess.model.ALChatPopResultModel;

/**
 * 全局窗口生命周期监听
 */
public class ShareFloatAppLifecycleObserve extends ApplicationCompat.AbstractActivityLifecycleCallbacks implements PanguApplication.CrossActivityLifecycleCallback {

    /**
     * The cross-activity created, started and stopped hooks do nothing; onDestroyed is the only
     * cross-activity hook that acts.
     */
    @Override
    public void onCreated(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (null != activity && ShareUrlProcessor.instance().getState() && Utils.isTargetActivity(activity.getClass().getName())) {
            // Resume never creates a pop; it only refreshes and un-hides one that SharePopHelper
            // still marks as showing after the pause hid it.
            if (SharePopHelper.getInstance().showing) {
                String id = Utils.getItemId(activity.getIntent());
                if (!TextUtils.isEmpty(id)) {
                    String itemTime = SharedPreferencesUtil.getItemTime(id);
                    if (!TextUtils.isEmpty(itemTime)) {
                        try {
                            long timeStempBefor = Long.parseLong(itemTime);
                            long timeStamp = System.currentTimeMillis();
                            // Stored and current values are milliseconds, and integer division
                            // truncates to whole seconds. For example, 1,000,000 stored and
                            // 1,125,000 now give 125 s, which with a period of 120 fails the check
                            // below and leaves the pop hidden.
                            long timeSp = (timeStamp - timeStempBefor) / 1000;

                            long period = SDKConfig.globalPopPeriod;

                            // The comparison is inclusive, so an age exactly equal to the period
                            // still shows the pop.
                            if (timeSp <= period) {
                                if (null != ShareUrlProcessor.instance().chatPop) {
                                    ALChatPopResultModel chatPop = ShareUrlProcessor.instance().chatPop;
                                    // The pop's text is refreshed from the current chatPop, which
                                    // may have been replaced by setData since the pop was built.
                                    SharePopHelper.getInstance().updateContent(chatPop.title, chatPop.message);
                                }
                                SharePopHelper.getInstance().setHidden(false);
                            }
                        } catch (Throwable e) {
                            // A stored time that is not a valid long makes parseLong throw; the
                            // error is printed and the pop stays hidden.
                            e.printStackTrace();
                        }
                    }
                }

            }
        }


        super.onActivityResumed(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        TaoLog.d("SFAppLifecycleObserve", "inited： " + ShareUrlProcessor.instance().getState());
        // Guard is inverted: a null activity, an uninitialised processor, a pop already showing or
        // a non-target class skips straight to super and returns.
        if (!(null != activity && ShareUrlProcessor.instance().getState() && !SharePopHelper.getInstance().showing && Utils.isTargetActivity(activity.getClass().getName()))) {
            super.onActivityCreated(activity, bundle);
            return;
        }

        String id = Utils.getItemId(activity.getIntent());
        if (!TextUtils.isEmpty(id)) {
            String itemTime = SharedPreferencesUtil.getItemTime(id);
            if (!TextUtils.isEmpty(itemTime)) {
                try {
                    long timeStempBefor = Long.parseLong(itemTime);
                    long timeStamp = System.currentTimeMillis();
                    long timeSp = (timeStamp - timeStempBefor) / 1000;

                    long period = SDKConfig.globalPopPeriod;

                    //单位秒

                    if (timeSp <= period) {
                        // addChatPop records the activity class and shows the pop only if chatPop
                        // holds a positive userId; its return value is ignored.
                        ShareUrlProcessor.instance().addChatPop(activity.getIntent());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        super.onActivityCreated(activity, bundle);


    }

    @Override
    public void onStarted(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

        if (null != activity && ShareUrlProcessor.instance().getState() && Utils.isTargetActivity(activity.getClass().getName())) {
            // Hidden rather than dismissed, so onActivityResumed can bring the same pop back.
            SharePopHelper.getInstance().setHidden(true);
        }

        super.onActivityPaused(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (null != activity && ShareUrlProcessor.instance().getState()) {
            Utils.isTargetActivity(activity.getClass().getName());
        }

        super.onActivityDestroyed(activity);
    }

    @Override
    public void onStopped(Activity activity) {

    }


    @Override
    public void onDestroyed(Activity activity) {
        // destroy clears the init flag and chatPop, so the other callbacks stop acting after this
        // point.
        if (ShareUrlProcessor.instance().getState()) {

            if (SharePopHelper.getInstance().showing) {
                SharePopHelper.getInstance().dismissPop();
            }
            ShareUrlProcessor.instance().destroy();
        }
    }


}
