/*
 * Holds a process-wide registry of resource slot configurations, keyed by config name, and serves
 * their JSON payloads through single or batched network requests. requestGlobalConfigs fills the
 * registry: it first applies a list saved in KV storage, then fetches a fresh one and saves it;
 * category entries go the same way into a separate map keyed by resource group id. Until the first
 * global list is applied, or its fetch fails, requestConfigData and fetchConfigDataList only queue
 * their arguments, and flushPendingRequests replays them once initialized is set.
 * ResourceCountHelper decides per name whether a slot is enabled and records each show and click.
 */
package com.talvario.android.designerbusiness.resource;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.talvario.android.designerbusiness.resource.entry.CategoryResourceListEntry;
import com.talvario.android.designerbusiness.resource.entry.NewResourceListEntry;
import com.talvario.android.designerbusiness.resource.interfaces.IGetResouceConfig;
import com.talvario.android.designerbusiness.resource.request.DesignerMTConfigRequest;
import com.talvario.android.designerbusiness.resource.request.NewResourceConfigDataListRequeset;
import com.talvario.android.designerbusiness.resource.request.NewResourceConfigDataRequest;
import com.talvario.android.designerbusiness.resource.resourcecount.ResourceCountHelper;
import com.talvario.base.KV;
import com.talvario.log.DesignerLog;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.constant.MtopRequestPolicy;
import com.talvario.network.exception.TalvarioRemoteException;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 资源位管理器
 */
public class ResourceManager {

    /**
     * KV key holding the last category list received from the network, read back by
     * requestCategoryConfig before its own fetch.
     */
    public static final String TAG_CATEGORY_CONFIG_LIST = "resource_category_config_list";
    /**
     * KV key holding the last global config list; requestGlobalConfig applies it at startup before
     * the network answer arrives.
     */
    public static final String TAG_CONFIG_LIST = "resource_config_list";
    public static final String TAG = "ResourceManager";
    public static final String RESOURCE_HOME_FOCUS = "config_home_focus";
    public static final String RESOURCE_HOME_DIAMOND = "config_diamond";
    public static final String RESOURCE_BOTTOM_RESOURCE = "config_bottom_resource";
    public static final String RESOURCE_HOME_RESOURCE = "config_home_resource";
    public static final String RESOURCE_SPLASH = "config_splash";
    /**
     * Entries of the applied global list keyed by configName; filled by initNewResourceConfigs and
     * never cleared.
     */
    private Map<String, NewResourceListEntry.NewResourceListDataEntry.NewResourceDataEntry> newResourceMap;//全局配置资源位
    /**
     * Keyed by resourceGroupId, not by config name; each cacheCategoryResources call adds or
     * overwrites entries, so network results replace cached ones with the same id while the others
     * stay.
     */
    private Map<String, CategoryResourceListEntry.CategoryResourceDataListEntry.CategoryResourceDataListItemEntry> categoryResourceMap; //全局配置资源位
    /**
     * Per configName, whether the slot may be shown: true unless the entry has needShowCount and
     * ResourceCountHelper.shouldShow returned false. A name missing here counts as disabled.
     */
    private Map<String, Boolean> configEnabledMap;
    /**
     * Keys are either a single config name or a whole List of names; as a HashMap, a second queued
     * call with an equal key replaces the earlier callback.
     */
    Map<Object, IGetResouceConfig> pendingConfigRequests; //初始化完成前的请求
    /**
     * Holds the queued List keys whose batch must skip the cache; looked up by List equality when
     * flushing.
     */
    private final Set<Object> pendingNetworkRequests = new HashSet<>();
    /**
     * Set by the first initNewResourceConfigs call or by a failed global fetch, and never reset.
     */
    private boolean initialized;
    public ResourceCountHelper resourceCountHelper;

    /**
     * Created lazily through the holder class on first use, so class initialization guarantees a
     * single instance.
     */
    public static ResourceManager getInstance() {
        return ResourceManager.SingleInston.INSTANCE;
    }

    public static final class SingleInston {
        private static final ResourceManager INSTANCE = new ResourceManager();
    }

    /**
     * 获取该资源后，调用此方法记录，释放资源。
     */
    public void releaseResource(String configName) {

        // Names not in the applied list, including any name queried before initialization, are
        // ignored; otherwise the click is counted for that entry.
        if (newResourceMap.containsKey(configName)) {
            if (newResourceMap.get(configName) != null) {
                resourceCountHelper.recordClicked(newResourceMap.get(configName));
            }
        }
    }


    /**
     * 获取缓存的资源位数据
     *
     * @param configName 资源配置名称
     * @return json ,如果不存在则返回null。需要自主解析即可
     */
    public JSONObject getCachedConfig(String configName) {
        DesignerLog.debugWithTag("resourece", TAG, "configName:" + configName);
        // Starts a refresh that, for entries with needCache, rewrites the KV copy; it is
        // asynchronous, so the value read below comes from an earlier fetch. Before initialization
        // this queues the name with a null callback, replacing any callback already queued under
        // it.
        requestConfigData(configName, null);
        String content = KV.getDefault().getString(configName, "");
        if (!TextUtils.isEmpty(content)) {
            // Cached JSON is returned only for names in the applied list whose slot is enabled,
            // and each such return counts as one show; otherwise null, even when KV still holds
            // data.
            if (newResourceMap.containsKey(configName)) {
                if (configEnabledMap.containsKey(configName) && configEnabledMap.get(configName)) {
                    // 绑定的配置，进行统计
                    resourceCountHelper.recordShown(newResourceMap.get(configName));
                    return JSON.parseObject(content, JSONObject.class);
                }
            }
        }
        return null;

    }


    public String getResourceConfigId(String resourceName) {
        // Looks up by resource group id as stored by cacheCategoryResources; returns an empty
        // string when the id is unknown or its entry is null.
        if (categoryResourceMap.containsKey(resourceName)) {
            CategoryResourceListEntry.CategoryResourceDataListEntry.CategoryResourceDataListItemEntry dataListItemEntry =
                    categoryResourceMap.get(resourceName);
            if (dataListItemEntry != null) {
                return dataListItemEntry.resourceConfigId;
            }
        }
        return "";
    }


    /**
     * @param configName 请求数据对应的配置名称
     * @param callback   回调函数
     */
    public void requestConfigData(final String configName, final IGetResouceConfig callback) {
        DesignerLog.debugWithTag("resourece", TAG, "getConfigData:" + configName);
        //首先判断时已经初始化完成
        if (!initialized) {
            // Queued until initialization; flushPendingRequests calls back into this method after
            // initialized is true, so the call then passes this check.
            pendingConfigRequests.put(configName, callback);
            return;
        }
        if (!newResourceMap.containsKey(configName)) {
            DesignerLog.debugWithTag("resourece", TAG, "config Data  isNull");
            if (callback != null) {
                callback.onLoadFailed();
            }
            return;
        }
        final NewResourceListEntry.NewResourceListDataEntry.NewResourceDataEntry resourceEntry = newResourceMap.get(configName);
        // An entry without configId cannot be requested, so the callback fails at once.
        if (TextUtils.isEmpty(resourceEntry.configId)) {
            DesignerLog.debugWithTag("resourece", TAG, "config id is empty");
            if (callback != null) {
                callback.onLoadFailed();
            }
            return;
        }
        NewResourceConfigDataRequest configDataRequest = new NewResourceConfigDataRequest();
        configDataRequest.setConfigId(resourceEntry.configId);
        TalvarioMtopfit.sendRawRequest(configDataRequest,
                new IRequestCallback<IMtopResponse>() {
                    @Override
                    public void onSuccess(IMtopResponse s) {
                        DesignerLog.debugWithTag("resourece", TAG, "onSuccess:" + configName);
                        if (s != null && s.isApiSuccess()) {
                            JSONObject jsonObject = s.getData().getJSONObject("data");
                            // The payload is written to KV before the enabled check, so a disabled
                            // slot still refreshes the copy getCachedConfig reads, though
                            // getCachedConfig will not return it while disabled.
                            if (resourceEntry.needCache) {
                                KV.getDefault().putString(configName, JSON.toJSONString(jsonObject));
                                DesignerLog.debugWithTag("resourece", TAG, "cacheData :" + configName);
                            }
                            if (!configEnabledMap.containsKey(configName) || !configEnabledMap.get(configName)) {
                                DesignerLog.debugWithTag("resourece", TAG, "config Data  isNull");
                                if (callback != null) {
                                    callback.onLoadFailed();
                                }
                                return;
                            }
                            // The show is recorded only when a callback receives the data; the
                            // refresh started by getCachedConfig passes null and leaves counting
                            // to getCachedConfig itself.
                            if (callback != null) {
                                callback.onConfigLoaded(jsonObject);
                                resourceCountHelper.recordShown(resourceEntry);
                            }
                        } else {
                            if (callback != null) {
                                callback.onLoadFailed();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Assumes every failure delivered here is a TalvarioRemoteException.
                        DesignerLog.debugWithTag("resourece", TAG, "onError:" + ((TalvarioRemoteException) e).getMsg());
                        if (callback != null) {
                            callback.onLoadFailed();
                        }

                    }
                });
    }

    /**
     * 先读缓存再请求网络，批量获取配置数据
     */
    public void requestConfigDataList(final List<String> configNames, final IGetResouceConfig callback) {
        fetchConfigDataList(false, configNames, callback);
    }

    /**
     * @param needNetwork 是否需要远程请求
     */
    public void fetchConfigDataList(boolean needNetwork, final List<String> configNames, final IGetResouceConfig callback) {
        //首先判断时已经初始化完成
        if (!initialized) {
            // The list object is the queue key, so an equal list queued later replaces this
            // callback, and its needNetwork value overwrites the flag in pendingNetworkRequests.
            pendingConfigRequests.put(configNames, callback);
            if (needNetwork) {
                pendingNetworkRequests.add(configNames);
            } else {
                pendingNetworkRequests.remove(configNames);
            }
            return;
        }
        // A null or empty list, like one whose names map to no configId below, fails without
        // sending a request.
        if (configNames == null || configNames.isEmpty()) {
            if (callback != null) {
                callback.onLoadFailed();
            }
            return;
        }
        // Names are translated to configIds, skipping blank names, unknown names and entries
        // without configId; for example [config_splash, unknown] with config_splash mapped to
        // configId a1 yields [a1].
        List<String> configIdList = new ArrayList<>();
        for (int i = 0; i < configNames.size(); i++) {
            String configName = configNames.get(i);
            if (TextUtils.isEmpty(configName)) {
                continue;
            }
            if (newResourceMap.containsKey(configName)) {
                NewResourceListEntry.NewResourceListDataEntry.NewResourceDataEntry entry = newResourceMap.get(configName);
                if (entry != null && !TextUtils.isEmpty(entry.configId)) {
                    configIdList.add(entry.configId);
                }
            }
        }
        if (configIdList.isEmpty()) {
            if (callback != null) {
                callback.onLoadFailed();
            }
            return;
        }

        NewResourceConfigDataListRequeset configDataRequest = new NewResourceConfigDataListRequeset();
        configDataRequest.setConfigIds(configIdList);
        // NETWORK forces a remote call; otherwise CACHE_NETWORK lets the network layer answer from
        // its cache first, which requestConfigDataList relies on.
        configDataRequest.setRequestPolicy(needNetwork ? MtopRequestPolicy.NETWORK : MtopRequestPolicy.CACHE_NETWORK);
        TalvarioMtopfit.sendRawRequest(configDataRequest,
                new IRequestCallback<IMtopResponse>() {

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onLoadFailed();
                        }
                    }

                    @Override
                    public void onSuccess(IMtopResponse s) {
                        if (s != null && s.isApiSuccess()) {
                            // The data object is keyed by configId while the result map is keyed
                            // by configName, so each requested name is mapped back through
                            // newResourceMap.
                            JSONObject jsonObject = s.getData().getJSONObject("data");
                            if (callback != null) {
                                // 返回对应的map 进行通知
                                Map<String, JSONObject> resultMap = new HashMap<>();
                                for (int i = 0; i < configNames.size(); i++) {
                                    String configName = configNames.get(i);
                                    if (TextUtils.isEmpty(configName)) {
                                        continue;
                                    }

                                    if (newResourceMap.containsKey(configName)) {
                                        NewResourceListEntry.NewResourceListDataEntry.NewResourceDataEntry entry = newResourceMap.get(configName);
                                        if (entry != null && !TextUtils.isEmpty(entry.configId) && jsonObject.containsKey(entry.configId)) {
                                            // Disabled slots and ids missing from the response are
                                            // left out; in the example above, a response {a1:
                                            // {...}} gives {config_splash: {...}} and one recorded
                                            // show.
                                            if (configEnabledMap.containsKey(configName) && configEnabledMap.get(configName)) {
                                                resultMap.put(configName, jsonObject.getJSONObject(entry.configId));
                                                resourceCountHelper.recordShown(entry);
                                            }
                                        }
                                    }
                                }
                                //数据可能不存在。返回对应的json
                                callback.onConfigMapLoaded(resultMap);
                            }
                        } else {
                            if (callback != null) {
                                callback.onLoadFailed();
                            }
                        }
                    }
                });
    }


    public void initNewResourceConfigs(NewResourceListEntry resourceListEntry) {
        // Only the first list is applied: when a KV copy was applied at startup, the list later
        // fetched by requestGlobalConfig is saved but not used until the next run.
        if (initialized) {
            return;
        }
        // Set before flushing so the replayed calls proceed to their requests instead of being
        // queued again.
        initialized = true;
        //判断是否含有配置数据
        if (resourceListEntry == null
                || resourceListEntry.data == null
                || resourceListEntry.data.configList == null
                || resourceListEntry.data.configList.isEmpty()) {
            // A missing or empty list still completes initialization, so queued requests fail
            // because no name is known.
            flushPendingRequests();
            return;
        }
        // 遍历配置项
        for (int i = 0; i < resourceListEntry.data.configList.size(); i++) {
            NewResourceListEntry.NewResourceListDataEntry.NewResourceDataEntry entry =
                    resourceListEntry.data.configList.get(i);
            if (entry == null) {
                continue;
            }
            String configName = entry.configName;
            if (TextUtils.isEmpty(configName)) {
                continue;
            }
            // Enablement is decided only here, so changes in the helper's counts later in the same
            // run do not update configEnabledMap.
            if (entry.needShowCount) {
                configEnabledMap.put(configName, resourceCountHelper.shouldShow(entry));
            } else {
                configEnabledMap.put(configName, true);
            }
            // A later entry with the same configName replaces the earlier one.
            newResourceMap.put(configName, entry);
        }
        // 初始化完成，处理未完成的请求
        flushPendingRequests();

    }

    // 刷新本地pending的请求
    public void flushPendingRequests() {
        // Keys that are neither String nor List, such as a null name, are skipped; each queued
        // callback is replayed at most once and both queues are cleared afterwards.
        for (Map.Entry<Object, IGetResouceConfig> entry : pendingConfigRequests.entrySet()) {
            Object key = entry.getKey();
            IGetResouceConfig configResouce = entry.getValue();
            if (key instanceof String) {
                String resId = (String) key;
                // 查询指定资源
                requestConfigData(resId, configResouce);
            }
            if (key instanceof List) {
                List<String> resIds = (List<String>) key;
                // Whether the queued batch asked for network is looked up by list equality in
                // pendingNetworkRequests.
                fetchConfigDataList(pendingNetworkRequests.contains(resIds), resIds, configResouce);
            }
        }
        pendingConfigRequests.clear();
        pendingNetworkRequests.clear();
    }


    public void cacheCategoryResources(CategoryResourceListEntry resourceListEntry) {
        if (resourceListEntry == null
                || resourceListEntry.data == null
                || resourceListEntry.data.resourceList == null
                || resourceListEntry.data.resourceList.isEmpty()) {
            return;
        }
        for (int i = 0; i < resourceListEntry.data.resourceList.size(); i++) {
            CategoryResourceListEntry.CategoryResourceDataListEntry.CategoryResourceDataListItemEntry entry = resourceListEntry
                    .data.resourceList.get(i);
            if (entry == null) {
                continue;
            }
            String resourceGroupId = entry.resourceGroupId;
            if (TextUtils.isEmpty(resourceGroupId)) {
                continue;
            }
            // Entries without resourceGroupId are skipped; a repeated id keeps the last entry.
            categoryResourceMap.put(resourceGroupId, entry);
        }
    }

    /**
     * Both fetches are asynchronous and independent; category data plays no part in
     * initialization.
     */
    public void requestGlobalConfigs() {
        // 进行全局配置的数据请求
        requestGlobalConfig();
        requestCategoryConfig();
    }

    /**
     * 请求全局配置的分类配置项
     */
    public void requestCategoryConfig() {
        DesignerLog.infoWithTag("resource", TAG, "requestGlobalCategoryConfig");
        // Cached category data is applied first, then a successful fetch adds or replaces entries;
        // a failed fetch leaves the cached entries in place.
        String content = KV.getDefault().getString(TAG_CATEGORY_CONFIG_LIST, "");
        if (!TextUtils.isEmpty(content)) {
            // 解析缓存
            CategoryResourceListEntry resourceListEntry = JSON.parseObject(content, CategoryResourceListEntry.class);
            cacheCategoryResources(resourceListEntry);
        }

        DesignerMTConfigRequest categoryRequest = new DesignerMTConfigRequest();
        categoryRequest.setConfigId("698006");
        TalvarioMtopfit.sendRequest(categoryRequest,
                new IRequestCallback<CategoryResourceListEntry>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSuccess(CategoryResourceListEntry s) {
                        KV.getDefault().putString(TAG_CATEGORY_CONFIG_LIST, JSON.toJSONString(s));
                        // 进行缓存
                        cacheCategoryResources(s);
                    }
                }
        );

    }

    /**
     * Creates the empty maps and the count helper up front, so lookups such as releaseResource and
     * getResourceConfigId work before any config arrives.
     */
    private ResourceManager() {
        if (newResourceMap == null) {
            newResourceMap = new HashMap<>();
        }
        if (this.categoryResourceMap == null) {
            categoryResourceMap = new HashMap<>();
        }
        if (configEnabledMap == null) {
            configEnabledMap = new HashMap<>();
        }
        if (pendingConfigRequests == null) {
            pendingConfigRequests = new HashMap<>();
        }
        if (resourceCountHelper == null) {
            resourceCountHelper = new ResourceCountHelper();
        }
    }

    /**
     * 请求全局配置
     */
    public void requestGlobalConfig() {
        DesignerLog.debugWithTag("resource", TAG, "requestGlobalConfig");
        // A saved list initializes the manager immediately and replays queued requests without
        // waiting for the network.
        String content = KV.getDefault().getString(TAG_CONFIG_LIST, "");
        if (!TextUtils.isEmpty(content)) {
            // 解析缓存
            NewResourceListEntry resourceListEntry = JSON.parseObject(content, NewResourceListEntry.class);
            // 获取对应的id，进行本地配置项的处理
            initNewResourceConfigs(resourceListEntry);
        }

        DesignerMTConfigRequest globalConfigRequest = new DesignerMTConfigRequest();
        globalConfigRequest.setConfigId("664002");
        TalvarioMtopfit.sendRequest(globalConfigRequest,
                new IRequestCallback<NewResourceListEntry>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed fetch still ends the waiting state so queued callbacks get an
                        // answer; if no KV copy was applied, queued requests fail because the
                        // registry is empty.
                        initialized = true;
                        flushPendingRequests();
                        DesignerLog.debugWithTag("resourece", TAG, "get global config failed");
                        AppMonitor.Alarm.commitFail("Page_Resource",
                                "resource",
                                "0",
                                "pop resource failed");

                    }

                    @Override
                    public void onSuccess(NewResourceListEntry s) {
                        // The fresh list is saved for the next run before being applied;
                        // initNewResourceConfigs ignores it if a list was already applied.
                        KV.getDefault().putString(TAG_CONFIG_LIST, JSON.toJSONString(s));
                        initNewResourceConfigs(s);
                        AppMonitor.Alarm.commitSuccess("Page_Resource", "resource");
                    }
                });

    }


}
