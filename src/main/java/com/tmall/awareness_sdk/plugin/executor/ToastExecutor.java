/*
 * Executor that shows the JSON "text" field as a long toast through mContext and returns true. It
 * returns false without showing anything when the info or its JSON is missing. makeText needs a
 * thread with a Looper, such as the main thread.
 */
package com.tmall.awareness_sdk.plugin.executor;

import android.support.annotation.Keep;
import android.widget.Toast;

import com.tmall.awareness_sdk.rule.AbsExecutor;
import com.tmall.awareness_sdk.rule.datatype.ExecutorInfo;
import com.tmall.awareness_sdk.utils.AwareLog;

@Keep
public class ToastExecutor extends AbsExecutor {

    private static final String TAG = "ToastExecutor";

    @Override
    public boolean execute(ExecutorInfo executorInfo) {
        final boolean result = (executorInfo != null)
                && (executorInfo.businessJsonData != null);
        if (!result) {
            return result;
        }
        String text = executorInfo.businessJsonData.optString("text");
        AwareLog.i(TAG, "execute: text is : " + text);
        Toast.makeText(mContext, text, Toast.LENGTH_LONG).show();
        return result;
    }
}
