/*
 * Turns the remote layer config string into per-scene experiment settings stored in DAIKVStoreage.
 * updateConfigs passes the string to parseConfig, which reuses scenes whose publishVersion is
 * unchanged and sends the rest to cacheSceneConfig. That method chooses the online or beta branch
 * and lets selectConfig find the app-version entry that matches the team index, downloading CDN
 * entries through JarvisResourceManager. It then stores each layer's hit experiment under the
 * scene and layer names. The sceneCacheFailed flag and the used url and md5 lists carry results
 * back to parseConfig, which then replaces the scene map and removes layer files that are not
 * listed.
 */
package com.taobao.android.jarviswe.load;

import android.text.TextUtils;

import com.taobao.android.jarviswe.JarvisCoreManager;
import com.taobao.android.jarviswe.JarvisEngine;
import com.taobao.android.jarviswe.config.IOrangeConfig;
import com.taobao.android.jarviswe.util.AugeUtil;
import com.taobao.android.jarviswe.util.BucketTestUtil;
import com.taobao.android.jarviswe.util.JarvisLog;
import com.tmall.android.dai.DAIKVStoreage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JarvisSceneLayerManager
{
    private static String logTag = "JarvisSceneLayerManager";
    private static JarvisSceneLayerManager instance;
    /**
     * Maps scene name to the raw scene JSON accepted on the last pass; parseConfig reads it only
     * to compare publishVersion and replaces its contents wholesale each pass.
     */
    private ConcurrentHashMap<String, JSONObject> sceneConfigs = new ConcurrentHashMap<>();
    /**
     * selectConfig fills these two lists with the url and md5 of each CDN config it loads during
     * one parseConfig pass; parseConfig then hands them to cleanResourceFile and clears them.
     */
    private ArrayList<String> usedUrls = new ArrayList<>();
    private ArrayList<String> usedMd5s = new ArrayList<>();
    /**
     * Set when caching one scene's config could not complete, so the scene is tried again on the
     * next update.
     */
    private boolean sceneCacheFailed = false;


    private JarvisSceneLayerManager() { }

    /**
     * In CDN mode (isCdnConfig is the string "true"), takes the first appVersionsCdn entry whose
     * conditionTree matches teamIndex and returns the JSON downloaded from its url. Otherwise
     * returns the first matching appVersionsLocal entry itself. No match gives null without
     * setting sceneCacheFailed, while a failed download, unparsable content or any thrown error
     * gives null and sets it.
     */
    private JSONObject selectConfig(JSONObject config, String teamIndex)
    {
        String isCdnConfigStr = config.optString("isCdnConfig");
        try
        {
            if ("true".equals(isCdnConfigStr))
            {
                //cdn模式
                JSONArray appVersions = config.optJSONArray("appVersionsCdn");
                if (appVersions == null || appVersions.length() <= 0)
                    return null;
                for (int j = 0; j < appVersions.length(); j++)
                {
                    JSONObject appVersion = appVersions.optJSONObject(j);
                    if (appVersion == null) continue;
                    String condition = appVersion.optString("condition");
                    JSONObject conditionTree = appVersion.optJSONObject("conditionTree");
                    String md5 = appVersion.optString("md5");
                    String url = appVersion.optString("url");
                    if (BucketTestUtil.matchCondition(conditionTree, teamIndex))
                    {
                        // May block for up to 20 seconds while the file downloads. Only the first
                        // matching entry is tried; a failed download does not fall through to
                        // later entries.
                        String content = JarvisResourceManager.getInstance().getResourceContent(JarvisResourceManager.JarvisResourceType.RESOURCE_LAYER_CONFIG, url, md5);
                        if (content != null)
                        {
                            JSONObject jsonObject = new JSONObject(content);
                            // Recorded only after the content has parsed, so this file is kept by
                            // the cleanup at the end of parseConfig.
                            usedUrls.add(url);
                            usedMd5s.add(md5);
                            return jsonObject;
                        }
                        else
                        {
                            sceneCacheFailed = true;
                            return null;
                        }
                    }
                }
            }
            else
            {
                //本地配置模式
                JSONArray appVersions = config.optJSONArray("appVersionsLocal");
                // A missing appVersionsLocal array makes this throw, and the catch below turns
                // that into sceneCacheFailed = true.
                for (int j = 0; j < appVersions.length(); j++)
                {
                    JSONObject appVersion = appVersions.optJSONObject(j);
                    if (appVersion == null) continue;
                    String condition = appVersion.optString("condition");
                    JSONObject conditionTree = appVersion.optJSONObject("conditionTree");
                    if (BucketTestUtil.matchCondition(conditionTree, teamIndex))
                        return appVersion;
                }
            }
        }
        catch (Throwable e)
        {
            sceneCacheFailed = true;
            e.printStackTrace();
        }
        return null;
    }


    public synchronized static JarvisSceneLayerManager getInstance()
    {
        if (instance == null)
        {
            instance = new JarvisSceneLayerManager();
        }
        return instance;
    }

    /**
     * 解析配置
     *
     * @param config 配置内容
     */
    private boolean parseConfig(String config)
    {
        // Empty or non-JSON input returns false and leaves sceneConfigs unchanged; updateConfigs
        // ignores the return value.
        if (TextUtils.isEmpty(config))
        {
            JarvisLog.warn(logTag, "remote config empty");
            return false;
        }

        JSONObject sceneLayersConfig;
        try
        {
            sceneLayersConfig = new JSONObject(config);
        }
        catch (JSONException e)
        {
            JarvisLog.warn(logTag, "Parse config err" + e.getMessage());
            return false;
        }

        String teamIndex = JarvisEngine.getInstance().getTeamIndex();
        // The new map is built apart from sceneConfigs so the version check below still sees the
        // scenes from the previous pass.
        Map<String, JSONObject> tempSceneConfigs = new HashMap<>();
        Iterator<String> keyIterator = sceneLayersConfig.keys();

        String sceneName = "";
        while (keyIterator.hasNext())
        {
            try
            {
                sceneName = keyIterator.next();
                JSONObject scene = sceneLayersConfig.optJSONObject(sceneName);
                // A scene that is not a JSON object ends the whole pass: sceneConfigs keeps its
                // old contents and the used lists are left as they are.
                if (scene == null)
                {
                    JarvisLog.warn(logTag, "Parse scene layer config err, name:" + sceneName);
                    return false;
                }

                String publishVersion = scene.optString("publishVersion");
                // Scenes without publishVersion are left out of the new map, and nothing is cached
                // for them.
                if (TextUtils.isEmpty(publishVersion))
                {
                    continue;
                }

                //该场景的配置没有更新
                JSONObject existedConfig = sceneConfigs.get(sceneName);
                // With an unchanged version, e.g. "12" before and "12" now, the old object is kept
                // and caching is skipped, so selectConfig records no url or md5 for this scene in
                // this pass.
                if (existedConfig != null && existedConfig.optString("publishVersion") != null && existedConfig.optString("publishVersion").equals(publishVersion))
                {
                    tempSceneConfigs.put(sceneName, existedConfig);
                    continue;
                }

                // Reset before each call because cacheSceneConfig and selectConfig only ever set
                // the flag to true. A failed scene has no stored version, so the next pass caches
                // it again.
                sceneCacheFailed = false;
                cacheSceneConfig(sceneName, scene, teamIndex);
                if (sceneCacheFailed)
                {
                    continue;
                }

                tempSceneConfigs.put(sceneName, scene);
            }
            catch (Throwable e)
            {
                // An error here drops only this scene; the loop goes on with the next key.
                JarvisLog.warn(logTag, "Parse scene layer config err, name:" + sceneName);
                e.printStackTrace();
            }
        }

        // Scenes absent from this pass (removed, without version, failed or thrown) disappear from
        // sceneConfigs here.
        sceneConfigs.clear();
        sceneConfigs.putAll(tempSceneConfigs);

        // Deletes each file in the layerConfig folder whose name is not among the md5s collected
        // in this pass.
        JarvisResourceManager.getInstance().cleanResourceFile(JarvisResourceManager.JarvisResourceType.RESOURCE_LAYER_CONFIG, usedUrls, usedMd5s);
        usedMd5s.clear();
        usedUrls.clear();
        return true;
    }

    /**
     * 将当前配置命中的实验存到KVStorage中
     *
     * @param sceneName 场景名
     * @param scene     场景配置
     * @param teamIndex 用于匹配条件树的值
     */
    private void cacheSceneConfig(String sceneName, JSONObject scene, String teamIndex)
    {
        // Returning early here, or when sceneId, the chosen branch, the app-version entry or
        // configLayers is missing, does not set sceneCacheFailed, so such a scene is still kept by
        // parseConfig.
        if (scene == null) return;
        try
        {
            //场景id
            String sceneId = scene.optString("sceneId");
            if (TextUtils.isEmpty(sceneId))
            {
                return;
            }

            //场景配置（线上，beta）
            String isUseBeta = scene.optString("isBeta");
            String ratio = scene.optString("ratio");
            JSONObject onlineConfig = scene.optJSONObject("online");
            JSONObject betaConfig = scene.optJSONObject("beta");


            //命中beta，选择beta配置
            if ((isUseBeta != null && isUseBeta.equals("true")) && BucketTestUtil.isInRatio(ratio, sceneId))
            {
                onlineConfig = betaConfig;
            }
            if (onlineConfig == null)
            {
                return;
            }

            //选择生效的配置（本地，cdn）
            JSONObject appVersionObject = selectConfig(onlineConfig, teamIndex);
            if (appVersionObject == null)
            {
                return;
            }

            //各实验层配置
            JSONArray layerConfigs = appVersionObject.optJSONArray("configLayers");
            if (layerConfigs == null)
            {
                return;
            }

            //遍历各个层的实验
            for (int m = 0; m < layerConfigs.length(); m++)
            {
                // A layer entry that is not an object gives null here and the next line throws,
                // which ends the whole scene with sceneCacheFailed set.
                JSONObject layerConfig = layerConfigs.optJSONObject(m);
                String hitType = layerConfig.optString("hitType");
                String layerId = layerConfig.optString("layerId");
                String layerName = layerConfig.optString("layerName");
                String hashAlg = layerConfig.optString("hashAlg");
                String hashSeed = layerConfig.optString("hashSeed");
                String layerType = layerConfig.optString("layerType");
                String bucketNum = layerConfig.optString("bucketNum");
                String bucketMode = layerConfig.optString("bucketMode");

                //各实验桶
                JSONArray experiments = layerConfig.optJSONArray("experiments");
                if (experiments == null)
                {
                    continue;
                }

                //遍历具体实验
                for (int n = 0; n < experiments.length(); n++)
                {
                    JSONObject expeIteminfo = experiments.optJSONObject(n);
                    if (expeIteminfo == null)
                    {
                        continue;
                    }
                    String buckets = expeIteminfo.optString("buckets");
                    JSONObject heads = expeIteminfo.optJSONObject("ea1");
                    JSONObject configs = expeIteminfo.optJSONObject("configs");

                    if (configs == null)
                    {
                        continue;
                    }

                    // Copies ea1 into configs so it is stored with them; this also changes the
                    // scene JSON that parseConfig keeps.
                    if (heads != null)
                    {
                        configs.put("ea1", heads);
                    }

                    //auge
                    if (hitType != null && hitType.equals("auge"))
                    {
                        // With hitType "auge", only group membership counts. The first experiment
                        // whose augeGroup the user belongs to is stored and the break ends this
                        // layer, with no bucket computed.
                        String augeGroup = expeIteminfo.optString("augeGroup");
                        if (augeGroup != null && AugeUtil.isInAugeGroup(augeGroup))
                        {
                            DAIKVStoreage.put(sceneName, layerName, configs.toString());
                            break;
                        }
                        continue;
                    }
                    //auge+abtest
                    else if (hitType != null && hitType.equals("auge+abtest"))
                    {
                        // "auge+abtest" needs group membership and then still goes through the
                        // bucket check below. Plain abtest, or an empty or unknown hitType, goes
                        // straight to the bucket check.
                        String augeGroup = expeIteminfo.optString("augeGroup");
                        if (augeGroup == null || !AugeUtil.isInAugeGroup(augeGroup))
                        {
                            continue;
                        }
                    }
                    //纯abtest
                    else if (hitType != null && hitType.equals("abtest"))
                    {
                    }

                    //abtest的分桶判断
                    int bucketId = BucketTestUtil.computeBucketId(layerName,
                            hashAlg,
                            hashSeed,
                            bucketMode,
                            BucketTestUtil.getHashKey(),
                            bucketNum);

                    // buckets is a comma list compared as strings without trimming: for "3,7,12",
                    // bucketId 7 matches "7" and the configs are stored, while 5 does not. Without
                    // a break, a later matching experiment in the same layer is also written under
                    // the same scene and layer keys.
                    List<String> bucketlist = Arrays.asList(buckets.split(","));
                    if (bucketlist.contains("" + bucketId))
                    {
                        DAIKVStoreage.put(sceneName, layerName, configs.toString());
                    }
                    continue;
                }
            }
        }
        catch (Throwable e)
        {
            // Marks the scene failed so parseConfig leaves it out of the new map; puts already
            // made to DAIKVStoreage are not undone here.
            sceneCacheFailed = true;
            e.printStackTrace();
        }
    }

    public void updateConfigs()
    {
        // Does nothing while the switch config is disabled or no orange config is registered.
        if (!JarvisCoreManager.getInstance().getSwitchConfig().isEnabled()) return;
        JarvisLog.info(logTag, "update configs");
        IOrangeConfig orangeConfig = JarvisCoreManager.getInstance().getOrangeConfig();
        if (orangeConfig == null)
        {
            JarvisLog.debug(logTag, "orangeConfig == null");
            return;
        }

        String config = orangeConfig.getLayerConfig();
        parseConfig(config);
    }
}
