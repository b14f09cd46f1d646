/*
 * Fires rules when a data change is reported for the "keyword" named in their business JSON.
 * onTriggerInfoAdded and onTriggerInfoRemoved keep the map from keyword to rules up to date.
 * notifyDataChanged looks up that map, writes the given parameter into each matching rule's
 * paramOut and passes the rule to onTrigger. A rule with no business data or an empty keyword is
 * never stored, so it never fires here.
 */
package com.tmall.wireless.awareness_api.awareness.plugin.trigger;

import android.support.annotation.Keep;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.tmall.awareness_sdk.rule.AbsTrigger;
import com.tmall.awareness_sdk.rule.datatype.TriggerInfo;
import com.tmall.awareness_sdk.utils.AwareLog;

import java.util.ArrayList;
import java.util.List;

@Keep
public class DataTrigger extends AbsTrigger {
    private static final String TAG = "DataTrigger";
    /**
     * Keys are keyword strings. Each list keeps rules in the order they were added and may hold
     * the same rule twice if it is added twice.
     */
    private ArrayMap<String, List<TriggerInfo>> mKeywordMap = new ArrayMap<>();//存储triggerinfo中带参数的规则


    @Override
    public void init() {


    }

    @Override
    public void onTriggerInfoAdded(TriggerInfo triggerInfo) {
        AwareLog.i(TAG, "onTriggerInfoAdded: uuid is :  " + triggerInfo.ruleUUID);
        if (triggerInfo.businessJsonData != null) {
            String key = triggerInfo.businessJsonData.optString("keyword");
            if (!TextUtils.isEmpty(key)) {
                // The list for a keyword is created when the first rule with that keyword arrives.
                List<TriggerInfo> infoList = mKeywordMap.get(key);
                if (infoList != null) {
                    infoList.add(triggerInfo);
                } else {
                    List<TriggerInfo> list = new ArrayList<>();
                    list.add(triggerInfo);
                    mKeywordMap.put(key, list);
                }
            }
        }

    }

    @Override
    public void onTriggerInfoRemoved(TriggerInfo triggerInfo) {
        AwareLog.i(TAG, "onTriggerInfoRemoved: uuid is :  " + triggerInfo.ruleUUID);
        if (triggerInfo.businessJsonData != null) {
            String key = triggerInfo.businessJsonData.optString("keyword");
            if (!TextUtils.isEmpty(key)) {
                List<TriggerInfo> infoList = mKeywordMap.get(key);
                if (infoList != null) {
                    // A list that becomes empty stays in the map, so a later lookup of that key
                    // finds an empty list rather than null.
                    infoList.remove(triggerInfo);
                }
            }
        }

    }

    @Override
    public void onAllTriggerRemoved() {

    }

    @Override
    public void release() {
        super.release();

    }


    public void notifyDataChanged(String key, String param) {
        // An unknown key gives null, so nothing fires.
        List<TriggerInfo> infoList = mKeywordMap.get(key);
        if (infoList != null ) {
            int size = infoList.size();
            for(int i = 0;i < size;i++) {
                TriggerInfo triggerInfo=infoList.get(i);
                // Every rule under the key gets the same param, which replaces any earlier
                // paramOut, before it is fired.
                triggerInfo.paramOut = param;
                AwareLog.i(TAG, "onChange: rule ID is : " + triggerInfo.ruleUUID);
                onTrigger(triggerInfo);
            }

        }
    }

}
