/*
 * Schedules a one-shot wall-clock alarm for each rule and calls onTrigger when that alarm fires.
 * init must run first to obtain the AlarmManager. onTriggerInfoAdded then sets the alarm,
 * registers a matching receiver keyed by the rule's ruleUUID, and stores both in the rule's
 * businessTag. onTriggerInfoRemoved reads that tag back to cancel the alarm and drop the receiver.
 */
package com.tmall.wireless.awareness_api.awareness.plugin.trigger;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Keep;

import com.tmall.awareness_sdk.rule.AbsTrigger;
import com.tmall.awareness_sdk.rule.datatype.TriggerInfo;
import com.tmall.awareness_sdk.utils.AwareLog;

import org.json.JSONObject;

@Keep
public class TimeTrigger extends AbsTrigger {
    private static final String TAG = "TimeTrigger";

    // param keys
    private static final String PARAM_VALUE = "value";
    private static final String PARAM_TYPE = "type";

    //type
    private static final String TYPE_TIMESTAMP = "timestamp";
    private static final String TYPE_NOW = "now";

    private AlarmManager mAlarmManager;


    @Override
    public void init() {
        AwareLog.i(TAG, "init: ");
        // With no context the manager stays null, and onTriggerInfoAdded then ignores every rule.
        if (mContext != null) {
            mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        }
    }

    @Override
    public void onTriggerInfoAdded(TriggerInfo triggerInfo) {
        AwareLog.i(TAG, "onTriggerInfoAdded: ");
        if (mAlarmManager == null || triggerInfo == null || triggerInfo.businessJsonData == null) {
            return;
        }
        // The ruleUUID is the broadcast action, so each rule gets its own PendingIntent. Adding a
        // rule with the same UUID again yields a matching PendingIntent, and set replaces the
        // earlier alarm.
        Intent intent = new Intent(triggerInfo.ruleUUID);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0,
                intent, 0);

        JSONObject paramJson = triggerInfo.businessJsonData;
        // A missing value reads as 0, which in timestamp mode is always in the past. For example,
        // value 0 gives now > 0, so the rule is removed at once.
        long time = paramJson.optLong(PARAM_VALUE);
        String type = paramJson.optString(PARAM_TYPE, TYPE_TIMESTAMP);
        if (type.equals(TYPE_TIMESTAMP)) {
            long now = System.currentTimeMillis();
            if (now > time) {
                //time 已过期 不触发
                removeTrigger(triggerInfo);
                return;
            }
        } else if (type.equals(TYPE_NOW)) {
            //几秒后
            time = System.currentTimeMillis() + 2000;
        }
        mAlarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        // The receiver unregisters itself after its first delivery, so each add fires the rule at
        // most once.
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                AwareLog.i(TAG, "onReceive: " + intent.getAction());
                onTrigger(triggerInfo);
                mContext.unregisterReceiver(this);
            }
        };
        IntentFilter intentFilter = new IntentFilter(triggerInfo.ruleUUID);
        mContext.registerReceiver(broadcastReceiver,intentFilter);

        DataHolder dataHolder = new DataHolder();
        dataHolder.mBroadcastReceiver = broadcastReceiver;
        dataHolder.mPendingIntent = pendingIntent;

        // Keeping the holder on the TriggerInfo is what lets onTriggerInfoRemoved find the alarm
        // and receiver later.
        triggerInfo.businessTag = dataHolder;

    }

    @Override
    public void onAllTriggerRemoved() {

    }

    @Override
    public void onTriggerInfoRemoved(TriggerInfo triggerInfo) {
        AwareLog.i(TAG, "onTriggerInfoRemoved: ");
        if (triggerInfo == null) {
            return;
        }
        if (triggerInfo.businessTag != null && triggerInfo.businessTag instanceof DataHolder) {
            mAlarmManager.cancel(((DataHolder) triggerInfo.businessTag).mPendingIntent);
        }

        // Unregistering a receiver that already fired and removed itself throws
        // IllegalArgumentException. An absent holder also throws. Both are swallowed, so removal
        // ends quietly.
        try {
            mContext.unregisterReceiver(((DataHolder)triggerInfo.businessTag).mBroadcastReceiver);
        }catch (Exception e) {

        }
    }

    /**
     * Pairs the receiver with the alarm intent for one rule; created in onTriggerInfoAdded.
     */
    private class DataHolder {
        BroadcastReceiver mBroadcastReceiver;
        PendingIntent mPendingIntent;
    }
}
