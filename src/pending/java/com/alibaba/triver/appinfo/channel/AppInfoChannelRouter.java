/*
 * Picks the channel used to fetch app info, based on a JSON routing config read from a config
 * group. parseConfig turns that JSON into a RouterConfigModel of validated channels and of
 * strategy lists kept in descending weight order. selectChannel loads the config on first use if
 * none has been parsed yet. It then walks the strategies and returns the first channel chosen by
 * an app id whitelist, by a URL keyword with a traffic range, or by a traffic range alone, and
 * otherwise falls back to the default channel. The traffic range is compared against a bucket in
 * [0, 10000) hashed from a string at construction, and the parsed config is shared state guarded
 * by one lock.
 */
package com.alibaba.triver.appinfo.channel;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.Triver;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * app信息获取路由
 */
public class AppInfoChannelRouter {
    /**
     * Log tag used when parsing the config fails.
     */
    public static final String TAG = "AppInfoCenter";

    /**
     * Group name passed to IConfigProxy when selectChannel finds that no config has been parsed
     * yet.
     */
    private static final String CONFIG_GROUP = "miniapp-appinfo-router-config";
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built router.
     */
    private static volatile AppInfoChannelRouter instance;

    //命中区间，取值范围为[0, 10000)
    private int bucket = -1;

    /**
     * Stays null until parseConfig keeps at least one valid channel, and is then replaced as a
     * whole by each successful parse.
     */
    private RouterConfigModel config;
    /**
     * Guards reads and writes of config; instance creation uses the class monitor instead.
     */
    private final Object lock = new Object();

    /**
     * When the string from f() is empty, bucket stays -1, so a range can only match if its
     * ratioStart is below -1.
     */
    public AppInfoChannelRouter() {
        String uuid = Triver.f();
        if(!TextUtils.isEmpty(uuid)){
            bucket = hashBucket(uuid);
            if(bucket < 0){
                bucket = hashBucket(uuid);
            }
        }
    }

    /**
     * Polynomial hash with multiplier 131 over the chars, allowed to wrap in a long; the mask
     * clears the sign bit, so the remainder always lies in [0, 10000). Example: "ab" gives 97,
     * then 98 + 131*97 = 12805, and 12805 % 10000 = 2805.
     */
    private int hashBucket(String uuid){
        long h = 0;
        int len = uuid.length();
        if(len > 0){
            for (int i = 0; i < len; i++) {
                h = (uuid.charAt(i) + 131*h) ;
            }
        }
        return (int)Math.abs((h & 2147483647L) % 10000L);
    }

    /**
     * Lazy singleton using double-checked locking; the constructor is public, so separate
     * instances with their own config can still be built.
     */
    public static AppInfoChannelRouter getInstance() {
        if (instance == null) {
            synchronized (AppInfoChannelRouter.class) {
                if (instance == null) {
                    instance = new AppInfoChannelRouter();
                }
            }
        }
        return instance;
    }

    /**
     * 通道定义校验
     */
    private boolean isValidChannel(RouterConfigModel.ChannelModel channel) {
        if (TextUtils.isEmpty(channel.type)) {
            return false;
        }
        if (TextUtils.equals(channel.type, "mtop") && TextUtils.isEmpty(channel.api)) {
            return false;
        } else if (TextUtils.equals(channel.type, "http") && TextUtils.isEmpty(channel.onlineHost)) {
            return false;
        }
        return true;
    }

    /**
     * ratio类型优先级校验
     */
    private boolean isRatioValid(RouterConfigModel.RatioPriority priority) {
        return priority.ratioEnd > priority.ratioStart;
    }

    /**
     * urlParams类型优先级校验
     */
    private boolean isUrlParamsValid(RouterConfigModel.UrlParamsPriority priority) {
        if (priority.ratioEnd <= priority.ratioStart) {
            return false;
        }
        if (TextUtils.isEmpty(priority.containsQuery)) {
            return false;
        }
        return true;
    }

    /**
     * 按照权重插入
     */
    private void insertByWeight(List<RouterConfigModel.PriorityModel> strategyList, RouterConfigModel.PriorityModel ps) {
        if (strategyList.size() == 0) {
            strategyList.add(ps);
            return;
        }

        RouterConfigModel.PriorityModel head = strategyList.get(0);
        if (ps.weight > head.weight) {
            strategyList.add(0, ps);
            return;
        }

        int size = strategyList.size();
        // Stays -1 when no later entry is lighter, which sends the new entry to the end; index 0
        // was handled above, hence the > 0 test.
        int insertIndex = -1;
        for (int i = 1; i < size; i++) {
            RouterConfigModel.PriorityModel current = strategyList.get(i);
            if (ps.weight > current.weight) {
                insertIndex = i;
                break;
            }
        }
        if (insertIndex > 0) {
            strategyList.add(insertIndex, ps);
        } else {
            strategyList.add(ps);
        }
    }

    /**
     * Plain substring match over the whole URL, query keys and values included; an empty or null
     * URL never matches.
     */
    private boolean containsKeyword(String url, String containsQuery) {
        if (TextUtils.isEmpty(url) || !url.contains(containsQuery)) {
            return false;
        }
        return true;
    }

    /**
     * Returns null for an empty name or before any config is parsed; otherwise it defers to the
     * parsed model's lookup.
     */
    public RouterConfigModel.ChannelModel getChannelByName(String name) {
        synchronized (lock) {
            if (TextUtils.isEmpty(name) || config == null) {
                return null;
            }
            return config.findChannelByName(name);
        }
    }

    /**
     * 根据重排结果确定使用的通道
     */
    public RouterConfigModel.ChannelModel selectChannel(String appKey, String url) {
        // Lazy first load. If the config group is empty or parseConfig keeps no valid channel,
        // null is returned and the next call tries again.
        if (config == null) {
            //解析一版配置
            String cfg = RVProxy.get(IConfigProxy.class).getCustomConfigsByGroup(CONFIG_GROUP);
            if (TextUtils.isEmpty(cfg)) {
                return null;
            }
            parseConfig(cfg);
            if (config == null) {
                return null;
            }
        }
        synchronized (lock) {
            List<RouterConfigModel.PriorityModel> strategyList = config.routerStrategies;
            // With no strategies, the default channel is used.
            if (strategyList == null || strategyList.isEmpty()) {
                //后端没下发配置
                return config.getDefaultChannel();
            }

            int strategySize = strategyList.size();
            // Strategies are visited in descending weight and their items in config order; the
            // first item that decides causes the return.
            for (int idx = 0; idx < strategySize; idx++) {
                RouterConfigModel.PriorityModel ps = strategyList.get(idx);
                if (ps == null || ps.data == null) {
                    continue;
                }
                for (RouterConfigModel.BasePriority bp : ps.data) {
                    // A whitelist item that lacks appKey lets the search move on to the next item.
                    if (bp instanceof RouterConfigModel.WhiteListPriority) {
                        RouterConfigModel.WhiteListPriority whiteListPriority = (RouterConfigModel.WhiteListPriority) bp;
                        if (whiteListPriority.appIds != null && whiteListPriority.appIds.contains(appKey)) {
                            return config.findChannelByName(whiteListPriority.channelName);
                        }
                    } else if (bp instanceof RouterConfigModel.UrlParamsPriority) {
                        RouterConfigModel.UrlParamsPriority urlParamsPriority = (RouterConfigModel.UrlParamsPriority) bp;
                        // Once the keyword appears in the URL, this item decides: its channel if
                        // the bucket is inside the range, otherwise the default. Later items and
                        // strategies are not consulted.
                        if (urlParamsPriority.containsQuery != null && containsKeyword(url, urlParamsPriority.containsQuery)) {
                            if (urlParamsPriority.ratioStart < bucket && urlParamsPriority.ratioEnd > bucket) {
                                return config.findChannelByName(urlParamsPriority.channelName);
                            } else {
                                return config.getDefaultChannel();
                            }
                        }
                    } else if (bp instanceof RouterConfigModel.RatioPriority) {
                        RouterConfigModel.RatioPriority ratioPriority = (RouterConfigModel.RatioPriority) bp;
                        // A ratio item always ends the search, and both ends are exclusive.
                        // Example: with ratioStart 0 and ratioEnd 5000, bucket 2805 selects the
                        // channel, while bucket 0 or 5000 gets the default.
                        if (ratioPriority.ratioStart < bucket && ratioPriority.ratioEnd > bucket) {
                            return config.findChannelByName(ratioPriority.channelName);
                        } else {
                            return config.getDefaultChannel();
                        }
                    }
                }
            }
        }
        // Reached when no item decided, for example when every whitelist missed and no URL keyword
        // matched.
        return config.getDefaultChannel();
    }

    /**
     * Returns null before any config is parsed.
     */
    public String getDeployVersion() {
        synchronized (lock) {
            return config != null ? config.deployVersion : null;
        }
    }

    /**
     * -1 when the string was empty at construction, otherwise in [0, 10000).
     */
    public int getBucket() {
        return bucket;
    }

    /**
     * Builds a new model and swaps it in only when the channels section yields at least one valid
     * channel. Empty input, an empty JSON object or no valid channel leaves the previous config in
     * place, and JSON errors are logged rather than thrown.
     */
    public void parseConfig(String cfg) {
        if (TextUtils.isEmpty(cfg)) {
            return;
        }
        synchronized (lock) {
            try {
                JSONObject json = JSON.parseObject(cfg);
                if (json == null || json.isEmpty()) {
                    return;
                }
                //解析channel
                JSONObject channelJsons = json.getJSONObject("channels");
                if (channelJsons == null || channelJsons.isEmpty()) {
                    return;
                }
                // Keyed by the JSON key, which also becomes the channel name that strategies and
                // defaultChannel refer to.
                Map<String, RouterConfigModel.ChannelModel> channelList = new HashMap<String, RouterConfigModel.ChannelModel>();
                Set<String> channelNames = channelJsons.keySet();
                for (String channelName : channelNames) {
                    JSONObject channelJson = channelJsons.getJSONObject(channelName);
                    if (channelJson == null || channelJson.isEmpty()) {
                        continue;
                    }
                    RouterConfigModel.ChannelModel channelModel = new RouterConfigModel.ChannelModel();
                    channelModel.name = channelName;
                    channelModel.type = channelJson.getString("type");
                    channelModel.api = channelJson.getString("api");
                    channelModel.version = channelJson.getString("version");
                    channelModel.preHost = channelJson.getString("preHost");
                    channelModel.onlineHost = channelJson.getString("onlineHost");
                    // A guard config is kept only if it has a non-empty channel and at least one
                    // non-empty string error code; non-string entries fail the cast and are
                    // skipped.
                    JSONObject guardConfigJson = channelJson.getJSONObject("guardConfig");
                    if (guardConfigJson != null) {
                        String guardChannel = guardConfigJson.getString("channel");
                        if (!TextUtils.isEmpty(guardChannel)) {
                            JSONArray errorCodeJsonArray = guardConfigJson.getJSONArray("errorCode");
                            List<String> errorCodes = null;
                            if (errorCodeJsonArray != null) {
                                errorCodes = new ArrayList<String>();
                                for (Object errorCode : errorCodeJsonArray) {
                                    try {
                                        String code = (String) errorCode;
                                        if (!TextUtils.isEmpty(code)) {
                                            errorCodes.add(code);
                                        }
                                    } catch (Exception e) {
                                        continue;
                                    }
                                }
                            }
                            if (errorCodes != null && !errorCodes.isEmpty()) {
                                RouterConfigModel.GuardConfig guardConfig = new RouterConfigModel.GuardConfig();
                                guardConfig.channel = guardChannel;
                                guardConfig.errorCode = errorCodes;
                                channelModel.guardConfig = guardConfig;
                            }
                        }
                    }
                    if (isValidChannel(channelModel)) { //非法通道不记录
                        channelList.put(channelName, channelModel);
                    }
                }
                if (channelList.isEmpty()) {
                    return;
                }
                // From here on, the new model is live even if parsing the strategies below fails.
                config = new RouterConfigModel();
                config.channels = channelList;
                config.deployVersion = json.getString("deployVersion");
                config.protocolVersion = json.getString("protocolVersion");
                config.defaultChannel = json.getString("defaultChannel");
                // A missing defaultChannel falls back to the name mtop, which is looked up among
                // the channels like any other name.
                config.defaultChannel = TextUtils.isEmpty(config.defaultChannel) ? "mtop" : config.defaultChannel;

                //处理优先级
                List<RouterConfigModel.PriorityModel> strategyList = new ArrayList<RouterConfigModel.PriorityModel>();
                // Errors here are caught on their own, so the channels and defaults already set
                // stay in effect.
                try {
                    JSONArray priorityArray = json.getJSONArray("routerStrategies");
                    if (priorityArray != null && !priorityArray.isEmpty()) {
                        for (Object json1 : priorityArray) {
                            if (json1 == null) {
                                continue;
                            }
                            JSONObject routerStrategyJson = null;
                            try {
                                routerStrategyJson = (JSONObject) json1;
                            } catch (Exception e) {
                                continue;
                            }
                            // Only commonPriorities, appIdPriorities and urlParamsPriorities
                            // produce items. Any other name gives a strategy with an empty item
                            // list, which selectChannel passes over.
                            String strategyName = routerStrategyJson.getString("name");
                            if (TextUtils.isEmpty(strategyName)) {
                                continue;
                            }
                            JSONArray strategyDataArray = routerStrategyJson.getJSONArray("data");
                            if (strategyDataArray == null || strategyDataArray.isEmpty()) {
                                continue;
                            }
                            List<RouterConfigModel.BasePriority> priorityList = new ArrayList<RouterConfigModel.BasePriority>();
                            for (Object json2 : strategyDataArray) {
                                if (json2 == null) {
                                    continue;
                                }
                                JSONObject strategyItem = null;
                                try {
                                    strategyItem = (JSONObject) json2;
                                } catch (Exception e) {
                                    continue;
                                }
                                // Items with no channelName, or naming a channel dropped above,
                                // are discarded, so selectChannel only resolves names that exist
                                // in the channel map.
                                String channelName = strategyItem.getString("channelName");
                                if (TextUtils.isEmpty(channelName)) {
                                    continue;
                                }
                                if (TextUtils.equals(strategyName, "commonPriorities")) {
                                    RouterConfigModel.RatioPriority ratioPriority = new RouterConfigModel.RatioPriority();
                                    ratioPriority.channelName = channelName;
                                    // Both bounds must be present; fastjson getInteger returns
                                    // null for a missing key.
                                    if (strategyItem.getInteger("ratioStart") == null || strategyItem.getInteger("ratioEnd") == null) {
                                        continue;
                                    }
                                    ratioPriority.ratioStart = strategyItem.getInteger("ratioStart");
                                    ratioPriority.ratioEnd = strategyItem.getInteger("ratioEnd");
                                    if (isRatioValid(ratioPriority) && channelList.containsKey(channelName)) {
                                        priorityList.add(ratioPriority);
                                    }
                                } else if (TextUtils.equals(strategyName, "appIdPriorities")) {
                                    RouterConfigModel.WhiteListPriority whiteListPriority = new RouterConfigModel.WhiteListPriority();
                                    whiteListPriority.channelName = channelName;
                                    JSONArray appIds = strategyItem.getJSONArray("appIds");
                                    if (appIds == null || appIds.isEmpty()) {
                                        continue;
                                    }
                                    // The whitelist holds the ids as strings, and selectChannel
                                    // matches appKey against them with contains.
                                    whiteListPriority.appIds = JSONUtils.toStringArray(appIds);
                                    if (channelList.containsKey(channelName)) {
                                        priorityList.add(whiteListPriority);
                                    }
                                } else if (TextUtils.equals(strategyName, "urlParamsPriorities")) {
                                    RouterConfigModel.UrlParamsPriority urlParamsPriority = new RouterConfigModel.UrlParamsPriority();
                                    urlParamsPriority.channelName = channelName;
                                    if (strategyItem.getInteger("ratioStart") == null || strategyItem.getInteger("ratioEnd") == null) {
                                        continue;
                                    }
                                    urlParamsPriority.ratioStart = strategyItem.getInteger("ratioStart");
                                    urlParamsPriority.ratioEnd = strategyItem.getInteger("ratioEnd");
                                    urlParamsPriority.containsQuery = strategyItem.getString("containsQuery");
                                    if (isUrlParamsValid(urlParamsPriority) && channelList.containsKey(channelName)) {
                                        priorityList.add(urlParamsPriority);
                                    }
                                }
                            }
                            // A strategy whose items were all discarded is still kept, with an
                            // empty list.
                            RouterConfigModel.PriorityModel priorityModel = new RouterConfigModel.PriorityModel();
                            priorityModel.name = strategyName;
                            priorityModel.data = priorityList;
                            // A strategy without a weight is skipped entirely, even if its items
                            // are valid.
                            Integer weight = routerStrategyJson.getInteger("weight");
                            if (weight == null) {
                                continue;
                            }
                            priorityModel.weight = weight;
                            //按照权重降序插入
                            insertByWeight(strategyList, priorityModel);
                        }
                        // Assigned only when the array is non-empty; otherwise the list is not set
                        // here, and selectChannel treats a null or empty list as no strategies.
                        config.routerStrategies = strategyList;
                    }
                } catch (Exception e) {
                    RVLogger.e(TAG, "parse routerStrategies error", e);
                }
            } catch (Exception e) {
                RVLogger.e(TAG, "parse config error", e);
            }
        }
    }

}
