/*
 * Bridges remote rules to two trigger back ends: gravity-sensor rules go to a locally created
 * sensor trigger, and every other trigger name is registered with an awareness service located at
 * construction. A map keyed by rule UUID remembers what was registered, so unRegisterRule can
 * route the removal back to the same back end. The init listener is told SUCCESS synchronously
 * from the constructor.
 */
package com.tmall.wireless.awareness.core;

import android.content.Context;
import android.text.TextUtils;

import com.ali.adapt.api.AliAdaptServiceManager;
import com.ali.adapt.api.AtlasServiceFinder;
import com.taobao.awareness.api.ITBAwarenessService;
import com.tmall.awareness_sdk.rule.RemoteRule;
import com.tmall.awareness_sdk.rule.datatype.TriggerInfo;
import com.tmall.wireless.awareness_api.awareness.trigger.sensor.GravitySensorTrigger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TMAwareness {

    public static final int SUCCESS = 0;
    public static final int ERROR = -1;

    public interface OnInitListener {
        public void onInit(int result);
    }

    private GravitySensorTrigger mGravitySensorTrigger;
    private HashMap<String,TriggerInfo> mTriggerInfoMap;
    private ITBAwarenessService mTBAwareness;
    private Context mContext;

    private OnInitListener mInitListener;

    public TMAwareness(Context context, OnInitListener listener) {
        mContext = context;
        mInitListener = listener;
        mTriggerInfoMap = new HashMap<String,TriggerInfo>();
        // The implementation class is registered by name before lookup so the finder can resolve
        // the service interface to it.
        AtlasServiceFinder.getInstance().registerService(ITBAwarenessService.class, "com.tmall.wireless.awareness_api", "com.tmall.wireless.awareness_api.awareness.service.TBAwarenessServiceImpl");
        mTBAwareness = AliAdaptServiceManager.getInstance().findAliAdaptService(ITBAwarenessService.class);
        mTBAwareness.init(context);
        init();
    }

    private int init() {
        if(mInitListener != null) {
            mInitListener.onInit(SUCCESS);
        }
        return SUCCESS;
    }

    public int registerRule(RemoteRule rule) {
        if(rule == null) {
            return ERROR;
        }
        TriggerInfo triggerInfo = new TriggerInfo();
        triggerInfo.ruleUUID = rule.getUUID();
        // Invalid JSON is only printed; the rule still registers with businessJsonData left null.
        if(!TextUtils.isEmpty(rule.getTriggerParams())) {
            try {
                JSONObject jsonObject = new JSONObject(rule.getTriggerParams());
                triggerInfo.businessJsonData = jsonObject;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if(rule.getTriggerUniqueName().equals("gravitySensorTrigger")) {
            // Created and set up on the first gravity rule and shared by all later ones.
            if(mGravitySensorTrigger == null) {
                mGravitySensorTrigger = new GravitySensorTrigger();
                mGravitySensorTrigger.setup(mContext);
            }
            mGravitySensorTrigger.addTrigger(triggerInfo);
            mTriggerInfoMap.put(rule.getUUID(),triggerInfo);
        } else {
           // The UUID returned by the service replaces the rule's own, and the map keeps null for
           // it; an empty scene name yields an empty UUID without calling the service.
           String ruleUuid = registerTaoBaoAwarenessRule("H5hybird", "H5hybird", rule.getTriggerUniqueName(), rule.getTriggerParams(),rule);
           rule.setUUID(ruleUuid);
           mTriggerInfoMap.put(ruleUuid,null);
        }
        return SUCCESS;
    }

    public int unRegisterRule(RemoteRule rule) {
        // containsKey is used rather than a null check on get, because service-registered rules
        // are stored with a null value.
        if(rule == null || !mTriggerInfoMap.containsKey(rule.getUUID())) {
            return ERROR;
        }
        TriggerInfo triggerInfo = mTriggerInfoMap.remove(rule.getUUID());
        // A null entry marks a service-registered rule, so that rule goes to the service
        // unregister call.
        if(triggerInfo != null && rule.getTriggerUniqueName().equals("gravitySensorTrigger")) {
            mGravitySensorTrigger.removeTrigger(triggerInfo);
        } else {
            mTBAwareness.unRegisterRule("H5hybird", rule.getUUID());
        }
        return SUCCESS;
    }

    private String registerTaoBaoAwarenessRule(String caller, String biz, String scene, String triggerParams,RemoteRule rule) {
        if(TextUtils.isEmpty(scene)) {
            return "";
        }

        return mTBAwareness.registerRule(caller, biz, "H5Hybird", scene, triggerParams, new ITBAwarenessService.IAwarenessCallback() {
            @Override
            public boolean onCondition(String uuid, String paramOut) {
                try {
                    rule.condition(paramOut);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public boolean onExecute(String uuid) {
                try {
                    rule.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

        });
    }

}
