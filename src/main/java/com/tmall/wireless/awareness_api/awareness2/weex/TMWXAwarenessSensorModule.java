/*
 * Lets Weex JS register and unregister sensor rules on a TMAwareness instance and report results
 * through JS callbacks. registerRule creates the awareness instance on first use; its init
 * listener stores the status code in mStatus. It then checks the remote switch and hands off to
 * registerLocalRule. That method either re-posts the whole call every 200 ms while the status is
 * non-zero, or builds a WXSensorRule, registers it and keeps it by UUID in mRuleArray. A triggered
 * rule pushes id, type, direction fields and success_code through its kept-alive callback and
 * sends an analytics hit. unregisterRule and onActivityDestroy remove rules, and most error paths
 * refill the shared mErrorMap before invoking the error callback.
 */
package com.tmall.wireless.awareness_api.awareness2.weex;

import android.os.Handler;
import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSONObject;
import com.taobao.orange.OrangeConfig;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tmall.awareness_sdk.rule.RemoteRule;
import com.tmall.wireless.awareness.core.TMAwareness;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.HashMap;

public class TMWXAwarenessSensorModule extends WXModule {

    /**
     * Joined into the analytics control names, giving "Button-SensorModuleSuccess" and
     * "Button-SensorModuleError".
     */
    private static final String KEY_MODULE_NAME = "SensorModule";
    /**
     * minsk 配置的的module
     */
    private static final String KEY_MINSK_MODULE_NAME = "awareness";


    /**
     * Page name used for both the success and the error analytics hits.
     */
    private static final String KEY_PAGE_NAME = "AWARENESS";
    /**
     * 初始化失败
     */
    private static final int ERROR_CODE_INIT_FAILED = -1;
    /**
     * 注册失败
     */
    private static final int ERROR_CODE_REGISTER_FAILED = -2;

    /**
     * minsk 动态线上关闭功能
     */
    private static final int ERROR_CODE_DISABLE_BY_CONFIG = -3;
    /**
     * 当前状态
     */
    private int mStatus = -1;
    /**
     * 错误对象
     */
    private ArrayMap<String, Object> mErrorMap;
    /**
     * 内存中的注册的rule集合
     */
    private ArrayMap<String, WXSensorRule> mRuleArray;
    /**
     * awareness实例
     */
    private TMAwareness mAwareness;

    /**
     * A single counter for the whole module, not one per rule. Each call that finds a non-zero
     * status adds one, so after six such calls, from any mix of registrations, later calls go
     * straight to the init-failed error.
     */
    private int mRetryTimes = 0;
    private static final String KEY_ERROR_CODE = "error_code";
    private static final String KEY_ERROR_MSG = "error_msg";

    /**
     * With six retries 200 ms apart, a registration waits about 1.2 s in total for init before it
     * reports ERROR_CODE_INIT_FAILED.
     */
    private static final int MAX_RETRY = 6;
    private static final int RETRY_TIME = 200;

    private static final String MSG_INIT_FAILED = "init_awareness_failed";
    private static final String MSG_PARAMS_CANNOT_NULL = "params_cannot_be_null";
    private static final String MSG_REGISTER_FAILED = "register_awareness_rule_failed";
    private static final String MSG_UNREGISTER_FAILED = "unregister_failed_invalid_id";
    private static final String MSG_CONFIG_DISABLE = "disable_by_config";


    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Locks on the module, the same monitor the synchronized register and unregister methods
        // use, so no registration can interleave while every stored rule is unregistered and the
        // map is cleared.
        synchronized (this) {
            if (mAwareness != null && mRuleArray != null) {
                for (WXSensorRule rule : mRuleArray.values()) {
                    mAwareness.unRegisterRule(rule);
                }
                mRuleArray.clear();
            }
        }
    }

    @JSMethod
    public void registerRule(final int type, final JSONObject params, final JSCallback callback, final JSCallback error) {
        // A null params object only produces an analytics hit; neither JS callback is invoked.
        if(params == null){
            commitErrorEvent(type,MSG_PARAMS_CANNOT_NULL);
            return ;
        }

        if (mAwareness == null) {
            if (mWXSDKInstance != null) {
                // Until onInit runs, mStatus stays -1, so a registration made before init
                // completes goes down the delayed-retry path in registerLocalRule.
                mAwareness = new TMAwareness(mWXSDKInstance.getContext(), new TMAwareness.OnInitListener() {
                    @Override
                    public void onInit(int i) {
                        mStatus = i;
                    }
                });
            } else {
                // Without a Weex instance there is no Context to build TMAwareness, and the caller
                // receives the same code -3 and message as when the switch is off.
                if (mErrorMap == null) {
                    mErrorMap = new ArrayMap<>();
                }
                mErrorMap.clear();
                mErrorMap.put(KEY_ERROR_MSG, MSG_CONFIG_DISABLE);
                mErrorMap.put(KEY_ERROR_CODE, ERROR_CODE_DISABLE_BY_CONFIG);
                if(error != null){
                    error.invoke(mErrorMap);
                }
                commitErrorEvent(type, MSG_CONFIG_DISABLE);
                return;
            }
        }

        /**配置切换增加*/
        if(isAwarenessEnable()){
            registerLocalRule(type, params, callback, error);
        }
        else{
            if (mErrorMap == null) {
                mErrorMap = new ArrayMap<>();
            }
            mErrorMap.clear();
            mErrorMap.put(KEY_ERROR_MSG, MSG_CONFIG_DISABLE);
            mErrorMap.put(KEY_ERROR_CODE, ERROR_CODE_DISABLE_BY_CONFIG);
            if(error != null){
                error.invoke(mErrorMap);
            }
            commitErrorEvent(type, MSG_CONFIG_DISABLE);
        }
    }

    /**
     * minsk动态configcenter中awareness模块开关为on或读取失败时返回true，线上被关闭时返回false
     */
    private synchronized boolean isAwarenessEnable(){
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

    @JSMethod
    public void unregisterRule(String id, final JSCallback jsCallback, final JSCallback error) {
        unregisterLocalRule(id,jsCallback,error);
    }

    /**
     * 注册客户端内的rule
     */
    private synchronized void registerLocalRule(final int type, final JSONObject params, final JSCallback callback, final JSCallback errorJsCallback) {
        // A non-zero status covers both "init not finished yet" and "init failed"; the code cannot
        // tell them apart.
        if (mStatus != 0) {
            // 如果初始化时失败了，就按一定的次数进行注册。
            if (mRetryTimes < MAX_RETRY) {
                // new Handler() binds to the calling thread's Looper, so this path needs a Looper
                // thread. The runnable re-enters registerRule, so the params, instance and switch
                // checks all run again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        registerRule(type, params, callback, errorJsCallback);
                    }
                }, RETRY_TIME);

            } else {
                if(errorJsCallback == null){
                    return;
                }
                if (mErrorMap == null) {
                    mErrorMap = new ArrayMap<>();
                }
                mErrorMap.clear();
                mErrorMap.put(KEY_ERROR_CODE, ERROR_CODE_INIT_FAILED);
                mErrorMap.put(KEY_ERROR_MSG, MSG_INIT_FAILED);
                errorJsCallback.invoke(mErrorMap);
            }
            // Incremented even on the give-up branch, so the counter keeps growing after MAX_RETRY
            // is reached.
            mRetryTimes++;

        } else {
            // Only type 1 maps to a trigger name, so any other type, e.g. 2, ends in
            // ERROR_CODE_REGISTER_FAILED without touching the SDK.
            if (TriggerForm.getTriggerName(type) != null && params != null) {
                WXSensorRule rule = new WXSensorRule("sensor", "weex sensor rule", callback);
                rule.setParams(params);
                rule.setType(type);
                // A result of 0 means the SDK accepted the rule; any other value goes to the
                // register-failed error.
                int result = mAwareness.registerRule(rule);
                if (result == 0) {
                    // 注册成功
                    if (mRuleArray == null) {
                        mRuleArray = new ArrayMap<>();
                    }
                    // Keyed by the same UUID that execute sends to JS as "id", which JS then
                    // passes back to unregisterRule.
                    mRuleArray.put(rule.getUUID(), rule);
                    try {
                        // Runs execute right away while mSuccessCode is still 0, so JS first gets
                        // an acknowledgement with the id and success_code 0. Later executions
                        // carry 1. If execute throws, the rule stays registered and stored.
                        rule.execute();
                        rule.initTriggerSuccessCode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if(errorJsCallback != null) {
                        // 注册失败
                        if (mErrorMap == null) {
                            mErrorMap = new ArrayMap<>();
                        }
                        mErrorMap.clear();
                        mErrorMap.put(KEY_ERROR_CODE, ERROR_CODE_REGISTER_FAILED);
                        mErrorMap.put(KEY_ERROR_MSG, MSG_REGISTER_FAILED);
                        errorJsCallback.invoke(mErrorMap);
                    }
                }

            } else {
                if(errorJsCallback == null){
                    return;
                }
                if (mErrorMap == null) {
                    mErrorMap = new ArrayMap<>();
                }
                mErrorMap.clear();
                mErrorMap.put(KEY_ERROR_CODE, ERROR_CODE_REGISTER_FAILED);
                mErrorMap.put(KEY_ERROR_MSG, MSG_REGISTER_FAILED);
                errorJsCallback.invoke(mErrorMap);
            }
        }
    }

    /**
     * 注销Rule
     */
    private synchronized void unregisterLocalRule(String id, JSCallback jsCallback, JSCallback errorJscallback) {
        // No rule was ever registered on this module, so any id fails.
        if (mRuleArray == null) {
            unregisterFailed(errorJscallback);
        } else {
            // The entry is removed before the null check, so with no awareness instance the rule
            // still leaves the map and the error callback fires.
            WXSensorRule rule = mRuleArray.remove(id);
            if (mAwareness != null && rule != null) {
                mAwareness.unRegisterRule(rule);
                if (jsCallback != null) {
                    ArrayMap<String, Object> result = new ArrayMap<>();
                    result.put("id", id);
                    jsCallback.invoke(result);
                }
            } else {
                unregisterFailed(errorJscallback);
            }
        }
    }

    /**
     * Unlike the other error paths, this map carries only error_msg and no error_code.
     */
    private void unregisterFailed(JSCallback errorJscallback) {
        if(errorJscallback == null){
            return;
        }
        if (mErrorMap == null) {
            mErrorMap = new ArrayMap<>();
        }
        mErrorMap.clear();
        mErrorMap.put(KEY_ERROR_MSG,  MSG_UNREGISTER_FAILED);
        errorJscallback.invoke(mErrorMap);
    }

    /**
     * Ties an awareness trigger to a Weex callback that can fire many times. condition stores
     * direction values from the trigger's JSON, and execute reads them.
     */
    private final class WXSensorRule extends RemoteRule {
        private int mType;
        private JSONObject mParams;
        private ArrayMap<String, Object> mInvokeMap;
        /**
         * 0 for the acknowledgement execute in registerLocalRule, then 1 for every later
         * execution.
         */
        private int mSuccessCode = 0;
        /**
         * 顺逆时针方向
         */
        private int mClockWise = -1;
        /**
         * 切出去的方向
         */
        private int mFromDirection;
        /**
         * 切回来的方向
         */
        private int mToDirection;

        private JSCallback mJSCallback;

        public WXSensorRule(String name, String description, JSCallback callback) {
            super(name, description);
            mJSCallback = callback;
        }

        public void setType(int type) {
            mType = type;
        }

        public void setParams(JSONObject object) {
            mParams = object;
        }

        public void initTriggerSuccessCode() {
            mSuccessCode = 1;
        }

        @Override
        public boolean condition(String s) throws Exception {
            org.json.JSONObject jsonObject = new org.json.JSONObject(s);
            mClockWise = jsonObject.optInt("clock_wise");
            mFromDirection = jsonObject.optInt("from_direction",-1);
            mToDirection = jsonObject.optInt("to_direction",-1);
            return true;
        }

        @Override
        public synchronized boolean execute() throws Exception {
            if (mJSCallback != null) {
                if (mInvokeMap == null) {
                    mInvokeMap = new ArrayMap<>();
                }
                mInvokeMap.clear();
                mInvokeMap.put("id", getUUID());
                mInvokeMap.put("type", mType);
                // Only positive values are sent. For example clock_wise 0 or -1 is left out, while
                // from_direction 2 is included. During the initial acknowledgement, the directions
                // are still at their defaults.
                if(mClockWise > 0 ){
                    mInvokeMap.put("clock_wise", mClockWise);
                }
                if(mFromDirection >0){
                    mInvokeMap.put("from_direction", mFromDirection);
                }

                if(mToDirection >0){
                    mInvokeMap.put("to_direction", mToDirection);
                }
                Integer style = null;
                if(mParams != null) {
                    // getInteger returns null when "style" is absent, so style is echoed back only
                    // when the page supplied it.
                    style = mParams.getInteger("style");
                    if(style != null) {
                        mInvokeMap.put("style", style);
                    }
                }
                mInvokeMap.put("success_code", mSuccessCode);
                // Keep-alive lets the same callback fire on every trigger instead of only once.
                mJSCallback.invokeAndKeepAlive(mInvokeMap);
                // style may be null, which String.valueOf turns into "null" in the analytics
                // properties.
                commitEvent(style);
            }
            return true;
        }

        private void commitEvent(Integer style) {
            try {
                HashMap<String, String> success = new HashMap<>();
                String stype = String.valueOf(mType);
                String scode = String.valueOf(mSuccessCode);
                String sstyle = String.valueOf(style);
                String from_d = String.valueOf(mFromDirection);
                String to_d = String.valueOf(mToDirection);
                success.put("type", stype);
                success.put("onExecute", scode);
                success.put("style",sstyle);
                success.put("from_direction",from_d);
                success.put("to_direction",to_d);
                UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(KEY_PAGE_NAME, "Button-"+ KEY_MODULE_NAME +"Success");
                builder.setProperties(success);
                UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }

        @Override
        public String getTriggerUniqueName() {
            // Uses the same type-to-name table that registerLocalRule validates against, so a
            // stored rule always has a non-null trigger name.
            return TriggerForm.getTriggerName(mType);
        }

        @Override
        public String getTriggerParams() {
            // The page's params object is passed to the trigger as a JSON string.
            return mParams == null ? null : mParams.toString();
        }
    }

    private static final class TriggerForm {
        /**
         * Returns null for every type except 1.
         */
        private static String getTriggerName(int type) {
            String result = null;
            switch (type) {
                case 1:
                    result = "gravitySensorTrigger";
                    break;
            }
            return result;
        }

    }


    /**
     * 事件统计
     */
    private void commitErrorEvent(int type, String errorType) {
        // Exceptions from the tracker are caught so that error reporting cannot break the register
        // flow.
        try {
            HashMap<String, String> error = new HashMap<>();
            String stype = String.valueOf(type);
            error.put("type", stype);
            error.put("errorType", errorType);
            UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(KEY_PAGE_NAME, "Button-" + KEY_MODULE_NAME + "Error");
            builder.setProperties(error);
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }
}
