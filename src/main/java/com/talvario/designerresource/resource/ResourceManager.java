/*
 * Holds a process-wide cache of remote resource configuration and serves config payloads to
 * callers once a global config list has been loaded. loadResourceConfigs reads a cached global
 * list and a cached category list from KV storage, then requests both over the network; the first
 * global list to arrive fills the entry and show-flag maps and ends a queueing phase. Requests for
 * single keys or key lists made before that point are parked in pendingCallbacks and replayed
 * afterwards. Later fetches send the mapped config ids, optionally write responses to KV storage,
 * and report shows and clicks through ResourceCountHelper.
 */
package com.talvario.designerresource.resource;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.talvario.base.KV;
import com.talvario.designerresource.base.request.NewResourceConfigDataListRequeset;
import com.talvario.designerresource.base.request.NewResourceConfigDataRequest;
import com.talvario.designerresource.resource.entry.CategoryResourceListEntry;
import com.talvario.designerresource.resource.entry.NewResourceListEntry;
import com.talvario.designerresource.resource.interfaces.IGetResouceConfig;
import com.talvario.designerresource.resource.resourcecount.ResourceCountHelper;
import com.talvario.log.DesignerLog;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.constant.MtopRequestPolicy;
import com.talvario.network.exception.TalvarioRemoteException;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.popresource.base.DesignerMTConfigRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ResourceManager {

    public static final String TAG = "ResourceManager";
    /**
     * Gates every fetch: while false, fetchConfigData and fetchConfigDataListWithPolicy only queue
     * their requests. It is set once, by the first handleGlobalConfig call, and never reset.
     */
    private boolean globalConfigLoaded;
    /**
     * Keys are either a single config key String or a List of keys; values may be null. Because it
     * is a HashMap, a second request for the same key, or for an equal list, replaces the earlier
     * callback, so only the last one is replayed.
     */
    Map<Object, IGetResouceConfig> pendingCallbacks;
    /**
     * Queued key lists that asked for a network-only request; lists not in here are replayed with
     * the cache-then-network policy.
     */
    private final Set<Object> pendingNetworkLists = new HashSet<>();
    public ResourceCountHelper resourceCountHelper;
    private Map<String, Boolean> configShowMap;//是否显示
    /**
     * Keyed by configName from the global list; filled only by handleGlobalConfig and never
     * pruned.
     */
    private Map<String, NewResourceListEntry.NewResourceListDataEntry.NewResourceDataEntry> configEntryMap;
    /**
     * Keyed by resourceGroupId; later category lists overwrite entries with the same id but never
     * remove any.
     */
    private Map<String, CategoryResourceListEntry.CategoryResourceDataListEntry.CategoryResourceDataListItemEntry> categoryEntryMap;

    /**
     * Records a click only for a key the global list defined with a non-null entry; unknown keys
     * are silently ignored.
     */
    public void onResourceUsed(String configKey) {
        if (configEntryMap.containsKey(configKey) && configEntryMap.get(configKey) != null) {
            resourceCountHelper.recordClick(configEntryMap.get(configKey));
        }
    }

    /**
     * Returns the payload last written to KV storage, not the one the fetch below brings back;
     * that fetch only refreshes the stored copy for a later call, and only when the entry has
     * needCache set.
     */
    public JSONObject getCachedConfigData(String configKey) {
        DesignerLog.errorWithTag("resourece", TAG, "configName:" + configKey);
        //不用IGetResouceConfig接口回调方式
        fetchConfigData(configKey, null);
        String mCache = KV.getDefault().getString(configKey, "");
        if (TextUtils.isEmpty(mCache)) {
            return null;
        }
        // A stored payload is still withheld when the key is not in the loaded list or its show
        // flag is false, so before the global list is applied this returns null even if storage
        // holds data.
        if (configEntryMap.containsKey(configKey)) {
            if (configShowMap.containsKey(configKey) && configShowMap.get(configKey)) {
                resourceCountHelper.recordShow(configEntryMap.get(configKey));
                return JSON.parseObject(mCache, JSONObject.class);
            }
        }
        return null;
    }

    /**
     * Returns the empty string both for an unknown group id and for a mapped null entry.
     */
    public String getResourceConfigId(String resourceGroupId) {
        if (categoryEntryMap.containsKey(resourceGroupId)) {
            CategoryResourceListEntry.CategoryResourceDataListEntry.CategoryResourceDataListItemEntry entry = categoryEntryMap.get(resourceGroupId);
            if (entry != null) {
                return entry.resourceConfigId;
            }
        }
        return "";
    }

    /**
     * Delivers at most one onConfigLoaded or onConfigFailed per call; a null callback makes the
     * call a pure cache refresh.
     */
    public void fetchConfigData(String configKey, final IGetResouceConfig getResouceConfig) {
        DesignerLog.errorWithTag("resourece", TAG, "getConfigData:" + configKey);
        if (!globalConfigLoaded) {
            pendingCallbacks.put(configKey, getResouceConfig);
            return;
        }
        // Keys missing from the loaded list fail immediately without any network request.
        if (!configEntryMap.containsKey(configKey)) {
            DesignerLog.errorWithTag("resourece", TAG, "config Data  isNull");
            if (getResouceConfig != null) {
                getResouceConfig.onConfigFailed();
            }
            return;
        }
        final NewResourceListEntry.NewResourceListDataEntry.NewResourceDataEntry entry = configEntryMap.get(configKey);
        if (TextUtils.isEmpty(entry.configId)) {
            DesignerLog.errorWithTag("resourece", TAG, "config id is empty");
            if (getResouceConfig != null) {
                getResouceConfig.onConfigFailed();
            }
            return;
        }

        NewResourceConfigDataRequest request = new NewResourceConfigDataRequest();
        request.setConfigId(entry.configId);
        // The raw response is used, and its payload is read from the nested "data" object.
        TalvarioMtopfit.sendRawRequest(request, new IRequestCallback<IMtopResponse>() {

            @Override
            public void onError(Throwable e) {
                DesignerLog.errorWithTag("resourece", TAG, "onError:" + ((TalvarioRemoteException) e).getMsg());
                if (getResouceConfig != null) {
                    getResouceConfig.onConfigFailed();
                }
            }

            @Override
            public void onSuccess(IMtopResponse response) {
                DesignerLog.errorWithTag("resourece", TAG, "onSuccess:" + configKey);
                if (null != response && response.isApiSuccess()) {
                    JSONObject dataJsonObject = response.getData().getJSONObject("data");
                    // Caching happens before the show check, so a hidden entry still has its
                    // payload stored for getCachedConfigData.
                    if (entry.needCache) {
                        KV.getDefault().putString(configKey, JSON.toJSONString(dataJsonObject));
                        DesignerLog.errorWithTag("resourece", TAG, "cacheData :" + configKey);
                    }
                    // A show is only counted when a callback actually receives the data.
                    if (configShowMap.containsKey(configKey) && configShowMap.get(configKey)) {
                        if (getResouceConfig != null) {
                            getResouceConfig.onConfigLoaded(dataJsonObject);
                            //记录数据展示量
                            resourceCountHelper.recordShow(entry);
                        }
                    } else {
                        DesignerLog.errorWithTag("resourece", TAG, "config Data  isNull");
                        if (getResouceConfig != null) {
                            getResouceConfig.onConfigFailed();
                        }
                    }

                } else if (getResouceConfig != null) {
                    getResouceConfig.onConfigFailed();
                }
            }
        });
    }

    public void fetchConfigDataList(List<String> configKeyList, final IGetResouceConfig getResouceConfig) {
        fetchConfigDataListWithPolicy(false, configKeyList, getResouceConfig);
    }

    /**
     * The flag picks the request policy: true sends a network-only request, false allows a cached
     * response first.
     */
    public void fetchConfigDataListWithPolicy(final boolean singleRequest, final List<String> configKeyList, final IGetResouceConfig getResouceConfig) {
        if (!globalConfigLoaded) {
            pendingCallbacks.put(configKeyList, getResouceConfig);
            // Adding or removing here lets the latest call for an equal list decide the policy;
            // for example, queuing ["a","b"] with true and then an equal list with false replays
            // once with the cache-then-network policy.
            if (singleRequest) {
                pendingNetworkLists.add(configKeyList);
            } else {
                pendingNetworkLists.remove(configKeyList);
            }
            return;
        }
        if (configKeyList == null || configKeyList.isEmpty()) {
            if (getResouceConfig != null) {
                getResouceConfig.onConfigFailed();
            }
            return;
        }
        // Keys that are empty, unknown or map to an entry without a configId are skipped; for
        // ["a","x"] where only "a" is known, one id is sent. Duplicate keys that share an id send
        // it twice.
        List<String> configIds = new ArrayList<>();
        for (int i = 0; i < configKeyList.size(); i++) {
            String configKey = configKeyList.get(i);
            if (TextUtils.isEmpty(configKey) || !configEntryMap.containsKey(configKey)) {
                continue;
            }
            NewResourceListEntry.NewResourceListDataEntry.NewResourceDataEntry entry = configEntryMap.get(configKey);
            if (entry == null || TextUtils.isEmpty(entry.configId)) {
                continue;
            }
            configIds.add(entry.configId);
        }

        // Fails without a request when no key resolved to a configId.
        if (configIds.isEmpty()) {
            if (getResouceConfig != null) {
                getResouceConfig.onConfigFailed();
            }
            return;
        }
        NewResourceConfigDataListRequeset requeset = new NewResourceConfigDataListRequeset();
        requeset.setConfigIds(configIds);
        requeset.setRequestPolicy(singleRequest ? MtopRequestPolicy.NETWORK : MtopRequestPolicy.CACHE_NETWORK);
        TalvarioMtopfit.sendRawRequest(requeset, new IRequestCallback<IMtopResponse>() {

            @Override
            public void onError(Throwable e) {
                if (getResouceConfig != null) {
                    getResouceConfig.onConfigFailed();
                }
            }

            @Override
            public void onSuccess(IMtopResponse response) {
                if (null != response && response.isApiSuccess()) {
                    JSONObject data = response.getData().getJSONObject("data");
                    if (getResouceConfig != null) {
                        // The map is rebuilt from the caller's key list rather than from the
                        // response, so results are keyed by config key and not by configId.
                        Map<String, JSONObject> dataMap = new HashMap<>();
                        for (int i = 0; i < configKeyList.size(); i++) {
                            String configKey = configKeyList.get(i);
                            if (TextUtils.isEmpty(configKey) || !configEntryMap.containsKey(configKey)) {
                                continue;
                            }
                            NewResourceListEntry.NewResourceListDataEntry.NewResourceDataEntry entry = configEntryMap.get(configKey);
                            if (entry == null || TextUtils.isEmpty(entry.configId)) {
                                continue;
                            }
                            // Keys whose id is absent from the response, or whose show flag is
                            // false, are left out of the map rather than reported as failures.
                            if (data.containsKey(entry.configId)) {
                                if (configShowMap.containsKey(configKey) && configShowMap.get(configKey)) {
                                    dataMap.put(configKey, data.getJSONObject(entry.configId));
                                    //记录数据展示量
                                    resourceCountHelper.recordShow(entry);
                                }

                            }
                        }
                        // Called even when the map ends up empty; onConfigFailed is reserved for
                        // request errors, an unsuccessful API result, or no resolvable ids.
                        getResouceConfig.onConfigMapLoaded(dataMap);
                    }
                } else if (getResouceConfig != null) {
                    getResouceConfig.onConfigFailed();
                }
            }
        });
    }


    /**
     * 请求全局config配置与分类config配置
     */
    public void loadResourceConfigs() {
        // Both loads read their stored copy synchronously before their network request, so a
        // previous session's lists can take effect right away.
        requestGlobalConfig();
        requestCategoryConfig();
    }

    /**
     * 请求分类config配置
     */
    private void requestCategoryConfig() {
        DesignerLog.debugWithTag("resource", TAG, "requestGlobalCategoryConfig");
        // Unlike the global list, the stored category list and the network one are both applied,
        // the network one overwriting matching group ids.
        String mCache = KV.getDefault().getString("resource_category_config_list", "");
        if (!TextUtils.isEmpty(mCache)) {
            handleCategoryConfig(JSON.parseObject(mCache, CategoryResourceListEntry.class));
        }
        DesignerMTConfigRequest entry = new DesignerMTConfigRequest();
        entry.setConfigId("698006");
        TalvarioMtopfit.sendRequest(entry, new IRequestCallback<CategoryResourceListEntry>() {

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess(CategoryResourceListEntry data) {
                // The response is stored before it is applied, so the next launch starts from this
                // list.
                KV.getDefault().putString("resource_category_config_list", JSON.toJSONString(data));
                handleCategoryConfig(data);
            }
        });
    }

    /**
     * Empty or missing resourceGroupId values and null items are skipped.
     */
    private void handleCategoryConfig(CategoryResourceListEntry data) {
        if (null == data || null == data.data) {
            return;
        }
        List<CategoryResourceListEntry.CategoryResourceDataListEntry.CategoryResourceDataListItemEntry> configList = data.data.resourceList;
        if (null != configList && !configList.isEmpty()) {
            for (int i = 0; i < configList.size(); i++) {
                CategoryResourceListEntry.CategoryResourceDataListEntry.CategoryResourceDataListItemEntry entry = data.data.resourceList.get(i);
                if (entry != null) {
                    String categoryRsourceId = entry.resourceGroupId;
                    if (!TextUtils.isEmpty(categoryRsourceId)) {
                        categoryEntryMap.put(categoryRsourceId, entry);
                    }
                }
            }
        }
    }

    /**
     * 请求全局config配置
     */
    private void requestGlobalConfig() {
        DesignerLog.errorWithTag("resource", TAG, "requestGlobalConfig");
        // If a stored list exists it is applied here and sets globalConfigLoaded, so the network
        // response below is only written to storage and takes effect on a later launch.
        String mCache = KV.getDefault().getString("resource_config_list", "");
        if (!TextUtils.isEmpty(mCache)) {
            handleGlobalConfig(JSON.parseObject(mCache, NewResourceListEntry.class));
        }

        DesignerMTConfigRequest entry = new DesignerMTConfigRequest();
        entry.setConfigId("664002");
        TalvarioMtopfit.sendRequest(entry, new IRequestCallback<NewResourceListEntry>() {

            @Override
            public void onError(Throwable e) {
                // Ends queuing and replays the queued callbacks against whatever a cached list
                // filled, which may be nothing.
                handleGlobalConfig(null);
                DesignerLog.errorWithTag("resourece", TAG, "get global config failed");
                AppMonitor.Alarm.commitFail("Page_Resource", "resource", "0", "pop resource failed");

            }

            @Override
            public void onSuccess(NewResourceListEntry data) {
                // Stored even when handleGlobalConfig ignores it because a cached list was already
                // applied.
                KV.getDefault().putString("resource_config_list", JSON.toJSONString(data));
                handleGlobalConfig(data);
                AppMonitor.Alarm.commitSuccess("Page_Resource", "resource");
            }
        });
    }

    /**
     * Only the first list to arrive is applied, whether cached or from the network. The flag is
     * set first, so even an empty response ends queuing. Queued callbacks are replayed
     * whether or not the list has entries.
     */
    private void handleGlobalConfig(NewResourceListEntry data) {
        if (globalConfigLoaded) {
            return;
        }
        globalConfigLoaded = true;
        List<NewResourceListEntry.NewResourceListDataEntry.NewResourceDataEntry> configList = null == data || null == data.data ? null : data.data.configList;
        if (null != configList && !configList.isEmpty()) {
            for (int i = 0; i < data.data.configList.size(); i++) {
                NewResourceListEntry.NewResourceListDataEntry.NewResourceDataEntry entry = data.data.configList.get(i);
                if (entry != null) {
                    String configKey = entry.configName;
                    if (!TextUtils.isEmpty(configKey)) {
                        //是否展示&计数
                        if (entry.needShowCount) {
                            configShowMap.put(configKey, resourceCountHelper.shouldShow(entry));
                        } else {
                            configShowMap.put(configKey, true);
                        }
                        configEntryMap.put(configKey, entry);
                    }
                }
            }
        }
        // Replayed calls find globalConfigLoaded already true, so they take the fetch path and
        // never add to pendingCallbacks during this loop. Replay order follows HashMap iteration,
        // not the order of the original calls.
        Iterator<Map.Entry<Object, IGetResouceConfig>> it = pendingCallbacks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Object, IGetResouceConfig> entry = it.next();
            Object obj = entry.getKey();
            IGetResouceConfig callback = entry.getValue();
            if (obj instanceof String) {
                fetchConfigData((String) obj, callback);
            }
            if (obj instanceof List) {
                fetchConfigDataListWithPolicy(pendingNetworkLists.contains(obj), (List<String>) obj, callback);
            }
        }
        // Both collections are cleared only after the loop, because the list replay reads
        // pendingNetworkLists.
        pendingCallbacks.clear();
        pendingNetworkLists.clear();
    }

    /**
     * Returns the single instance held by the nested holder class.
     */
    public static ResourceManager getInstance() {
        return SingleInston.instance;
    }

    /**
     * Creates the empty maps and the count helper; pendingNetworkLists is already set by its field
     * initializer.
     */
    private ResourceManager() {
        if (null == configEntryMap) {
            configEntryMap = new HashMap<>();
        }
        if (null == categoryEntryMap) {
            categoryEntryMap = new HashMap<>();
        }
        if (null == configShowMap) {
            configShowMap = new HashMap<>();
        }
        if (null == pendingCallbacks) {
            pendingCallbacks = new HashMap<>();
        }
        if (null == resourceCountHelper) {
            resourceCountHelper = new ResourceCountHelper();
        }

    }

    /**
     * The instance is built when this holder class is first initialized, which the JVM does once,
     * on the first getInstance call.
     */
    public static final class SingleInston {
        private static final ResourceManager instance = new ResourceManager();
    }
}
