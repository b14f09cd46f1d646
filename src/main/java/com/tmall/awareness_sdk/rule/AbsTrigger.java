/*
 * Base for triggers that hold TriggerInfo entries, report additions and removals to subclass
 * hooks, and, when fired, consult a rule callback before executing. mLock guards the trigger list,
 * and Java monitors are reentrant, so the bulk removals can call removeTrigger while already
 * holding it. setup must run first, because it creates both lists and the main-looper Handler
 * before calling init. Subclasses also get helpers for time windows, trigger caps and fatigue
 * intervals.
 */
package com.tmall.awareness_sdk.rule;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tmall.awareness_sdk.rule.datatype.RemoteTriggerInfo;
import com.tmall.awareness_sdk.rule.datatype.TriggerInfo;
import com.tmall.awareness_sdk.utils.AwareLog;
import com.tmall.awareness_sdk.utils.TimeHelper;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class AbsTrigger {
    protected ArrayList<TriggerInfo> mTriggerInfoList;
    /**
     * UUIDs of rules that have already fired; addTrigger ignores any later info whose ruleUUID is
     * listed here.
     */
    protected ArrayList<String> mTriggeredRuleList;

    /**
     * Monitor held by every change to mTriggerInfoList.
     */
    protected Object mLock = new Object();

    private Handler mHandler;

    protected Context mContext;
    protected final static String KEY_TIME_START = "startTime";
    protected final static String KEY_TIME_END = "endTime";
    protected final static String KEY_MAX_TRIGGER = "maxTriggerCount";
    protected final static String KEY_FATIGUE_TIME = "fatigueTime";
    private final static String TAG = "AbsTrigger";

    public void setup(Context context) {
        mTriggerInfoList = new ArrayList<TriggerInfo>();
        mTriggeredRuleList = new ArrayList<String>();
        mContext = context;
        mHandler = new Handler(Looper.getMainLooper());
        init();
    }

    public abstract void init();

    /** 触发器被add进触发器列表 */
    public abstract void onTriggerInfoAdded(TriggerInfo info);

    /** 触发器中对应的TriggerInfo被移除了 */
    public abstract void onTriggerInfoRemoved(TriggerInfo info);

    /** 触发器列表中所有的触发器都被移除 */
    public abstract void onAllTriggerRemoved();

    /**
     * 触发器触发
     */
    protected void onTrigger(TriggerInfo info) {
        if (info != null && info.mRemoteCallback != null) {
            // The UUID is recorded before the callback, so it stays recorded even if onCondition
            // or onExecute throws, since the catch below only prints.
            mTriggeredRuleList.add(info.ruleUUID);
            try {
                boolean ret = info.mRemoteCallback.onCondition(info.ruleUUID, info.paramOut);
                // onExecute is called only when onCondition returns true for this rule and the
                // trigger's paramOut.
                if (ret) {
                    info.mRemoteCallback.onExecute(info.ruleUUID);
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("uuid", info.ruleUUID);
                if (!TextUtils.isEmpty(info.paramOut)) {
                    map.put("onTriggerParamOut", info.paramOut);
                }
                map.put("triggerId", String.valueOf(info.id));
                map.put("triggerName", info.name);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    public void addTrigger(final TriggerInfo info) {
        synchronized (mLock) {
            if (info != null  && mTriggerInfoList != null) {
                if (!TextUtils.isEmpty(info.ruleUUID) && mTriggeredRuleList.contains(info.ruleUUID)) {
                    return;
                }
                mTriggerInfoList.add(info);
                // onTriggerInfoAdded runs later on the main thread, outside the lock, while the
                // removal hooks run synchronously on the calling thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onTriggerInfoAdded(info);
                    }
                });
            }
        }
    }

    public void removeTrigger(final TriggerInfo info) {
        synchronized (mLock) {
            if (info != null  && mTriggerInfoList != null) {
                mTriggerInfoList.remove(info);
                onTriggerInfoRemoved(info);
            }
        }
    }

    public void removeAllLocalTrigger() {
        synchronized (mLock) {
            // Iterating from the end keeps the remaining lower indices valid as removeTrigger
            // shrinks the list; RemoteTriggerInfo entries are kept.
            for (int i = mTriggerInfoList.size() - 1; i >= 0; i--) {
                TriggerInfo triggerInfoTemp = mTriggerInfoList.get(i);
                if (!(triggerInfoTemp instanceof RemoteTriggerInfo)) {
                    removeTrigger(triggerInfoTemp);
                }
            }
        }
    }

    public void removeAllTrigger() {
        synchronized (mLock) {
            for (int i = mTriggerInfoList.size() - 1; i >= 0; i--) {
                TriggerInfo info = mTriggerInfoList.get(i);
                removeTrigger(info);
            }
            onAllTriggerRemoved();
        }
    }

    public void release() {
        // Clears every trigger and then fires onAllTriggerRemoved once.
        removeAllTrigger();
    }

    protected boolean checkTimeValid(long startTime, long endTime) {
        boolean timeValid = true;
        long currentTime = TimeHelper.getCurrentTime();
        boolean check = true;
        // Zero means an open bound: with start 0 and end 1000, a current time of 1500 fails; with
        // start 1000 and end 2000, a current time of 500 fails.
        if (startTime != 0 || endTime != 0) {
            if (startTime == 0) {
                if (currentTime > endTime) {
                    check = false;
                }
            } else {
                if (endTime == 0) {
                    if (currentTime < startTime) {
                        check = false;
                    }
                } else {
                    if (currentTime < startTime || currentTime > endTime) {
                        check = false;
                    }
                }
            }
        }
        if (!check) {
            timeValid = false;
            AwareLog.d(TAG, "not checkTimeValid start " + startTime + "  end " + endTime + "  current  " + currentTime);
        }
        return timeValid;
    }

    protected boolean checkTriggerTimeValid(int maxTriggerTimes, int triggerTimes) {
        boolean triggerTimeValid = true;
        // A cap of zero or less means unlimited; with a cap of 3, a count of 3 is rejected.
        if (maxTriggerTimes > 0 && triggerTimes >= maxTriggerTimes) {
            triggerTimeValid = false;
            AwareLog.i(TAG, "checkTriggerTimeValid: ");
        }
        return triggerTimeValid;
    }

    protected boolean checkFatigueValid(long currentTriggerTime, long lastTriggerTime, long fatigueTime) {
        boolean fatigueValid = true;
        // With fatigueTime 1000, a trigger at 1500 that follows one at 1000 is only 500 apart and
        // is rejected; a fatigueTime of zero or less disables the check.
        if (fatigueTime > 0 && (currentTriggerTime - lastTriggerTime < fatigueTime )) {
            fatigueValid = false;
            AwareLog.d(TAG,"isExecutedInTheTime  mFatigueTime is " + fatigueTime);
        }
        return fatigueValid;
    }
}
