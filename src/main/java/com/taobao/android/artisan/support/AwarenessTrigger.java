/*
 * Registers trigger rules for activity ids with an awareness service found through the adapt
 * service manager, and limits how often each activity fires using a count and a last-trigger time
 * kept in shared preferences. addTrigger first checks the stored count, then addAwarenessTrigger
 * files the rule as app-wide (pageName "APP") or under its page. App rules are registered with the
 * service at once; page rules are registered only if their page is the current top activity. When
 * a rule fires, onCondition applies the count and fatigue limits and records the trigger, and
 * onExecute sends the action, posts a sign-in request and unregisters the rule once the limit is
 * reached. removeTrigger shuts down the activity's rule group and clears its bookkeeping under the
 * shared lock.
 */
package com.taobao.android.artisan.support;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Keep;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.ali.adapt.api.AliAdaptServiceManager;
import com.taobao.android.artisan.Artisan;
import com.taobao.android.artisan.IArtisanTrigger;
import com.taobao.android.artisan.network.mtop.MtopTmallWirelessArtisanSigninRequest;
import com.taobao.android.artisan.utils.ArtisanSharedPreferencesUtil;
import com.taobao.android.artisan.utils.ArtisanUtils;
import com.taobao.application.common.ApmManager;
import com.taobao.awareness.api.ITBAwarenessService;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONObject;

@Keep
public class AwarenessTrigger implements IArtisanTrigger {
    private static final String TAG = "AwarenessTrigger";
    /**
     * Preference file that holds, for each activity id, its trigger count and last trigger time.
     */
    private final String SP_ARTISAN_EXECUTOR = "com.tmall.artisan.executor";
    private final String KEY_MAX_TRIGGER_COUNT = "maxTriggerCount";
    private final String KEY_FATIGUE_TIME = "fatigueTime";
    /**
     * Rules whose pageName is "APP", keyed by activity id.
     */
    private ArrayMap<String, List<TriggerData>> mAppRuleMap = new ArrayMap<>();
    /**
     * Page name, then activity id, then that activity's rules for the page.
     */
    private ArrayMap<String, ArrayMap<String, List<TriggerData>>> mPageRuleMap = new ArrayMap<>();
    private ArrayList<String> mActivityList = new ArrayList<>();
    /**
     * Trigger ids already accepted, so a repeated id is ignored until its activity is removed.
     */
    private ArrayList<String> mTriggerList = new ArrayList<>();
    /**
     * Guards the rule maps and the trigger id list.
     */
    private final Object mLock = new Object();
    private Context mContext;
    /**
     * Null when no implementation is found; every public entry point then does nothing.
     */
    private ITBAwarenessService mTBAwareness;

    private AwarenessSpot mAwarenessSpot;

    /**
     * The service is initialised with the context before any rule is registered.
     */
    public AwarenessTrigger(Context context) {
        mTBAwareness = AliAdaptServiceManager.getInstance().findAliAdaptService(ITBAwarenessService.class);
        if (mTBAwareness != null) {
            mTBAwareness.init(context);
        }

        mContext = context;
        mAwarenessSpot = new AwarenessSpot(context);
    }

    private void addAwarenessTrigger(final String activityId, final String triggerId, final JSONObject data) {
        if (!isServiceEmpty()) {
            synchronized (mLock) {
                // The trigger id is recorded here, before the page name is checked, so an entry
                // with an empty pageName still takes up its id.
                if (!TextUtils.isEmpty(activityId) && data != null && !mTriggerList.contains(triggerId)) {
                    mTriggerList.add(triggerId);
                    String pageName = data.optString("pageName");
                    if (!TextUtils.isEmpty(pageName)) {
                        String triggerName = data.optString("triggerName");
                        if (!mActivityList.contains(activityId)) {
                            mActivityList.add(activityId);
                        }
                        if (pageName.equals("APP")) {
                            List<TriggerData> data1 = mAppRuleMap.get(activityId);
                            if (data1 == null) {
                                data1 = new ArrayList<>();
                                mAppRuleMap.put(activityId, data1);
                            }
                            TriggerData trigger = new TriggerData(activityId, triggerId, data, triggerName);
                            data1.add(trigger);
                            // The uuid is "" when the data has no triggerName, because
                            // registerRule returns early in that case.
                            String uuid = registerRule(activityId, triggerId, data);
                            trigger.uuid = uuid;
                        } else {
                            ArrayMap<String, List<TriggerData>> openPage = mPageRuleMap.get(pageName);
                            if (openPage == null) {
                                openPage = new ArrayMap<>();
                                mPageRuleMap.put(pageName, openPage);
                            }
                            List<TriggerData> data1 = openPage.get(activityId);
                            if (data1 == null) {
                                data1 = new ArrayList<>();
                                openPage.put(activityId, data1);

                            }
                            TriggerData trigger = new TriggerData(activityId, triggerId, data, triggerName);
                            // contains relies on TriggerData.equals, which compares trigger ids
                            // only.
                            if (!data1.contains(trigger))
                                data1.add(trigger);
                            // Page rules are registered only while their page is on top
                            if (pageName.equals(getCurrentPageName())) {
                                String uuid = registerRule(activityId, triggerId, data);
                                trigger.uuid = uuid;
                            }
                        }
                        TraceHelper.trace("Awareness", 19999, "addTrigger",
                                triggerName, data.optString("name"), null);
                    }
                }
            }
        }
    }

    /**
     * Every rule of an activity goes into the group "artisan_" + activityId, so
     * removeAwarenessTrigger can shut them all down with one call.
     */
    private String registerRule(final String activityId, final String triggerId, final JSONObject data) {
        if (isServiceEmpty()) {
            return "";
        }
        String triggerName = data.optString("triggerName");
        if (TextUtils.isEmpty(triggerName)) {
            return "";
        }
        String s = mTBAwareness.registerRule("artisan_" + activityId, triggerId,
                activityId, triggerName, data.toString(),
                new ITBAwarenessService.IAwarenessCallback() {
                    @Override
                    public boolean onCondition(String uuid, String s) {
                        // Both limits are read each time the rule fires; fatigueTime is given in
                        // seconds, so 60 becomes 60000 ms, and 0 turns that limit off.
                        int maxTriggerCount = data.optInt(KEY_MAX_TRIGGER_COUNT, 0);
                        long fatigueTime = data.optLong(KEY_FATIGUE_TIME, 0) * 1000;
                        return triggerIfNeed(activityId, maxTriggerCount, fatigueTime);
                    }

                    @Override
                    public boolean onExecute(String uuid) {
                        int action = data.optInt("action");

                        // By this point onCondition has already raised the count. With
                        // maxTriggerCount 3, the third execution leaves the count at 3, checkCount
                        // fails, and the rule is unregistered.
                        Artisan.getInstance().sendTriggerAction(activityId, action);
                        checkIn(activityId, triggerId, null);
                        int maxTriggerCount = data.optInt(KEY_MAX_TRIGGER_COUNT, 0);
                        if (!checkCount(activityId, maxTriggerCount)) {
                            mTBAwareness.unRegisterRule("artisan_" + activityId, uuid);
                        }
                        return true;
                    }
                });
        return s;
    }


    /**
     * The service group is shut down first, then the rule lists are dropped and their trigger ids
     * freed, so the same ids can be added again later.
     */
    private void removeAwarenessTrigger(String activityId) {
        if (!isServiceEmpty()) {
            mTBAwareness.shutdown("artisan_" + activityId);
            synchronized (mLock) {
                if (mAppRuleMap != null && !mAppRuleMap.isEmpty()) {
                    List<TriggerData> remove = mAppRuleMap.remove(activityId);
                    if (!ArtisanUtils.checkListEmpty(remove)) {
                        for (int i = 0; i < remove.size(); ++i) {
                            mTriggerList.remove(remove.get(i).triggerId);
                        }
                    }
                }
                if (mPageRuleMap != null) {
                    // Each page loses only this activity's entry; a page map left empty stays in
                    // mPageRuleMap.
                    int n = mPageRuleMap.size();
                    for (int i = 0; i < n; ++i) {
                        ArrayMap<String, List<TriggerData>> valueAt = mPageRuleMap.valueAt(i);
                        List<TriggerData> remove = valueAt.remove(activityId);
                        if (ArtisanUtils.checkListEmpty(remove)) {
                            continue;
                        }
                        for (int j = 0; j < remove.size(); ++j) {
                            mTriggerList.remove(remove.get(j).triggerId);
                        }
                    }
                }
            }
            mActivityList.remove(activityId);
        }
    }

    /**
     * Returns the top activity's local class name, or "default" when there is none; a page rule's
     * pageName must be in this form to be registered.
     */
    private String getCurrentPageName() {
        Activity topActivity = ApmManager.getTopActivity();
        String page = "default";
        if (topActivity != null) {
            page = topActivity.getLocalClassName();
        }
        return page;
    }

    @Override
    public void addTrigger(String activityId, String triggerId, JSONObject data) {
        if (!isServiceEmpty() && !TextUtils.isEmpty(triggerId) && data != null) {
            final int maxTriggerCount = data.optInt(KEY_MAX_TRIGGER_COUNT, 0);
            if (checkCount(activityId, maxTriggerCount)) {
                addAwarenessTrigger(activityId, triggerId, data);
            }
        }
    }

    @Override
    public void removeTrigger(String activityId) {
        if (!isServiceEmpty()) {
            removeAwarenessTrigger(activityId);
        }
    }

    /**
     * The count is stored under the activity id itself; an empty id or a missing key gives 0.
     */
    private int getCount(String activityId) {
        int count = 0;
        if (!TextUtils.isEmpty(activityId)) {
            SharedPreferences preference = ArtisanSharedPreferencesUtil.getSharedPreference(mContext, SP_ARTISAN_EXECUTOR);
            count = preference.getInt(activityId, 0);
        }
        return count;
    }

    private void putCount(String activityId, int count) {
        ArtisanSharedPreferencesUtil.putInt(mContext, SP_ARTISAN_EXECUTOR, activityId, count);
    }

    /**
     * Kept in the same file under activityId + "triggerTime"; 0 means it has never fired.
     */
    private long getLastTriggerTime(String activityId) {
        long time = 0;
        if (!TextUtils.isEmpty(activityId)) {
            SharedPreferences preference = ArtisanSharedPreferencesUtil.getSharedPreference(mContext, SP_ARTISAN_EXECUTOR);
            time = preference.getLong(activityId + "triggerTime", 0);
        }
        return time;
    }

    private void putLastTriggerTime(String activityId, long time) {
        ArtisanSharedPreferencesUtil.putLong(mContext, SP_ARTISAN_EXECUTOR, activityId + "triggerTime", time);
    }

    /**
     * Both checks must pass before the count goes up and the time is stamped. Example: max 2,
     * count 1, no fatigue: it passes and the count becomes 2, so the next call fails checkCount.
     */
    private boolean triggerIfNeed(String activityId, int maxTriggerCount, long minTriggerTime) {
        boolean trigger = false;
        if (checkCount(activityId, maxTriggerCount) && checkFatigueTime(activityId, minTriggerTime)) {
            int count = getCount(activityId);
            ++count;
            putCount(activityId, count);
            putLastTriggerTime(activityId, System.currentTimeMillis());
            trigger = true;
        }
        return trigger;
    }

    /**
     * A maxTriggerCount of zero or less means no limit; otherwise it passes while count < max, so
     * max 3 with count 3 fails.
     */
    private boolean checkCount(String activityId, int maxTriggerCount) {
        int count = getCount(activityId);
        if (maxTriggerCount <= 0 || maxTriggerCount > count) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * minTriggerTime is in milliseconds. When the activity has never fired, the last time is 0, so
     * the elapsed time is the whole current epoch and the check passes.
     */
    private boolean checkFatigueTime(String activityId, long minTriggerTime) {
        if (minTriggerTime > 0) {
            long lastTriggerTime = getLastTriggerTime(activityId);
            if (System.currentTimeMillis() - lastTriggerTime < minTriggerTime) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends a sign-in with the activity id, the trigger id as biz id and biz type 1, plus the
     * params as meta info when given. onExecute passes null params, and the listener callbacks do
     * nothing, so the result is not used.
     */
    private void checkIn(String activityId, String triggerId, JSONObject triggerParams) {
        MtopTmallWirelessArtisanSigninRequest signinRequest = new MtopTmallWirelessArtisanSigninRequest();
        signinRequest.setActivityId(activityId);
        signinRequest.setAppName("TBArtisan");
        signinRequest.setBizId(triggerId);
        signinRequest.setBizType(1);
        if (triggerParams != null) {
            signinRequest.setMetaInfo(triggerParams.toString());
        }
        RemoteBusiness.build(signinRequest).registeListener((MtopListener) new IRemoteBaseListener() {
            @Override
            public void onSuccess(int id, MtopResponse response, BaseOutDo mtopBaseOutDo, Object obj) {

            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {

            }

            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {

            }
        }).startRequest();
    }

    private void doExecute(JSONObject data) {
        // Passes the data to the spot executor under the name "AwarenessSpot".
        mAwarenessSpot.execute("AwarenessSpot", data);
    }

    private boolean isServiceEmpty() {
        return mTBAwareness == null;
    }

    /**
     * Rule bookkeeping entry; uuid stays null for a page rule that was not registered because its
     * page was not on top.
     */
    private class TriggerData {
        public String uuid;
        public String activityId;
        public String triggerId;
        public JSONObject data;
        public String triggerName;

        public TriggerData(String activityId, String triggerId, JSONObject data, String triggerName) {
            this.activityId = activityId;
            this.triggerId = triggerId;
            this.data = data;
            this.triggerName = triggerName;
        }

        /**
         * Two entries are equal when their trigger ids match, whatever their data; an object that
         * is not a TriggerData falls back to identity comparison.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof TriggerData) {
                return triggerId.equals(((TriggerData) o).triggerId);
            }
            return super.equals(o);
        }
    }
}
