/*
 * Connects callers to the awareness engine. registerRule wraps the caller's callback in an
 * IRuleCallback, builds a Rule, adds it to the engine singleton and records it under the caller's
 * bundle name, keyed by the rule's UUID. Rules can then be removed one at a time or for a whole
 * bundle. Every read and write of that nested bundle-to-uid-to-rule map goes through mLock. init
 * must run first, because it obtains the engine and stores the context used for trace reporting;
 * doExecutor and updateData skip rules and call named factory components directly.
 */
package com.tmall.wireless.awareness_api.awareness.service;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.taobao.awareness.api.ITBAwarenessService;
import com.tmall.awareness_ext.utils.TraceHelper;
import com.tmall.awareness_sdk.rule.AbsExecutor;
import com.tmall.awareness_sdk.rule.AbsTrigger;
import com.tmall.awareness_sdk.rule.ExecutorFactory;
import com.tmall.awareness_sdk.rule.IRuleCallback;
import com.tmall.awareness_sdk.rule.TriggerFactory;
import com.tmall.awareness_sdk.rule.datatype.ExecutorInfo;
import com.tmall.wireless.awareness.core.AwarenessEngine;
import com.tmall.wireless.awareness_api.awareness.Rule;
import com.tmall.wireless.awareness_api.awareness.plugin.trigger.DataTrigger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class TBAwarenessServiceImpl implements ITBAwarenessService, Serializable {

    /**
     * Return codes for every int-returning method; only these two values are produced.
     */
    public static final int ERROR = -1;
    public static final int SUCCESS = 0;

    /**
     * 持有所有的规则引用{@link Rule}
     * 删除时，增加注册来源的bundleName参数，可以做反向查询，查找真实需要删除的Rule
     */
    private ArrayMap<String, ArrayMap<String, Rule>> mValidRulesMap = new ArrayMap<>();
    /**
     * Guards mValidRulesMap and both of its levels; the engine's addRule and single removeRule
     * calls run outside it.
     */
    private final Object mLock = new Object();

    /**
     * Null until init runs; every rule method dereferences it, so init has to be called before any
     * of them.
     */
    private AwarenessEngine mAwarenessEngine;
    private Context mContext;

    @Override
    public int init(Context app) {
        // The engine is obtained and initialized only once, so a repeated init only replaces
        // mContext and reports again.
        if (null == mAwarenessEngine) {
            mAwarenessEngine = AwarenessEngine.getInstance();
            mAwarenessEngine.initialize(app, null);
        }
        mContext = app;
        // Any failure in trace reporting is swallowed, so init always returns SUCCESS.
        try {
            utReport();
        } catch (Throwable e) {
        }
        return SUCCESS;
    }

    @Override
    public int shutdown(String bundleName) {
        int ret = SUCCESS;

        // A null or empty bundle name returns ERROR and leaves all state untouched.
        if (TextUtils.isEmpty(bundleName)) {
            ret = ERROR;
        } else {
            // The return value is ignored, so a bundle with no recorded rules still yields
            // SUCCESS; the per-bundle entry is dropped only after its rules leave the engine.
            unRegisterRule(bundleName);

            synchronized (mLock) {
                mValidRulesMap.remove(bundleName);
            }
        }
        return ret;
    }

    @Override
    public String registerRule(final String bundleName, String ruleName, String ruleDesc,
        String triggerName, String triggerParams, final IAwarenessCallback callback) {
        // Invalid parameters return this empty string, so callers detect failure by an empty uid.
        String ruleUid = "";
        if (isRuleParamsValid(bundleName, ruleName, ruleDesc, triggerName, triggerParams, callback)) {
            // 1.创建规则
            Rule rule =
                new Rule.Builder()
                    .setName(ruleName)
                    .setDescription(ruleDesc)
                    .setTriggerName(triggerName)
                    .setTriggerParams(triggerParams)
                    .setRuleCallback(new IRuleCallback() {
                        @Override
                        public boolean onCondition(String triggeredRule, String triggerParam) {
                            // Forwards straight to the caller's callback captured by the anonymous
                            // class.
                            return callback.onCondition(triggeredRule, triggerParam);
                        }

                        @Override
                        public boolean onExecute(String params) {
                            return callback.onExecute(params);
                        }
                    })
                    .create();

            // 2.注册规则
            mAwarenessEngine.addRule(rule);

            // 3.持有引用
            synchronized (mLock) {
                ArrayMap<String, Rule> ruleMap = mValidRulesMap.get(bundleName);
                if (null == ruleMap) {
                    ruleMap = new ArrayMap<>();
                    mValidRulesMap.put(bundleName, ruleMap);
                }

                // 持有rule，是为了方便删除时，做反向查询
                ruleMap.put(rule.getUUID(), rule);
            }
            ruleUid = rule.getUUID();
        }
        return ruleUid;
    }

    @Override
    public int unRegisterRule(String bundleName, String uid) {
        int ret = SUCCESS;
        ArrayMap<String, Rule> ruleMap;
        Rule rule = null;
        // The lock covers the outer map lookup and the removal from the per-bundle map.
        synchronized (mLock) {
            ruleMap = mValidRulesMap.get(bundleName);
            if (null != ruleMap) {
                // Removing inside the lock means that of two concurrent calls for one uid, only
                // one gets the rule and the other gets ERROR.
                rule = ruleMap.remove(uid);
            }
        }
        // ERROR when the bundle is unknown, or when the uid was registered under a different
        // bundle; only a found rule is removed from the engine.
        if (null == ruleMap) {
            ret = ERROR;
        } else {
            if (rule == null) {
                ret = ERROR;
            } else {
                mAwarenessEngine.removeRule(rule);
            }
        }
        return ret;
    }

    // 此方法是做方法的重载，不要让宿主层实现这个方法
    public int unRegisterRule(String bundleName) {
        int ret = SUCCESS;
        try {
            ArrayMap<String, Rule> ruleMap;
            // The map is walked under the lock, so a rule registered meanwhile can't break the walk.
            synchronized (mLock) {
                ruleMap = mValidRulesMap.get(bundleName);
                if (null != ruleMap) {
                    // Each rule is removed from the engine, but the per-bundle map keeps its
                    // entries; shutdown drops them afterwards.
                    for (int i = 0; i < ruleMap.size(); i++) {
                        Rule r = ruleMap.valueAt(i);
                        if (r != null) {
                            mAwarenessEngine.removeRule(r);
                        }
                    }
                }
            }
            // ERROR only when the bundle has no map; an empty map still gives SUCCESS.
            if (null == ruleMap) {
                ret = ERROR;
            }
        } catch (Throwable exception) {
        }
        return ret;
    }

    public int fetchData(String bundleName, String params,
        IDataFetchCallback iDataFetchCallback) {
        return SUCCESS;
    }

    @Override
    public int doExecutor(String bundleName, @NonNull String executorName,
        @NonNull String executorParams) {
        // SUCCESS needs both strings non-empty, a registered executor, params that parse as a JSON
        // object and a true result from execute. For example, "[1]" throws JSONException and
        // yields ERROR.
        if (!TextUtils.isEmpty(executorName) && !TextUtils.isEmpty(executorParams)) {
            AbsExecutor executor = ExecutorFactory.getInstance().getComponent(executorName);
            if (executor != null) {
                try {
                    JSONObject jsonObject = new JSONObject(executorParams);
                    ExecutorInfo data = new ExecutorInfo();
                    data.displayName = executorName;
                    data.businessJsonData = jsonObject;
                    if (!executor.execute(data)) {
                        return ERROR;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return ERROR;
                }
                return SUCCESS;
            }
        }
        return ERROR;
    }

    public int updateData(String bundleName, String dataName, String params) {
        // Only a DataTrigger registered under "taobaoData" is notified; if the lookup returns
        // anything else, nothing happens, yet SUCCESS is still returned.
        AbsTrigger absTrigger = TriggerFactory.getInstance().getComponent("taobaoData");
        if (absTrigger instanceof DataTrigger) {
            ((DataTrigger)absTrigger).notifyDataChanged(dataName, params);
        }

        return SUCCESS;
    }

    private boolean isRuleParamsValid(String bundleName, String ruleName, String ruleDesc,
        String triggerName, String triggerParams, IAwarenessCallback callback) {
        // All five strings must be non-null and non-empty, and the callback must be non-null.
        return !TextUtils.isEmpty(bundleName)
            && !TextUtils.isEmpty(ruleName)
            && !TextUtils.isEmpty(ruleDesc)
            && !TextUtils.isEmpty(
            triggerName)
            && !TextUtils.isEmpty(
            triggerParams)
            && null != callback;
    }

    /**
     * 仅仅做UT上报
     */
    private void utReport() {
        checkPermission();
        checkBluetoothState();
    }

    private void checkPermission() {
        // Runtime permissions exist only from API 23 (M) on, so older devices send no location
        // trace.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isCheckSucc = PackageManager.PERMISSION_GRANTED == ActivityCompat
                .checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
            if (!isCheckSucc) {
                TraceHelper.trace("Awareness", 19999,
                    "SentryTrigger_location_permission", "off", "", null);
            } else {
                TraceHelper.trace("Awareness", 19999,
                    "SentryTrigger_location_permission", "on", "", null);
            }
        }
    }

    private void checkBluetoothState() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device without a Bluetooth adapter is reported the same as a disabled one.
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            TraceHelper.trace("Awareness", 19999, "Sentry_bluetooth_switch", "on", "", null);
        } else {
            TraceHelper.trace("Awareness", 19999, "Sentry_bluetooth_switch", "off", "", null);
        }
    }
}
