/*
 * Holds one direction rule's limits and decides whether it may fire now: a trigger-count cap, an
 * optional absolute time window and a minimum gap since the rule last fired. DirectionSensor
 * builds one per rule, calls checkConfigValid on each detected orientation change, and calls
 * updateTriggerCount after a firing.
 */
package com.tmall.wireless.awareness_api.awareness.trigger.sensor.sensorfeatures;

import com.tmall.awareness_sdk.rule.datatype.TriggerInfo;

/**
 * 方向改变的Feature
 */

public class DirectionFeature {

    // 疲劳时间
    private long mFatigueTime = -1;
    // 最大触发次数
    private int mMaxTriggerTimes = -1;
    // 触发次数
    private int mTriggerTimes = 0;
    // Trigger info
    private TriggerInfo mInfo;
    // 触发时间段的开始时间
    private long mStartTime;
    // 触发时间段的结束时间
    private long mEndTime;

    public DirectionFeature(TriggerInfo info) {
        mInfo = info;
        if (info.businessJsonData != null) {
            // Missing keys read as 0, which each check treats as no limit; fatigueTime is in
            // seconds, so 5 becomes 5000 ms.
            int fatigueTime = info.businessJsonData.optInt("fatigueTime");
            mFatigueTime = fatigueTime * 1000;
            mMaxTriggerTimes = info.businessJsonData.optInt("maxTriggerCount");
            mStartTime = info.businessJsonData.optLong("startTime");
            mEndTime = info.businessJsonData.optLong("endTime");
        }
    }

    /**
     * check Feature 是否有效
     * @param currentTriggerTime 当前触发时间
     * @param lastTriggerTime 上次触发时间
     */
    public boolean checkConfigValid(long currentTriggerTime, long lastTriggerTime) {
        // Short-circuits left to right, so the clock and fatigue checks run only while the count
        // cap allows.
        return checkTriggerTimeValid()  && checkTimeValid() && checkFatigueValid(currentTriggerTime ,lastTriggerTime);
    }

    /**
     * 更新触发次数
     */
    public void updateTriggerCount() {
        mTriggerTimes++;
    }

    public TriggerInfo getTriggerInfo() {
        return mInfo;
    }

    /**
     * 判断触发次数是否满足条件
     */
    private boolean checkTriggerTimeValid() {
        // With maxTriggerCount 3 the rule passes while mTriggerTimes is 0, 1 or 2, and fails from
        // the third firing on.
        return (mMaxTriggerTimes <= 0 || mTriggerTimes < mMaxTriggerTimes);
    }

    /**
     * 判断时间段是否有效
     */
    private boolean checkTimeValid() {
        long currentTime = System.currentTimeMillis();
        // Bounds are compared against wall-clock milliseconds and a 0 bound is open, so start 0
        // with end E passes until E.
        return (mStartTime == 0 && mEndTime == 0)
                || (mStartTime == 0 && currentTime <= mEndTime)
                || (mEndTime == 0 && currentTime >= mStartTime)
                || (currentTime >= mStartTime && currentTime <= mEndTime);
    }

    /**
     * 判断是否过了疲劳度
     */
    private boolean checkFatigueValid(long currentTriggerTime, long lastTriggerTime) {
        // lastTriggerTime is this feature's latest firing.
        return mFatigueTime <= 0 || currentTriggerTime - lastTriggerTime >= mFatigueTime;
    }
}
