/*
 * Executor that shows an alert dialog on the current foreground activity. execute() reads the
 * title, content, URL and button labels from the business JSON and passes them to showAlert().
 * showAlert() builds the dialog at once but shows it on the main looper 3000 ms later, and only if
 * the app is still in the foreground and the activity is not finishing. Pressing the positive
 * button navigates to the URL.
 */
package com.tmall.wireless.awareness_api.awareness.plugin.executor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;

import com.taobao.android.nav.Nav;
import com.tmall.awareness_ext.utils.OnlineMonitorAdapter;
import com.tmall.awareness_sdk.rule.AbsExecutor;
import com.tmall.awareness_sdk.rule.datatype.ExecutorInfo;

/**
 * 弹出Alert
 */
@Keep
public class AlertExecutor extends AbsExecutor {
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_URL = "url";
    private static final String KEY_POSITIVE_TEXT = "positive";
    private static final String KEY_NEGATIVE_TEXT = "netative";

    @Override
    public boolean execute(ExecutorInfo executorParam) {

        String title = executorParam.businessJsonData.optString(KEY_TITLE);
        String msg = executorParam.businessJsonData.optString(KEY_CONTENT);
        String url = executorParam.businessJsonData.optString(KEY_URL);
        // The positive label falls back to "确定" when the key is absent. The negative label has no
        // default.
        String positive = executorParam.businessJsonData.optString(KEY_POSITIVE_TEXT, "确定");
        String negative = executorParam.businessJsonData.optString(KEY_NEGATIVE_TEXT);
        showAlert(title, msg, url, positive, negative);

        // Returns true whether or not the dialog is eventually shown.
        return true;
    }

    private void showAlert(final String title, final String msg, final String url, String positive, String negative) {
        final Activity currentActivity = OnlineMonitorAdapter.getCurrentActivity();
        // Nothing is scheduled when the app is in the background or no activity is current.
        if (OnlineMonitorAdapter.isInBackGround() || null == currentActivity) {
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
        builder.setTitle(title).setMessage(msg)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Nav.from(mContext).toUri(url);
                    }
                })
                .setNegativeButton(negative, null);

        Handler handler = new Handler(Looper.getMainLooper());
        if (null != handler) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The state is checked again because the app may have gone to the
                        // background, or the activity may have started finishing, during the 3000
                        // ms delay. Any exception from create() or show() is swallowed.
                        if (!OnlineMonitorAdapter.isInBackGround() && null != currentActivity && !currentActivity.isFinishing()) {
                            AlertDialog dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        }
                    } catch (Exception e) {
                    }
                }
            }, 3000);
        }
    }
}
