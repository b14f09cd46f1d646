/*
 * A web JS bridge plugin that handles the "registerRule" and "unregisterRule" actions on a
 * TMAwareness instance created in initialize. The init listener clears mIsConnecting and sets
 * mIsConnected when the code is 0. Registrations that arrive while connecting are queued as
 * runnables and run once from onInit. Results are sent as REGISTER, UNREGISTER and EXECUTE events
 * through mCallback, and rules are stored by UUID in mRuleMap until unregistration or onDestroy.
 * The remote switch is checked on every call, and failures also go out as analytics hits.
 */
package com.tmall.wireless.awareness_api.awareness2.windwane;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.webview.IWVWebView;
import android.text.TextUtils;

import com.taobao.orange.OrangeConfig;
import com.tmall.awareness_sdk.rule.RemoteRule;
import com.tmall.wireless.awareness.core.TMAwareness;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TMAwarenessPlugin extends WVApiPlugin {
    private static final String TAG = "TMAwarenessPlugin";
    private static final String KEY_PAGE_NAME = "AWARENESS";

    private static final String ACTION_REGISTER_RULE = "registerRule";
    private static final String ACTION_UNREGISTER = "unregisterRule";
    private static final String EVENT_UNREGISTER = "AWARENESS.Event.UNREGISTER";
    private static final String EVENT_EXECUTE = "AWARENESS.Event.EXECUTE";
    private static final String EVENT_REGISTER = "AWARENESS.Event.REGISTER";
    private static final String SUCCESS = "1";
    private static final String ERROR = "-1";

    /**
     * Queued registrations; onInit runs each one once and then clears the list.
     */
    private List<Runnable> mPendingRunnable;
    private TMAwareness mAwareness;
    /**
     * Overwritten by every execute call. Every event, including EXECUTE events from rules
     * registered earlier by other callers, goes to the most recent caller's context.
     */
    private WVCallBackContext mCallback;
    private ArrayMap<String, AwarenessRule> mRuleMap;
    /**
     * Both start false; initialize sets mIsConnecting, and onInit decides mIsConnected.
     */
    private boolean mIsConnected = false;
    private boolean mIsConnecting = false;
    /**
     * minsk 配置的的module
     */
    private static final String KEY_MINSK_MODULE_NAME = "awareness";

    @Override public void initialize(Context context, IWVWebView webView, Object paramObj){
        super.initialize(context, webView, paramObj);
        mPendingRunnable = new ArrayList<>();
        mRuleMap = new ArrayMap<>();
        // onInit updates both flags before draining the queue, so each queued runnable sees the
        // final result. After a failed init, each queued registration reports an error.
        mAwareness = new TMAwareness(context, new TMAwareness.OnInitListener() {
            @Override public void onInit(int i) {
                mIsConnecting = false;
                if(i == 0){
                    mIsConnected = true;
                }
                else{
                    mIsConnected = false;
                }
                if(mPendingRunnable != null && !mPendingRunnable.isEmpty()){
                    for(Runnable runnable:mPendingRunnable){
                        runnable.run();
                    }
                    mPendingRunnable.clear();
                }
            }
        });
        mIsConnecting = true;

    }

    /**
     * Returns false for an empty action or params, a disabled switch, unparsable JSON or a missing
     * "params" object. Registration failures and unknown actions still return true.
     */
    @Override public boolean execute(final String action, String params, WVCallBackContext wvCallBackContext) {
        if(TextUtils.isEmpty(action)){
            return false;
        }

        if(TextUtils.isEmpty(params)){
            return false;
        }

        /**
         * minsk动态config,关闭awareness模块
         */
        if(!isAwarenessEnable()){
            // Set before any event fires, so the disabled-error event reaches this caller rather
            // than an earlier one.
            mCallback = wvCallBackContext;
            if(action.equals(ACTION_REGISTER_RULE)){
                // An empty type string keeps "type" out of the event, and the analytics type is
                // "".
                fireRegisterErrorEvent("",params);
            }
            else if(action.equals(ACTION_UNREGISTER)){
                JSONObject object = new JSONObject();
                try {
                    object.put("success", ERROR);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // mCallback was set to this call's context above, so this event reaches the caller.
                fireEvent(EVENT_UNREGISTER, object);
                commitErrorEvent(EVENT_UNREGISTER,params,"");
            }
            return false;
        }


        // Expected shapes are {"type":1,"params":{...}} for registration and {"id":"..."} for
        // unregistration.
        JSONObject awarenessObject = null;
        try {
            awarenessObject = new JSONObject(params);
        }catch (JSONException e){
            e.printStackTrace();
        }

        if(awarenessObject == null){
            return false;
        }

        mCallback = wvCallBackContext;
        if(action.equals(ACTION_REGISTER_RULE)){
            // A missing type becomes -1, which AwarenessRule maps to an empty trigger name; the
            // outcome is then up to registerRule.
            final int type = awarenessObject.optInt("type",-1);
            final JSONObject awarenessParams = awarenessObject.optJSONObject("params");
            if(awarenessParams == null){
                return false;
            }
            // Connected registers now, connecting queues the work for onInit, and anything else
            // means init already finished without success.
            if(mIsConnected){
                // 如果已经连接
                AwarenessRule rule = new AwarenessRule(type,awarenessParams.toString(), wvCallBackContext);
                int regCode = mAwareness.registerRule(rule);
                if(regCode == 0){
                    JSONObject object = new JSONObject();
                    try {
                        object.put("success",SUCCESS);
                        object.put("type",String.valueOf(type));
                        object.put("id",rule.getUUID());
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    fireEvent(EVENT_REGISTER,object);
                    // 注册成果的话，加入到数组中
                    mRuleMap.put(rule.getUUID(),rule);
                }
                else{
                    fireRegisterErrorEvent("",params);

                }
            } else if (mIsConnecting) {
                // 如果正在连接中，加入等待队列
                final WVCallBackContext wvCallBackContext1 = wvCallBackContext;
                Runnable runnable = new Runnable() {
                    @Override public void run() {
                        if(mIsConnected){
                            AwarenessRule rule = new AwarenessRule(type,awarenessParams.toString(), wvCallBackContext1);
                            int regCode = mAwareness.registerRule(rule);
                            if(regCode == 0){
                                // 注册成功
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("success",SUCCESS);
                                    object.put("type",String.valueOf(type));
                                    object.put("id",rule.getUUID());
                                }catch (JSONException e){
                                    e.printStackTrace();
                                }
                                mRuleMap.put(rule.getUUID(),rule);
                                fireEvent(EVENT_REGISTER,object);
                            }
                            else{
                                // Queued failures include the type in the event, unlike the
                                // immediate failure path above.
                                fireRegisterErrorEvent(String.valueOf(type),params);
                            }
                        }
                        else{
                            // 如果在正在连接后面失败了，则监听事件失败
                            fireRegisterErrorEvent(String.valueOf(type),params);
                        }
                    }
                };
                mPendingRunnable.add(runnable);
            }
            else{
                fireRegisterErrorEvent(String.valueOf(type),params);
            }
        }
        else if(action.equals(ACTION_UNREGISTER)){
            // A missing id becomes "", which matches no stored UUID and so takes the failure
            // branch.
            String uuid = awarenessObject.optString("id","");
            AwarenessRule rule = mRuleMap.remove(uuid);
            JSONObject object = new JSONObject();
            if(rule != null){
                int unregisterCode = mAwareness.unRegisterRule(rule);
                try {
                    if(unregisterCode == 0){
                        object.put("success",SUCCESS);
                    }
                    else{
                        object.put("success",ERROR);
                        // Only a failed SDK unregistration is logged, using the stored rule's
                        // type.
                        commitErrorEvent(EVENT_UNREGISTER,params,String.valueOf(rule.mType));
                    }
                    object.put("type",String.valueOf(rule.mType));
                    object.put("id",uuid);
                }catch (JSONException e){
                    e.printStackTrace();
                }
                fireEvent(EVENT_UNREGISTER,object);
            }
            else{
                try {
                    object.put("success",ERROR);
                    object.put("id",uuid);
                }catch (JSONException e){
                    e.printStackTrace();
                }
                // For an unknown id the event carries success "-1" and the id but no type.
                fireEvent(EVENT_UNREGISTER,object);
                commitErrorEvent(EVENT_UNREGISTER,params,"");
            }
        }
        return true;
    }

    /**
     * minsk动态configcenter中awareness模块开关为on或读取失败时返回true，线上被关闭时返回false
     */
    private boolean isAwarenessEnable(){
        try {
            String result = OrangeConfig.getInstance().getConfig(
                    KEY_MINSK_MODULE_NAME, "awareness_switch", "on");
             if( !"on".equals(result) ){
                return false;
            }
        } catch (Throwable excp){
            // 读取配置失败时默认开启
        }
        return true;
    }


    /**
     * Sends a REGISTER event with success "-1", adding "type" only when it is non-empty, then logs
     * the same failure to analytics.
     */
    private void fireRegisterErrorEvent(String type,String params){
        JSONObject object = new JSONObject();
        try {
            object.put("success",ERROR);
            if(!TextUtils.isEmpty(type)){
                object.put("type",type);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        fireEvent(EVENT_REGISTER,object);
        commitErrorEvent(EVENT_REGISTER,params,type);
    }

    private void fireEvent(String eventName, JSONObject paramsJSON){
        // Does nothing until some execute call has set a callback context.
        if(mCallback != null){
            mCallback.fireEvent(eventName,paramsJSON.toString());
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters every stored rule, ignoring return codes, before the base class tears down.
        if(mAwareness != null){
            int size = mRuleMap.size();
            AwarenessRule rule;
            for(int i=0;i<size;i++){
                rule = mRuleMap.valueAt(i);
                mAwareness.unRegisterRule(rule);
            }
        }
        super.onDestroy();
    }


    /**
     * 事件统计
     */
    private void commitErrorEvent(String errorType, String params,String type) {
        // errorType holds the event name, e.g. "AWARENESS.Event.REGISTER", and params is the raw
        // request string.
        try {
            HashMap<String, String> error = new HashMap<>();
            error.put("errorType", errorType);
            error.put("params", params);
            error.put("type",type);
            UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(KEY_PAGE_NAME, "Button-SensorModuleError");
            builder.setProperties(error);
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * A rule created for web callers. It stores its caller's context, but its events are sent
     * through the outer plugin's current mCallback.
     */
    private final class AwarenessRule extends RemoteRule{
        public int mType;
        public String mParams;
        public WVCallBackContext mWvCallBackContext;
        private int mClockWise;
        private int mFromDirection;
        private int mToDirection;
        private String mExtraParams;

        public AwarenessRule(int type, String params, WVCallBackContext mvCallBackContext) {
            super("h5", "hybird APi");
            mType = type;
            mParams = params;
            mWvCallBackContext = mvCallBackContext;

        }

        @Override
        public String getTriggerUniqueName() {
            // Type 1 maps to "gravitySensorTrigger", 107 to "sentry" and any other type to "".
            return mType == 1? "gravitySensorTrigger": mType == 107? "sentry": "";
        }

        @Override
        public String getTriggerParams() {
            return mParams;
        }

        @Override
        public boolean condition(String extraParams) throws Exception {
            // Empty extra params leave the values from an earlier trigger in place. Missing keys
            // in non-empty JSON become 0.
            if(!TextUtils.isEmpty(extraParams)) {
                JSONObject jsonObject = new JSONObject(extraParams);
                mClockWise = jsonObject.optInt("clock_wise");
                mFromDirection = jsonObject.optInt("from_direction");
                mToDirection = jsonObject.optInt("to_direction");
                mExtraParams = extraParams;
            }
            return true;
        }

        @Override
        public boolean execute() throws Exception {
            // clock_wise is sent as a string while the directions stay numeric. The raw trigger
            // JSON is added as extraParams when one was received.
            JSONObject object = new JSONObject();
            try {
                object.put("type",String.valueOf(mType));
                object.put("id",getUUID());
                object.put("clock_wise",String.valueOf(mClockWise));
                object.put("from_direction",mFromDirection);
                object.put("to_direction",mToDirection);
                if(!TextUtils.isEmpty(mExtraParams)){
                    object.put("extraParams",mExtraParams);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            fireEvent(EVENT_EXECUTE,object);
            commitEvent();
            return false;
        }

        /**
         * Success analytics record the type and the raw params string the rule was registered
         * with.
         */
        private void commitEvent() {
            try {
                HashMap<String, String> success = new HashMap<>();
                String stype = String.valueOf(mType);

                success.put("type", stype);
                success.put("params",mParams);
                UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(KEY_PAGE_NAME, "Button-SensorModuleSuccess");
                builder.setProperties(success);
                UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
    }

}
