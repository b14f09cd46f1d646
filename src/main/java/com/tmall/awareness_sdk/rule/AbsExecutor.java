/*
 * Base for executors that run an action for a rule and cap how often it may run per rule UUID.
 * onExecute checks the stored count, calls the subclass execute, and raises the count only on
 * success. The count is kept through AwareSharedPreferencesUtil under the SP_AWARENESS_EXECUTOR
 * file, keyed by UUID.
 */
package com.tmall.awareness_sdk.rule;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.tmall.awareness_sdk.rule.datatype.ExecutorInfo;
import com.tmall.awareness_sdk.utils.AwareSharedPreferencesUtil;

import java.util.HashMap;

@Keep
public abstract class AbsExecutor {
    protected Context mContext;
    private static final String TAG = "AbsExecutor";

    private static final String SP_AWARENESS_EXECUTOR = "com.tmall.awareness.executor";

    public void setup(Context context) {
        mContext = context;
    }

    public void release() {}

    protected void onExecute(ExecutorInfo executorInfo) {
        // The short-circuit order matters: execute is skipped once the limit is reached, and the
        // count rises only when execute returns true.
        if(executorInfo != null && checkExecuteTimes(executorInfo) && execute(executorInfo)) {
            increaseCount(executorInfo);
            HashMap<String, Object> map = new HashMap<>();
            if(!TextUtils.isEmpty(executorInfo.ruleUUID)) {
                map.put("uuid", executorInfo.ruleUUID);
            }
            map.put("executeId", executorInfo.id);
            if(!TextUtils.isEmpty(executorInfo.name)) {
                map.put("executeName", executorInfo.name);
            }
        }
    }

    public abstract boolean execute(ExecutorInfo executorInfo);

    private boolean checkExecuteTimes(ExecutorInfo executorInfo) {
        boolean ret = true;
        // A times value of zero or an empty UUID means no limit; with times 3 and a stored count
        // of 3, the call is refused.
        if(!TextUtils.isEmpty(executorInfo.ruleUUID) && executorInfo.times != 0) {
            int times =  getCount(executorInfo.ruleUUID);
            if(times >= executorInfo.times) {
                ret = false;
            }
        }
        return ret;
    }

    private void increaseCount(ExecutorInfo executorInfo) {
        int time = getCount(executorInfo.ruleUUID);
        putCount(executorInfo.ruleUUID, time + 1);
    }

    /**
     * Returns 0 for an empty UUID or for a UUID that has no stored count.
     */
    private int getCount(String UUID) {
        if(!TextUtils.isEmpty(UUID)) {
            return AwareSharedPreferencesUtil.getInt(mContext, SP_AWARENESS_EXECUTOR, UUID, 0);
        }
        return 0;
    }

    private void putCount(String UUID, int times) {
        AwareSharedPreferencesUtil.putInt(mContext, SP_AWARENESS_EXECUTOR, UUID, times);
    }
}
