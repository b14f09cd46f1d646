/*
 * Turns model-configuration JSON, received through a local broadcast or read from Orange, into SDK
 * state, registered DAI models and triggers. Startup registers a broadcast receiver and then, as
 * soon as MRT.h() is true, reads the basic configuration from Orange and registers three Orange
 * update listeners. Each JSON payload goes through parseAndApplyConfig. Depending on Orange flags,
 * that runs applyBasicConfig for global switches and device checks, then applyConfig for models.
 * applyConfig caches every model's JSON by name, merges in models that were registered earlier,
 * and registers each model that passes its checks. Synchronized methods serialize these passes,
 * and the two shared maps are thread-safe collections so that readers outside the lock stay
 * consistent.
 */
package com.tmall.android.dai.internal.config;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.jarviswe.JarvisCoreManager;
import com.taobao.android.jarviswe.JarvisEngine;
import com.taobao.android.jarviswe.config.JarvisOrangeConfig;
import com.taobao.android.jarviswe.load.JarvisLibManager;
import com.taobao.mrt.MRT;
import com.taobao.mrt.task.MRTJobManager;
import com.taobao.mrt.task.desc.MRTTaskDescription;
import com.taobao.mrt.utils.LogUtil;
import com.taobao.orange.OrangeConfig;
import com.taobao.orange.OrangeConfigListenerV1;
import com.tmall.android.dai.DAI;
import com.tmall.android.dai.DBFSInterface;
import com.tmall.android.dai.internal.SdkContext;
import com.tmall.android.dai.internal.adapter.AdapterBinder;
import com.tmall.android.dai.internal.behaviorcollect.trigger.DAITimingTriggerData;
import com.tmall.android.dai.internal.behaviorcollect.trigger.TimingTrigger;
import com.tmall.android.dai.internal.util.Analytics;
import com.tmall.android.dai.internal.util.DeviceLevel;
import com.tmall.android.dai.internal.util.FileSystem;
import com.tmall.android.dai.internal.util.JsonUtil;
import com.tmall.android.dai.internal.util.StringUtil;
import com.tmall.android.dai.internal.util.Util;
import com.tmall.android.dai.model.DAIModel;
import com.tmall.android.dai.model.DAIModelResource;
import com.tmall.android.dai.model.DAIModelTrigger;
import com.tmall.android.dai.model.DAIModelTriggerAfterData;
import com.tmall.android.dai.model.DAIModelTriggerType;
import com.tmall.android.dai.model.DAIModelTriggerUTBaseData;
import com.tmall.android.dai.model.DAIModelTriggerUTData;
import com.tmall.android.dai.model.DAIModelTriggerUTDataExtend;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigServiceImpl implements ConfigService {
    /**
     * Model name to the fastjson text of that model, used by getConfig2. Entries are overwritten
     * by name and never removed, so a model that leaves the configuration keeps its last JSON
     * here.
     */
    private Map<String, String> modelJsonMap = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * Every model that registerModel or registerModelWithJob accepted, keyed by name.
     * mergeAndApplyConfig reads it to carry these models into later configurations that omit them.
     */
    private Map<String, Config.Model> modelsByName = new ConcurrentHashMap<>();
    /**
     * Notified after a basic-configuration pass leaves the SDK enabled. It stays null until
     * setSuccessListener is called, and both notification sites check for null.
     */
    private BaseConfigCheckSuccessListener successListener;

    /**
     * Runs before mergeAndApplyConfig adds old models to the list, so only models present in the
     * incoming config are re-serialized. When two models share a name, the later one wins.
     */
    private void cacheModelJson(Config config) {
        List<Config.Model> models = config.models;
        if (models != null) {
            for (Config.Model model : models) {
                // The try is per model, so a model that fails to serialize is skipped and the rest
                // are still cached.
                try {
                    String json = JSON.toJSONString(model);
                    modelJsonMap.put(model.name, json);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

        }


    }


    /**
     * Builds a fresh DAIModel from the parsed configuration. Scalar fields are copied one to one,
     * mock strings are parsed into maps, and the local file path is set only if the model file
     * already exists. Triggers are converted by type, and resources are attached afterwards.
     */
    public static DAIModel toDAIModel(Config.Model m) {
        DAIModel model = new DAIModel();
        model.setName(m.name);
        model.setFileUrl(m.fileUrl);
        model.setFileMd5(m.modelFileMd5);
        model.setClassName(m.classmame);
        model.setUploadPriority(m.uploadPriority);

        model.setExtendArg1(m.extendArg1);
        model.setPriority(m.priority);
        model.setAsync(m.async);
        model.setOldRes(m.oldRes);
        model.setTimeout(m.timeout);
        model.setCid(m.cid);

        // 添加inputmock和outputmock字段
        if (!TextUtils.isEmpty(m.inputMock))
            model.setInputMock(JsonUtil.fromJson(m.inputMock, Map.class));
        // Mocks are parsed only when non-empty, so a blank mock string leaves the model's mock map
        // unset rather than setting an empty one.
        if (!TextUtils.isEmpty(m.outputMock))
            model.setOutputMock(JsonUtil.fromJson(m.outputMock, Map.class));

        // The path depends on the model's fields set above, so this lookup has to come after them.
        // A missing file leaves filePath unset, and nothing is downloaded here.
        File file = FileSystem.getModelFile(model);
        if (file != null && file.exists()) {
            model.setFilePath(file.getAbsolutePath());
        }

        List<Config.ModelTrigger> triggers = m.triggers;
        if (triggers != null) {
            for (Config.ModelTrigger trigger : triggers) {
                // Triggers with no type are skipped. Types other than "after", "ut" and "timing"
                // are ignored by this chain.
                if (TextUtils.isEmpty(trigger.type)) {
                    continue;
                }

                if (TextUtils.equals("after", trigger.type)) {
                    // A trigger without a data map is dropped. The "n" value must be a String,
                    // otherwise this throws.
                    if (trigger.data == null) {
                        continue;
                    }
                    // A data map without the "n" key passes null into the after-trigger data.
                    DAIModelTriggerAfterData modelTriggerAfterData = new DAIModelTriggerAfterData((String) trigger.data.get("n"));
                    DAIModelTrigger daiModelTrigger = new DAIModelTrigger();
                    daiModelTrigger.setType(DAIModelTriggerType.After);
                    daiModelTrigger.setData(modelTriggerAfterData);
                    model.addTrigger(daiModelTrigger);
                } else if (TextUtils.equals("ut", trigger.type)) {
                    // dataExtend takes precedence. When it is present, the plain data map is not
                    // looked at, even if dataExtend is rejected for a bad event id.
                    if (trigger.dataExtend != null) {
                        DAIModelTrigger utTrigger = createUtTriggerFromRule(trigger.dataExtend);
                        if (utTrigger != null)
                            model.addTrigger(utTrigger);
                    } else if (trigger.data != null && !trigger.data.isEmpty()) {
                        DAIModelTrigger utTrigger = createUtTrigger(trigger);
                        if (utTrigger != null)
                            model.addTrigger(utTrigger);
                    }
                } else if (TextUtils.equals("timing", trigger.type)) {
                    // Unlike the other types, a timing trigger is built even when trigger.data is
                    // null, and createTimingTrigger never returns null.
                    DAIModelTrigger timingTrigger = createTimingTrigger(trigger);
                    if (timingTrigger != null)
                        model.addTrigger(timingTrigger);
                }
            }
        }

        // A single resource and a resource list are alternatives. When resource is set, the res
        // list is ignored entirely.
        if (m.resource != null) {
            model.addResource(new DAIModelResource(m.resource.fileUrl,
                    m.resource.fileMd5, m.resource.files, m.resource.versions));
        } else if (m.res != null) {
            for (int i = 0; i < m.res.size(); i++)
                model.addResource(new DAIModelResource(m.res.get(i).fileUrl,
                        m.res.get(i).fileMd5, m.res.get(i).files, m.res.get(i).versions));
        }
        // Optional resources are added whichever branch above ran.
        if (m.optionalResource != null) {
            for (Config.ModelResource optionalRes : m.optionalResource) {
                model.addOptionalResource(new DAIModelResource(optionalRes.fileUrl,
                        optionalRes.fileMd5, optionalRes.files, optionalRes.versions));
            }
        }

        return model;
    }

    /**
     * Applying the Orange configuration before registering listeners matters, because the
     * listeners take their baselines from the values present at registration. A failure in setup
     * therefore skips listener registration as well.
     */
    private synchronized void loadConfigFromOrange() {
        try {
            // 1. get basic config(include lib) from orange
            setupConfigByOrange();
            // 2. register orange listener for basic config
            startOrangeUpdateListener();
        } catch (Throwable t) {
            LogUtil.c("ConfigServiceImpl", "getConfigFromOrange Exception!!!");
            t.printStackTrace();
        }

    }

    @Override
    public void setSuccessListener(BaseConfigCheckSuccessListener listener) {
        successListener = listener;
    }

    @Override
    public void start() {
        // Configurations pushed through this local broadcast are applied off the main thread. The
        // receiver is never unregistered, so every later broadcast is handled too.
        LocalBroadcastManager.getInstance(SdkContext.getInstance().getContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String result = intent.getStringExtra("result");
                new AsyncTask() {
                    @SuppressLint("StaticFieldLeak")
                    @Override
                    protected Object doInBackground(Object[] objects) {
                        // 只有enableWalleConfigBackend关闭时才处理广播下发的配置
                        boolean openTableUpdate = Boolean.parseBoolean(OrangeConfig.getInstance().getConfig("jarvis_config_v2", "enableWalleConfigBackend", ""));
                        // The flag is parsed from an empty default when the key is missing, which
                        // gives false. In that case the broadcast payload is applied.
                        if (!openTableUpdate) {
                            parseAndApplyConfig(result);
                        }
                        return null;
                    }
                }.execute();
            }
        }, new IntentFilter("com.taobao.mrt.walle_config"));


        // MRT is availabel？ get config from orange！
        // Or get config from orange after mrt isavailabel
        if (MRT.h()) {
            LogUtil.j("ConfigServiceImpl", "MRT is availabel!!!, get config from orange!");
            loadConfigFromOrange();
        } else {
            // When MRT.h() is still false, loading waits for MRT state broadcasts. Each broadcast
            // re-checks MRT.h() on a background thread, and a false result simply waits for the
            // next one.
            LocalBroadcastManager.getInstance(SdkContext.getInstance().getContext()).registerReceiver(new BroadcastReceiver() {
                // Set once under the receiver's lock, so background tasks started by several
                // broadcasts load the configuration only once.
                private boolean loaded;

                @Override
                public void onReceive(Context context, Intent intent) {
                    LogUtil.j("ConfigServiceImpl", "MRT broadcast coming!!!, get config from orange!");
                    final BroadcastReceiver receiver = this;
                    new AsyncTask() {
                        @SuppressLint("StaticFieldLeak")
                        @Override
                        protected Object doInBackground(Object[] objects) {
                            if (MRT.h()) {
                                synchronized (receiver) {
                                    if (loaded) {
                                        return null;
                                    }
                                    loaded = true;
                                }
                                // The receiver unregisters itself after the first successful
                                // check, so later state broadcasts are not delivered to it.
                                LocalBroadcastManager.getInstance(SdkContext.getInstance().getContext()).unregisterReceiver(receiver);
                                loadConfigFromOrange();
                            }
                            return null;
                        }
                    }.execute();
                }
            }, new IntentFilter("com.taobao.mrt.mrtstate"));
        }

    }

    /**
     * Returns null for a name that no configuration has cached yet.
     */
    @Override
    public String getConfig2(String modelName) {
        return modelJsonMap.get(modelName);
    }


    /**
     * Wraps the raw data map, possibly null, in timing data. No validation happens here.
     */
    private static DAIModelTrigger createTimingTrigger(Config.ModelTrigger m) {
        DAITimingTriggerData modelTriggerTimingData = new DAITimingTriggerData(m.data);
        DAIModelTrigger daiModelTrigger = new DAIModelTrigger();
        daiModelTrigger.setType(DAIModelTriggerType.Timing);
        daiModelTrigger.setData(modelTriggerTimingData);
        return daiModelTrigger;
    }

    /**
     * Accepts only event ids that are positive or exactly -19999. For example, 1001 passes, while
     * 0 and -1 are rejected, logged and yield no trigger.
     */
    private static DAIModelTrigger createUtTrigger(Config.ModelTrigger m) {
        DAIModelTriggerUTBaseData modelTriggerUTData = new DAIModelTriggerUTData(m.data);
        int eventId = modelTriggerUTData.getEventId();
        if (eventId <= 0 && eventId != -19999) {
            LogUtil.t("ConfigServiceImpl", "Event Id is null or invalid.");
            return null;
        }

        DAIModelTrigger daiModelTrigger = new DAIModelTrigger();
        daiModelTrigger.setType(DAIModelTriggerType.Ut);
        daiModelTrigger.setData(modelTriggerUTData);
        return daiModelTrigger;
    }

    /**
     * Same event-id rule as createUtTrigger, but read from the rule object. Batch and owner id are
     * copied onto the trigger data after it is built.
     */
    private static DAIModelTrigger createUtTriggerFromRule(Config.ModelTriggerMatchRuleForUT rule) {
        int eventId = rule.eventId;
        if (eventId <= 0 && eventId != -19999) {
            LogUtil.t("ConfigServiceImpl", "Event Id is null or invalid.");
            return null;
        }

        DAIModelTrigger daiModelTrigger = new DAIModelTrigger();
        daiModelTrigger.setType(DAIModelTriggerType.Ut);
        DAIModelTriggerUTBaseData modelTriggerUTData = new DAIModelTriggerUTDataExtend(rule);
        modelTriggerUTData.setBatch(rule.batch);
        modelTriggerUTData.setOwnerId(rule.ownerId);

        daiModelTrigger.setData(modelTriggerUTData);
        return daiModelTrigger;
    }

    /**
     * Returns 0 on success, -4 when the device level does not match and -5 when the per-device
     * sampling in isModelEnabled rejects the model. applyConfig ignores the result. Only accepted
     * models enter modelsByName, so a rejected model stops being carried forward by the merge.
     */
    private int registerModel(Config.Model m) {
        //1.check device level.
        if (!DeviceLevel.isDeviceLevelMatched(m)) {
            return -4;
        }

        //2.check if model is enabled.
        if (!isModelEnabled(m)) {
            return -5;
        }

        // create DAIModel
        DAIModel model = toDAIModel(m);
        SdkContext.getInstance().getModelManager().registerModel(model);
        modelsByName.put(m.name, m);
        return 0;
    }

    /**
     * 在拿到新的config之后，把modelsByName中存在而config中没有的model补回config，再交给LogUtil.m
     *
     * @param config 拿到的全量config
     * @param json   orange原始配置本次下发的字符串
     */
    private void mergeAndApplyConfig(Config config, String json) {
        try {
            // 本地没有已注册的model或者config中没有model，就不再需要合并了
            if (modelsByName.size() == 0 || config.models == null) {
                LogUtil.m(json);
                return;
            }
            // 开始遍历本地的modelsByName，如果config明确没有存在，就加到集合里边
            for (String existedName : modelsByName.keySet()) {
                boolean exist = false;
                for (Config.Model model : config.models) {
                    if (TextUtils.equals(existedName, model.name)) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    // This mutates the caller's config. applyConfig then iterates the grown list
                    // and registers these carried-over models again.
                    config.models.add(modelsByName.get(existedName));
                }
            }
            // An empty serialization, or any exception during the merge, falls back to the
            // original JSON string, so LogUtil.m is still called once.
            String mergedJson = JsonUtil.toJson(config);
            if (!TextUtils.isEmpty(mergedJson)) {
                LogUtil.m(mergedJson);
            } else {
                LogUtil.v("ConfigServiceImpl", "merge config fail");
                LogUtil.m(json);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            LogUtil.m(json);
        }
    }



    /**
     * Applies global settings, with these steps in order: mark applied and stamp the time, store
     * the configuration minus its model list, report the update, then stop early for an
     * already-processed version. After that it gates on the global sampling switch, records the
     * version and device-related settings, and rejects listed devices or OS versions before
     * setting the remaining options.
     */
    public synchronized void applyBasicConfig(Config config) {

        try {
            SdkContext.getInstance().setBasicConfigApplied(true);
            String firstConfigTs = Util.formatTime(System.currentTimeMillis());
            SdkContext.getInstance().setConfigUpdateTime(firstConfigTs);
            Map configMap;
            // The model list is dropped from the stored basic map so that it holds only global
            // settings. Both branches round-trip through fastjson to get a plain Map.
            if (config.models != null && config.models.size() > 0) {
                JSONObject jsonObject = (JSONObject) JSON.toJSON(config);
                jsonObject.remove("models");
                configMap = JSON.parseObject(jsonObject.toJSONString(), Map.class);
            } else {
                configMap = JSON.parseObject(((JSONObject) JSON.toJSON(config)).toJSONString(), Map.class);
            }

            SdkContext.getInstance().setBasicConfig(configMap);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // 以下为Config更新时处理
        try {
            Map<String, String> configArg3 = new HashMap<>();
            // config.version may be null here, and it is put into the event map as-is.
            configArg3.put("config_deploy_time", config.version);
            Analytics.commitCustomEvent("DAI",
                    19999,
                    "config_update", null, null, configArg3);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        setupDataCollectors(config);

        // An empty version never counts as already processed, so versionless configurations are
        // re-applied every time. The steps above this check still run for a repeated version.
        if (!TextUtils.isEmpty(config.version) && TextUtils.equals(config.version, SdkContext.getInstance().getConfigVersion())) {
            LogUtil.v("ConfigServiceImpl", "Config has been processed. config.version:" + config.version);
            return;
        }

        // Rejection disables the SDK and returns before the version is recorded, so a later config
        // with the same version is evaluated again.
        if (isGloballyEnabled(config.enabled)) {
            SdkContext.getInstance().setEnabled(true);
            LogUtil.j("ConfigServiceImpl", "Walle is enabled");
        } else {
            SdkContext.getInstance().setEnabled(false);
            LogUtil.v("ConfigServiceImpl", "Walle 已被降级。");
            return;
        }

        // The version is stored before the device and OS checks. If a check below disables the
        // SDK, later configs with this version stop at the version check and the SDK stays
        // disabled.
        SdkContext.getInstance().setConfigVersion(config.version);
        SdkContext.getInstance().setDll(config.dll);
        SdkContext.getInstance().setRegistrableTables(config.registrableTables);
        DBFSInterface.updateConfig(config.dbfs);

        // check device model.
        if (config.notSupportedDevices != null && config.notSupportedDevices.size() > 0) {
            // Built as brand, a space and the normalized model. Each entry must equal it exactly,
            // ignoring case.
            String deviceInfo = Build.BRAND + " " + StringUtil.normalize(Build.MODEL);
            LogUtil.a("ConfigServiceImpl", "当前设备型号：" + deviceInfo);
            for (String d : config.notSupportedDevices) {
                if (TextUtils.isEmpty(deviceInfo)) {
                    break;
                }
                if (d.equalsIgnoreCase(deviceInfo)) {
                    LogUtil.v("ConfigServiceImpl", "当前设备为禁止运行设备。设备型号=" + deviceInfo);
                    SdkContext.getInstance().setEnabled(false);
                    return;
                }
            }
        }
        // check os version
        if (config.notSupportOsVersions != null && config.notSupportOsVersions.size() > 0) {
            // The whole release string is compared ignoring case, so the entry "10" matches "10"
            // but not "10.0". Empty entries are skipped.
            String osVersion = Build.VERSION.RELEASE;
            LogUtil.a("ConfigServiceImpl", "当前设备系统版本：" + osVersion);
            for (String v : config.notSupportOsVersions) {
                if (TextUtils.isEmpty(v)) {
                    continue;
                }
                if (v.equalsIgnoreCase(osVersion)) {
                    LogUtil.v("ConfigServiceImpl", "当前设备为禁止运行设备。系统版本=" + osVersion);
                    SdkContext.getInstance().setEnabled(false);
                    return;
                }
            }
        }

        // These settings are reached only when the configuration passed every gate above.
        SdkContext.getInstance().setUtEventIds(config.utEventIds);

        SdkContext.getInstance().setUtDbBlacklist(config.utDbBlacklist);

        SdkContext.getInstance().setUploadStrategy(config.uploadStrategy);

        SdkContext.getInstance().setScenesConfig(config.scenesConfig);

        SdkContext.getInstance().setModelReloadEnable(config.modelReloadEnable);

        try {
            LogUtil.k("ConfigServiceImpl", "ena采样开关:" + SdkContext.getInstance().isEnabled());
            LogUtil.k("ConfigServiceImpl", "降级开关:" + SdkContext.getInstance().getDowngradeSwitch());
            LogUtil.k("ConfigServiceImpl", "当前设备评级:" + DeviceLevel.getDeviceLevel());
        } catch (Throwable throwable) {
        }
    }

    /**
     * Entry point for broadcast payloads. Nothing happens until DAI.initSuccess is true, or when
     * the JSON does not parse into a Config. Both flags are re-read from Orange and stored on
     * every call, and listeners then compare against these stored values.
     */
    public synchronized void parseAndApplyConfig(String json) {
        if (!DAI.initSuccess) {
            LogUtil.t("ConfigServiceImpl", "DAI not init success, json=" + json);
            return;
        }

        Config config = JsonUtil.fromJson(json, Config.class);
        if (config == null) {
            LogUtil.t("ConfigServiceImpl", "Config is null, json=" + json);
            return;
        }

        boolean basicConfigV2 = Boolean.parseBoolean(OrangeConfig.getInstance().getConfig("jarvis_config_v2", "enableBasicConfigV2", ""));
        SdkContext.getInstance().setBasicConfigV2Enabled(basicConfigV2);
        // the basic config is applied here only when enableBasicConfigV2 is off
        if (!basicConfigV2) {
            // With enableBasicConfigV2 on, basic settings come from setupBasicConfigByOrange
            // instead, and this payload only contributes models.
            this.applyBasicConfig(config);
        }
        boolean basicLibFlag = Boolean.parseBoolean(OrangeConfig.getInstance().getConfig("jarvis_config_v2", "enableBasicLibV2", ""));
        SdkContext.getInstance().setBasicLibV2Enabled(basicLibFlag);
        // Models are applied whichever way the basic configuration was handled.
        applyConfig(config, json);

        // basic config was applied here, notify the listener
        if (SdkContext.getInstance().isEnabled() && !basicConfigV2 && successListener != null) {
            LogUtil.j("ConfigServiceImpl", "finish basic config by Walle api !!!!!!!!!!!!!!!!!!!!!!");
            successListener.onSuccess();
        }
    }

    /**
     * Returns at once for a null config or an empty collector list. Otherwise the list is split on
     * commas, so "a,b" gives the keys "a" and "b", each mapped to "true".
     */
    public void setupDataCollectors(Config config) {
        if (config == null || TextUtils.isEmpty(config.enabledDataCollector)) {
            return;
        }

        try {
            Map<String, String> keyMapValue = new HashMap<>();
            String[] collector = config.enabledDataCollector.split(",");
            for (String c : collector) {
                keyMapValue.put(c, "true");
            }


        } catch (Exception ex) {
            return;
        }
    }

    /**
     * Caching comes first so that getConfig2 sees every incoming model, and merging second so that
     * previously registered models are also iterated below. Models without a file URL or MD5 are
     * logged and skipped without registering.
     */
    public synchronized void applyConfig(Config config, String json) {
        // 从全配置中把所有的model都提取出来放到缓存map里边便于根据model名字获取
        cacheModelJson(config);
        mergeAndApplyConfig(config, json);
        if (config.models != null) {
            for (Config.Model model : config.models) {
                if (model == null) {
                    continue;
                }
                // check model config.
                if (TextUtils.isEmpty(model.fileUrl)) {
                    LogUtil.v("ConfigServiceImpl", "模型'" + model.name + "' 文件URL地址为空");
                    continue;
                }
                if (TextUtils.isEmpty(model.modelFileMd5)) {
                    LogUtil.v("ConfigServiceImpl", "模型'" + model.name + "' 文件MD5值为空");
                    continue;
                }

                // register model
                registerModel(model);
            }
        }

        // start timing trigger after all models are registered
        TimingTrigger.getInstance().start();
    }

    /**
     * Per-device, per-day sampling, where model.enabled is a threshold compared with a code
     * derived from the utdid hash and the day of year. For example, hash 1000 on day 10 gives
     * 279*10+1000 = 3790. That passes with enabled 5000 and fails with 3000. The day term can
     * change the result from one day to the next, and a missing utdid always rejects.
     */
    public boolean isModelEnabled(Config.Model model) {
        String utdid = null;
        if (AdapterBinder.getUtAdapter() != null) {
            utdid = AdapterBinder.getUtAdapter().getUtdid();
        }
        if (TextUtils.isEmpty(utdid)) {
            return false;
        }
        int hash = utdid.hashCode();
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int identityCode = Math.abs(279 * day + hash) % 10000;
        LogUtil.j("ConfigServiceImpl", "Model '" + model.name + "' identityCode=" + identityCode);
        return identityCode < model.enabled;
    }

    /**
     * Same scheme as isModelEnabled with multiplier 183, so the global and per-model codes differ
     * for the same device and day. For example, hash 1000 on day 10 gives 183*10+1000 = 2830,
     * which passes only when enabledCoeff exceeds 2830.
     */
    private boolean isGloballyEnabled(int enabledCoeff) {
        int hash = AdapterBinder.getUtAdapter().getUtdid().hashCode();

        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int globalEnabledCode = Math.abs(183 * day + hash) % 10000;
        LogUtil.a("ConfigServiceImpl", "globalEnabledCode=" + globalEnabledCode);
        return globalEnabledCode < enabledCoeff;
    }

    /**
     * Same checks and return codes as registerModel. After the model is registered, it is also
     * converted to an MRT task description and passed to MRTJobManager.c().e.
     */
    public int registerModelWithJob(Config.Model model) {
        //1.check device level.
        if (!DeviceLevel.isDeviceLevelMatched(model)) {
            return -4;
        }

        //2.check if model is enabled.
        if (!isModelEnabled(model)) {
            return -5;
        }

        // create DAIModel
        DAIModel daiModel = toDAIModel(model);
        SdkContext.getInstance().getModelManager().registerModel(daiModel);
        modelsByName.put(model.name, model);

        MRTTaskDescription task = WalleConvert.toTaskDescription(model);
        MRTJobManager.c().e(task);
        return 0;
    }

    /**
     * The library step and the listener notification need the SDK enabled after the basic step.
     * When enableBasicConfigV2 is off, the basic step applies nothing, and isEnabled reflects
     * whatever state was set earlier.
     */
    public synchronized void setupConfigByOrange() {
        LogUtil.j("ConfigServiceImpl", "setupConfigServiceByOrange");
        setupBasicConfigByOrange();
        if (!SdkContext.getInstance().isEnabled()) {
            LogUtil.j("ConfigServiceImpl", "setupConfigServiceByOrange dai disable!!!");
            return;
        }
        setupLibByOrange();
        if (SdkContext.getInstance().isEnabled() && successListener != null) {
            LogUtil.j("ConfigServiceImpl", "finish basic config by Orange !!!!!!!!!!!!!!!!!!!!!!");
            successListener.onSuccess();
        }
    }

    /**
     * The V2 flag is stored before it is used, so the jarvis_config_v2 listener can later detect a
     * change. Basic settings are applied only when the flag is on and the map contains a
     * walle_config that parses.
     */
    public synchronized void setupBasicConfigByOrange() {
        try {
            boolean isEnableBasicConfigV2 = Boolean.parseBoolean(OrangeConfig.getInstance().getConfig("jarvis_config_v2", "enableBasicConfigV2", ""));
            LogUtil.j("ConfigServiceImpl", "enableBasicConfigV2:" + isEnableBasicConfigV2);
            SdkContext.getInstance().setBasicConfigV2Enabled(isEnableBasicConfigV2);
            if (isEnableBasicConfigV2) {
                JarvisOrangeConfig jarvisConfig = new JarvisOrangeConfig();
                Map<String, String> allConfig = jarvisConfig.o();
                if (allConfig != null) {
                    String walleOrangeConfig = allConfig.get("walle_config");
                    Config config = JsonUtil.fromJson(walleOrangeConfig, Config.class);
                    if (config == null) {
                        LogUtil.t("ConfigServiceImpl", "Config is null, json=" + walleOrangeConfig);
                        return;
                    }
                    applyBasicConfig(config);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * The flag is stored whether or not it is on. The library work runs only when the flag is
     * true.
     */
    public synchronized void setupLibByOrange() {
        try {
            boolean isEnableBasicLibV2 = Boolean.parseBoolean(OrangeConfig.getInstance().getConfig("jarvis_config_v2", "enableBasicLibV2", ""));
            SdkContext.getInstance().setBasicLibV2Enabled(isEnableBasicLibV2);
            if (isEnableBasicLibV2) {
                JarvisCoreManager.d().f().g();
                new JarvisLibManager().c();
                return;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return;
        }
    }

    /**
     * Registers three listeners. The baselines used to filter updates are first read here, before
     * registration, and then follow each value acted on.
     */
    public synchronized void startOrangeUpdateListener() {
        try {
            LogUtil.j("ConfigServiceImpl", "startOrangeUpdateListener!!!");
            // 缓存当前的walle_config，作为之后比较的基准
            JarvisOrangeConfig jarvisConfig = new JarvisOrangeConfig();
            Map<String, String> allConfig = jarvisConfig.o();
            // A missing map gives an empty baseline, so the first non-null walle_config received
            // afterwards counts as a change.
            final String[] lastWalleConfig = {allConfig != null ? allConfig.get("walle_config") : ""};

            OrangeConfig.getInstance().registerListener(new String[]{"ODCP_walle_config"},
                    new OrangeConfigListenerV1() {
                        @Override
                        public void onConfigUpdate(String namespace, boolean isFromCache) {
                            JarvisOrangeConfig jarvisConfig = new JarvisOrangeConfig();
                            Map<String, String> allConfig = jarvisConfig.o();
                            if (allConfig != null) {
                                String newWalleConfig = allConfig.get("walle_config");
                                // A missing walle_config, or one equal to the last value
                                // acted on, is ignored.
                                if (newWalleConfig == null || newWalleConfig.equals(lastWalleConfig[0])) {
                                    return;
                                }
                                // The baseline is updated before the background task runs, so a
                                // repeated callback with the same value is dropped even while
                                // setup is still in progress.
                                lastWalleConfig[0] = newWalleConfig;
                                //执行walle_config的orange指令
                                new AsyncTask() {
                                    @Override
                                    protected Object doInBackground(Object[] objects) {
                                        setupConfigByOrange();
                                        return null;
                                    }
                                }.execute();
                                return;


                            }
                        }
                    });


            // The lib value is captured at registration. Comparison uses TextUtils.equals, so two
            // null values count as unchanged.
            final String[] lastLibConfig = {JarvisCoreManager.d().f().g()};
            OrangeConfig.getInstance().registerListener(new String[]{"ODCP_python_base_lib"},
                    new OrangeConfigListenerV1() {
                        @Override
                        public void onConfigUpdate(String namespace, boolean isFromCache) {
                            // Ignores callbacks for other namespaces, and updates whose lib value
                            // equals the last one acted on.
                            if (!TextUtils.equals(namespace, "ODCP_python_base_lib")) {
                                return;
                            }
                            String newLibConfig = JarvisCoreManager.d().f().g();
                            if (TextUtils.equals(lastLibConfig[0], newLibConfig)) {
                                return;
                            }
                            lastLibConfig[0] = newLibConfig;
                            new AsyncTask() {
                                @SuppressLint("StaticFieldLeak")
                                @Override
                                protected Object doInBackground(Object[] objects) {
                                    JarvisLibManager jarvisLibManager = new JarvisLibManager();
                                    jarvisLibManager.c();
                                    return null;
                                }
                            }.execute();
                        }
                    });


            LogUtil.j("ConfigServiceImpl", "startOrangeUpdateListener  Jarvis Config !!!");
            // Fetched before registering the listener on the same namespace.
            OrangeConfig.getInstance().getConfigs("jarvis_config_v2");
            OrangeConfig.getInstance().registerListener(new String[]{"jarvis_config_v2"},
                    new OrangeConfigListenerV1() {
                        @Override
                        public void onConfigUpdate(String namespace, boolean isFromCache) {
                            new AsyncTask() {
                                @SuppressLint("StaticFieldLeak")
                                @Override
                                protected Object doInBackground(Object[] objects) {
                                    LogUtil.j("ConfigServiceImpl", "Jarvis Config Update");
                                    boolean isEnableBasicLibV2 = Boolean.parseBoolean(OrangeConfig.getInstance().getConfig("jarvis_config_v2", "enableBasicLibV2", ""));
                                    boolean isEnableBasicConfigV2 = Boolean.parseBoolean(OrangeConfig.getInstance().getConfig("jarvis_config_v2", "enableBasicConfigV2", ""));
                                    boolean configChanged = false;
                                    // Only the part whose stored flag differs from the current
                                    // Orange value is re-run. Those setup methods store the new
                                    // flag, so the same callback later does nothing.
                                    if (SdkContext.getInstance().isBasicConfigV2Enabled() != isEnableBasicConfigV2) {
                                        setupBasicConfigByOrange();
                                        configChanged = true;
                                    }
                                    if (SdkContext.getInstance().isBasicLibV2Enabled() != isEnableBasicLibV2) {
                                        setupLibByOrange();
                                    }
                                    // Runs only after a basic-configuration flag change, and only
                                    // when the SDK is still enabled. A change to the lib flag
                                    // alone does not trigger it.
                                    if (SdkContext.getInstance().isEnabled() && configChanged) {
                                        JarvisEngine.u().C();
                                    }
                                    return null;
                                }
                            }.execute();
                        }
                    });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }


}
