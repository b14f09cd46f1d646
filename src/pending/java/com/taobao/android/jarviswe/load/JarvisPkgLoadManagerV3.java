/*
 * Keeps the set of on-device model solutions in line with a remotely published scene
 * configuration, plus scenes injected for debugging. updateConfigs reads the scene JSON through
 * getRemoteScenesConfig and hands it to parseRemoteScenes. For each scene that passes the
 * blacklist, buildSceneBean picks the beta or online block, then a version-matched scene config,
 * then one solution by bucket, gray rule or group. registerDaiModel then turns that solution into
 * a model descriptor and registers it. The resulting beans, scopes and scope-to-solution names are
 * kept in shared maps that the getters expose, and change markers go to the crash listener set up
 * in the constructor.
 */
package com.taobao.android.jarviswe.load;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.motu.crashreporter.MotuCrashReporter;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.android.jarviswe.JarvisCoreManager;
import com.taobao.android.jarviswe.JarvisEngine;
import com.taobao.android.jarviswe.bean.JarvisPkgBean;
import com.taobao.android.jarviswe.tracker.JarvisCrashCaughtListener;
import com.taobao.android.jarviswe.util.AugeTracker;
import com.taobao.android.jarviswe.util.AugeUtil;
import com.taobao.android.jarviswe.util.BucketTestUtil;
import com.taobao.android.jarviswe.util.EncodeUtil;
import com.taobao.android.jarviswe.util.JarvisLog;
import com.taobao.android.jarviswe.util.ParseUtil;
import com.taobao.augecore.config.ConfigGetListener;
import com.taobao.mrt.utils.LogUtil;
import com.taobao.orange.OrangeConfig;
import com.tmall.android.dai.DAI;
import com.tmall.android.dai.DAIKVStoreage;
import com.tmall.android.dai.WalleSharedKVStore;
import com.tmall.android.dai.internal.behaviorcollect.trigger.TimingTrigger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton, reached only through getInstance because the constructor is private. updateConfigs
 * and registerDebugBean are synchronized on the instance; the other public methods are not.
 */
public class JarvisPkgLoadManagerV3 implements JarvisPkgLoad
{
    private static JarvisPkgLoadManagerV3 instance = null;
    /**
     * Read by updateConfigs to skip the asynchronous group check; nothing shown here sets it to
     * true.
     */
    private boolean augeCheckDisabled = false;
    /**
     * Holds "+taskName" or "-taskName" markers built by recordChange during one parseRemoteScenes
     * pass. The list is cleared at the start of that pass.
     */
    private ArrayList<String> pkgChanges = new ArrayList();
    /**
     * Non-empty scopes of the beans kept by the last parse, replaced as a whole at the end of
     * parseRemoteScenes.
     */
    private CopyOnWriteArrayList<String> sceneKeys = new CopyOnWriteArrayList();
    /**
     * Maps each bean scope to its solution (bundle) name. getSolutionNames returns this same map,
     * so callers see later updates.
     */
    private ConcurrentHashMap<String, String> solutionNames = new ConcurrentHashMap();
    /**
     * Scene name to the bean currently registered for it; parseRemoteScenes reconciles it with the
     * remote config, and registerDebugBean also writes into it.
     */
    private ConcurrentHashMap<String, JarvisPkgBean> sceneBeans = new ConcurrentHashMap();
    /**
     * Debug beans keyed by sceneName. reCheckDebugBeans registers them again after every remote
     * update.
     */
    private ConcurrentHashMap<String, JarvisPkgBean> debugBeans = new ConcurrentHashMap();
    /**
     * Receives pkgChanges after each parse; the constructor installs it as the crash reporter's
     * listener.
     */
    private JarvisCrashCaughtListener crashListener = new JarvisCrashCaughtListener();

    private JarvisPkgLoadManagerV3()
    {
        MotuCrashReporter.getInstance().setCrashCaughtListener(this.crashListener);
    }

    /**
     * Marks enabled (beta-hit) beans with "+" and disabled beans that carry the hasBeta flag with
     * "-". For example, an enabled bean with taskName "t1" adds "+t1", and a disabled bean without
     * hasBeta adds nothing. buildPkgBean always starts with hasBeta false.
     */
    private void recordChange(JarvisPkgBean paramJarvisPkgBean)
    {
        if (paramJarvisPkgBean == null) {
            return;
        }
        if (paramJarvisPkgBean.enabled)
        {
            this.pkgChanges.add("+" + paramJarvisPkgBean.taskName);
            return;
        }
        if (paramJarvisPkgBean.hasBeta) {
            this.pkgChanges.add("-" + paramJarvisPkgBean.taskName);
        }
    }

    /**
     * Picks the scene config for the given app version from either the CDN list or the local list,
     * chosen by isCdnConfig. It also fills paramArrayList so buildSceneBean can tell the two
     * apart. In CDN mode the list gets condition, url and md5 (three items); in local mode it gets
     * only condition (one item). Returns null when nothing matches or on any error.
     */
    private JSONObject selectSceneConfig(JSONObject paramJSONObject, String paramString, ArrayList<String> paramArrayList)
    {
        String str1 = paramJSONObject.optString("isCdnConfig");
        JSONObject localJSONObject = null;
        try
        {
            if ("true".equals(str1))
            {
                JSONArray localJSONArray1 = paramJSONObject.optJSONArray("appVersionsCdn");
                // A missing or empty CDN list means the scene has no usable config for this
                // version.
                if ((localJSONArray1 == null) || (localJSONArray1.length() <= 0)) {
                    return null;
                }
                int i = 0;
                while (i < localJSONArray1.length())
                {
                    JSONObject localJSONObject1 = localJSONArray1.optJSONObject(i);
                    if (localJSONObject1 != null)
                    {
                        String str2 = localJSONObject1.optString("condition");
                        JSONObject localJSONObject2 = localJSONObject1.optJSONObject("conditionTree");
                        String str3 = localJSONObject1.optString("md5");
                        String str4 = localJSONObject1.optString("url");
                        // The first CDN entry whose condition tree matches decides the result. If
                        // its content cannot be fetched, the method returns null without trying
                        // later entries.
                        if (BucketTestUtil.matchCondition(localJSONObject2, paramString))
                        {
                            String str5 = JarvisResourceManager.getInstance().getResourceContent(JarvisResourceManager.JarvisResourceType.RESOURCE_SCENE_CONFIG, str4, str3);
                            if (str5 == null) {
                                return null;
                            }
                            // The url and md5 are recorded only after the content parses, so a
                            // JSON error leaves paramArrayList empty and the catch returns null.
                            JSONObject localJSONObject3 = new JSONObject(str5);
                            paramArrayList.add(str2);
                            paramArrayList.add(str4);
                            paramArrayList.add(str3);
                            return localJSONObject3;
                        }
                    }
                    i += 1;
                }
                return null;
            }
            // In local mode the matching entry object itself is the scene config; no download
            // takes place.
            JSONArray localJSONArray2 = paramJSONObject.optJSONArray("appVersionsLocal");
            if (localJSONArray2 != null)
            {
                int j = 0;
                while (j < localJSONArray2.length())
                {
                    JSONObject localJSONObject4 = localJSONArray2.optJSONObject(j);
                    if (localJSONObject4 != null)
                    {
                        String str6 = localJSONObject4.optString("condition");
                        JSONObject localJSONObject5 = localJSONObject4.optJSONObject("conditionTree");
                        // Local entries without a conditionTree are skipped rather than treated as
                        // matching.
                        if ((localJSONObject5 != null) && (BucketTestUtil.matchCondition(localJSONObject5, paramString)))
                        {
                            localJSONObject = localJSONObject4;
                            paramArrayList.add(str6);
                            return localJSONObject;
                        }
                    }
                    j += 1;
                }
            }
        }
        catch (Throwable localThrowable)
        {
            JarvisLog.error("JarvisPkgLoadManagerV3", "getFullSceneConfigFromOrangeScene error", localThrowable);
        }
        return localJSONObject;
    }

    public static synchronized JarvisPkgLoadManagerV3 getInstance()
    {
        try
        {
            if (instance == null) {
                instance = new JarvisPkgLoadManagerV3();
            }
            JarvisPkgLoadManagerV3 localJarvisPkgLoadManagerV3 = instance;
            return localJarvisPkgLoadManagerV3;
        }
        finally {}
    }

    /**
     * Returns the solution's resource descriptor in one of two forms. An inline object is accepted
     * only if it contains "furl". A string is used as a name that the config center resolves to
     * JSON text, which is then parsed. Any other form, a missing key or a parse failure gives
     * null; the result ends up in bean.res and later in the "r" key of the registered model.
     */
    private JSONObject resolveResource(JSONObject paramJSONObject)
    {
        JSONObject localJSONObject = null;
        if (paramJSONObject.has("resource"))
        {
            Object localObject = paramJSONObject.opt("resource");
            if ((localObject instanceof JSONObject) && (paramJSONObject.optJSONObject("resource") != null))
            {
                JSONObject localJSONObject1 = paramJSONObject.optJSONObject("resource");
                if (localJSONObject1.has("furl")) {
                    localJSONObject = localJSONObject1;
                }
            }
            else if ((localObject instanceof String) && (paramJSONObject.optString("resource") != null))
            {
                String str = JarvisCoreManager.getInstance().getConfigCenter().getResourceConfig(paramJSONObject.optString("resource"));
                try
                {
                    localJSONObject = new JSONObject(str);
                }
                catch (JSONException localJSONException)
                {
                    JarvisLog.error("JarvisPkgLoadManagerV3", "getResourceObject error", localJSONException);
                }
            }
        }
        return localJSONObject;
    }

    /**
     * Chooses a solution for one bucket id according to hitType. With "auge", only the first
     * eligible solution is checked, and it matches only by group membership. With "auge+abtest",
     * group membership is required and then the abtest list must contain the bucket. With any
     * other hitType, only the abtest list is checked. Skipped entries are non-objects and
     * gray-only solutions.
     */
    private JarvisPkgBean matchAbtestSolution(JSONArray paramJSONArray, String paramString1, String paramString2, AugeTracker paramAugeTracker)
    {
        for (int i = 0; i < paramJSONArray.length(); i++)
        {
            JSONObject localJSONObject = paramJSONArray.optJSONObject(i);
            if (localJSONObject == null)
            {
                JarvisLog.warn("JarvisPkgLoadManagerV3", "Parse solution not a object");
                continue;
            }
            if (isGrayOnly(localJSONObject)) {
                continue;
            }
            if ((paramString1 != null) && (paramString1.equals("auge")))
            {
                String str1 = localJSONObject.optString("augeGroup", null);
                if ((str1 != null) && (AugeUtil.isInGroup(str1, paramAugeTracker))) {
                    return buildPkgBean(localJSONObject, paramString2, false);
                }
                // In "auge" mode the loop never goes past the first eligible solution: it either
                // returns that bean or returns null.
                return null;
            }
            if ((paramString1 != null) && (paramString1.equals("auge+abtest")))
            {
                String str2 = localJSONObject.optString("augeGroup", null);
                if ((str2 == null) || (!AugeUtil.isInGroup(str2, paramAugeTracker))) {
                    continue;
                }
            }
            // An empty bucket id cannot match any abtest list, so there is no point scanning
            // further.
            if (TextUtils.isEmpty(paramString2)) {
                return null;
            }
            String str3 = localJSONObject.optString("abtest", null);
            if (TextUtils.isEmpty(str3)) {
                JarvisLog.warn("JarvisPkgLoadManagerV3", "Parse solution not have abtest field");
            } else if (Arrays.asList(str3.split(",")).contains(paramString2)) {
                return buildPkgBean(localJSONObject, paramString2, false);
            }
        }
        return null;
    }

    /**
     * Returns the first solution whose tppUIDABGrayRule matches and which is not gray-only.
     * buildSceneBean tries this before the abtest match, so a matching gray rule takes precedence
     * over abtest lists.
     */
    private JarvisPkgBean matchTppSolution(JSONArray paramJSONArray, String paramString)
    {
        for (int i = 0; i < paramJSONArray.length(); i++)
        {
            JSONObject localJSONObject = paramJSONArray.optJSONObject(i);
            if (localJSONObject == null)
            {
                JarvisLog.warn("JarvisPkgLoadManagerV3", "Parse solution not a object");
            }
            else
            {
                JSONObject localJSONObject1 = localJSONObject.optJSONObject("tppUIDABGrayRule");
                if (localJSONObject1 == null) {
                    JarvisLog.warn("JarvisPkgLoadManagerV3", "No rule to match.");
                } else if ((!isGrayOnly(localJSONObject)) && (BucketTestUtil.matchGrayRule(localJSONObject1))) {
                    return buildPkgBean(localJSONObject, paramString, false);
                }
            }
        }
        return null;
    }

    /**
     * A solution marked forceGrayAppVersion "true" is usable only on a gray app version; on any
     * other version this returns true and callers skip it.
     */
    private boolean isGrayOnly(JSONObject paramJSONObject)
    {
        return "true".equals(paramJSONObject.optString("forceGrayAppVersion")) && !JarvisEngine.getInstance().isGrayAppVersion();
    }

    /**
     * Rebuilds the registered scene set from the remote JSON, where each top-level key is a scene
     * name. Beans, scopes, solution names and CDN resource ids are first collected into local
     * collections. After the loop, those collections are applied to the shared fields, so
     * per-scene failures leave the other scenes intact. Returns false only when the config is
     * null.
     */
    private boolean parseRemoteScenes(JSONObject paramJSONObject, AugeTracker paramAugeTracker)
    {
        if (paramJSONObject == null)
        {
            JarvisLog.warn("JarvisPkgLoadManagerV3", "remote config empty");
            return false;
        }
        this.pkgChanges.clear();
        // Only a blacklist value of exactly "true" excludes a scene; other values let it through.
        Map<String, String> localMap = JarvisCoreManager.getInstance().getConfigCenter().getSceneBlacklist();
        ArrayList<String> localArrayList1 = new ArrayList();
        ArrayList<String> localArrayList2 = new ArrayList();
        ArrayList<String> localArrayList3 = new ArrayList();
        HashMap<String, String> localHashMap1 = new HashMap();
        HashMap<String, JarvisPkgBean> localHashMap2 = new HashMap();
        String str1 = JarvisEngine.getInstance().getAppVersion();
        Iterator<String> localIterator = paramJSONObject.keys();
        while (localIterator.hasNext())
        {
            try
            {
                String str2 = localIterator.next();
                if (str2 == null) {
                    continue;
                }
                // A blacklisted scene is not added to the new bean map, so a bean previously
                // registered for it is dropped in the cleanup below.
                if ((localMap != null) && (localMap.containsKey(str2)) && (TextUtils.equals("true", localMap.get(str2))))
                {
                    LogUtil.a("JarvisPkgLoadManagerV3", str2 + " : scene in blacklist!!!!");
                    continue;
                }
                JSONObject localJSONObject = paramJSONObject.optJSONObject(str2);
                if (localJSONObject == null)
                {
                    JarvisLog.warn("JarvisPkgLoadManagerV3", "Parse scene config err, name:" + str2);
                    continue;
                }
                String str3 = localJSONObject.optString("publishVersion");
                // Scenes without a publishVersion are skipped. Like blacklisted ones, they lose
                // any bean they had before.
                if (TextUtils.isEmpty(str3)) {
                    continue;
                }
                // an unchanged publish version reuses the already registered bean
                JarvisPkgBean localJarvisPkgBean1 = this.sceneBeans.get(str2);
                // bizName is set to the scene's publishVersion by buildSceneBean. The bean is
                // reused only if the remote publishVersion still equals it, and in that case it is
                // not registered again.
                if ((localJarvisPkgBean1 != null) && (localJarvisPkgBean1.bizName.equals(str3)))
                {
                    localHashMap2.put(str2, localJarvisPkgBean1);
                    if (!TextUtils.isEmpty(localJarvisPkgBean1.scope))
                    {
                        localArrayList3.add(localJarvisPkgBean1.scope);
                        if (!TextUtils.isEmpty(localJarvisPkgBean1.bundleName)) {
                            localHashMap1.put(localJarvisPkgBean1.scope, localJarvisPkgBean1.bundleName);
                        }
                    }
                    recordChange(localJarvisPkgBean1);
                    // bucketMode holds the scene's isCdnConfig value, so only CDN-configured
                    // scenes add their url (pluginName) and md5 (resourceId) to the resource sync
                    // lists.
                    if ((localJarvisPkgBean1.bucketMode != null) && (localJarvisPkgBean1.bucketMode.equals("true")))
                    {
                        localArrayList1.add(localJarvisPkgBean1.pluginName);
                        localArrayList2.add(localJarvisPkgBean1.resourceId);
                    }
                    continue;
                }
                JarvisPkgBean localJarvisPkgBean2 = buildSceneBean(str2, localJSONObject, str1, paramAugeTracker);
                // A bean that fails to register is treated like a scene with no config: it is not
                // kept and not recorded.
                if ((localJarvisPkgBean2 == null) || (!registerToEngine(localJarvisPkgBean2))) {
                    continue;
                }
                recordChange(localJarvisPkgBean2);
                localHashMap2.put(str2, localJarvisPkgBean2);
                if ((localJarvisPkgBean2.bucketMode != null) && (localJarvisPkgBean2.bucketMode.equals("true")))
                {
                    localArrayList1.add(localJarvisPkgBean2.pluginName);
                    localArrayList2.add(localJarvisPkgBean2.resourceId);
                }
                if (!TextUtils.isEmpty(localJarvisPkgBean2.scope))
                {
                    localArrayList3.add(localJarvisPkgBean2.scope);
                    if (!TextUtils.isEmpty(localJarvisPkgBean2.bundleName)) {
                        localHashMap1.put(localJarvisPkgBean2.scope, localJarvisPkgBean2.bundleName);
                    }
                }
                // Versions are cached only for newly built beans; reused beans were cached when
                // they were first built.
                writeVersionsToCache(localJarvisPkgBean2);
            }
            catch (Throwable localThrowable)
            {
                // Catching per key means one malformed scene cannot stop the rest of the parse.
                JarvisLog.error("JarvisPkgLoadManagerV3", "parseRemotePkg error", localThrowable);
            }
        }
        // pkgChanges is cleared at the start of each parse, so the listener receives the changes
        // recorded by this parse, including those from reused beans.
        this.crashListener.updatePkgChanges(this.pkgChanges);
        // scenes that are no longer configured get their models unregistered
        Enumeration<String> localEnumeration = this.sceneBeans.keys();
        while (localEnumeration.hasMoreElements())
        {
            String str4 = localEnumeration.nextElement();
            if ((str4 != null) && (localHashMap2.get(str4) == null))
            {
                JarvisPkgBean localJarvisPkgBean3 = this.sceneBeans.get(str4);
                if ((localJarvisPkgBean3 != null) && (!TextUtils.isEmpty(localJarvisPkgBean3.bundleName))) {
                    DAI.n(localJarvisPkgBean3.bundleName);
                }
            }
        }
        // The maps are updated in place with retainAll followed by putAll, rather than replaced,
        // so references handed out earlier (such as getSolutionNames) stay valid. A scene added
        // only through registerDebugBean is absent from the new map and is removed from sceneBeans
        // here.
        this.sceneBeans.keySet().retainAll(localHashMap2.keySet());
        this.sceneBeans.putAll(localHashMap2);
        this.sceneKeys.clear();
        this.sceneKeys.addAll(localArrayList3);
        this.solutionNames.keySet().retainAll(localHashMap1.keySet());
        this.solutionNames.putAll(localHashMap1);
        // The CDN url and md5 lists line up index by index because the loop adds to both together.
        JarvisResourceManager.getInstance().syncResources(JarvisResourceManager.JarvisResourceType.RESOURCE_SCENE_CONFIG, localArrayList1, localArrayList2);
        return true;
    }

    /**
     * Wraps registerDaiModel so that an exception counts as a failed registration instead of
     * ending the caller's loop.
     */
    private boolean registerToEngine(JarvisPkgBean paramJarvisPkgBean)
    {
        try
        {
            boolean bool = registerDaiModel(paramJarvisPkgBean);
            return bool;
        }
        catch (Exception localException)
        {
            JarvisLog.error("JarvisPkgLoadManagerV3", "registerToEngine error", localException);
        }
        return false;
    }

    /**
     * Walks the "versions" object inside bean.res. For each key it passes that key, the literal
     * "version" and the key's string value to the shared store call. A bean without res or
     * versions writes nothing, and an error stops the walk with earlier writes left in place.
     */
    private void writeVersionsToCache(JarvisPkgBean paramJarvisPkgBean)
    {
        if (paramJarvisPkgBean == null) {
            return;
        }
        try
        {
            if ((paramJarvisPkgBean.res != null) && (paramJarvisPkgBean.res.optJSONObject("versions") != null))
            {
                JSONObject localJSONObject = paramJarvisPkgBean.res.getJSONObject("versions");
                Iterator localIterator = localJSONObject.keys();
                while (localIterator.hasNext())
                {
                    String str = (String)localIterator.next();
                    WalleSharedKVStore.b(str, "version", localJSONObject.getString(str));
                }
            }
            return;
        }
        catch (Throwable localThrowable)
        {
            JarvisLog.error("JarvisPkgLoadManagerV3", "writeModelVersionsToCache err: ", localThrowable);
        }
    }

    /**
     * Delegates to loadDebugConfigs, which expects a JSON array text.
     */
    @Override
    public void loadDebugConfig(String paramString)
    {
        loadDebugConfigs(paramString);
    }

    @Override
    public Map<String, String> getSolutionNames()
    {
        return this.solutionNames;
    }

    /**
     * Runs one full refresh. It parses the remote scenes, then registers every debug bean again.
     * If any scene bean remains, it calls the timing trigger. A new AugeTracker collects the
     * groups consulted during matching, and those groups are then checked asynchronously unless
     * the instance flag or the "noAugeAsyncCheck" switch prevents it.
     */
    @Override
    public synchronized void updateConfigs()
    {
        AugeTracker localAugeTracker = new AugeTracker();
        JarvisLog.info("JarvisPkgLoadManagerV3", "update configs");
        // The parse result is ignored, so a null remote config still lets the debug beans be
        // registered again.
        parseRemoteScenes(getRemoteScenesConfig(), localAugeTracker);
        try
        {
            reCheckDebugBeans();
            if (this.sceneBeans.size() > 0) {
                TimingTrigger.d().g();
            }
        }
        catch (Throwable localThrowable)
        {
            JarvisLog.error("JarvisPkgLoadManagerV3", "reCheckAllDebugSolution error", localThrowable);
        }
        if ((!this.augeCheckDisabled) && (!JarvisCoreManager.getInstance().getConfigCenter().isSwitchOn("noAugeAsyncCheck")))
        {
            // The tracker's groups are copied into a new list before the asynchronous call is
            // handed them.
            ArrayList localArrayList = new ArrayList(localAugeTracker.augeGroups);
            AugeUtil.checkGroupsAsync(localArrayList, new ConfigGetListener() {});
        }
    }

    /**
     * Reads the "versions" object under key "r" of the scene bean's extraConfig into a new map. An
     * unknown scene, a missing "r" or "versions", or any other error returns null through the
     * catch.
     */
    @Override
    public Map<String, String> getModelVersions(String paramString)
    {
        try
        {
            JSONObject localJSONObject1 = ((JarvisPkgBean)this.sceneBeans.get(paramString)).extraConfig;
            if (localJSONObject1 == null) {
                return null;
            }
            JSONObject localJSONObject2 = localJSONObject1.getJSONObject("r");
            HashMap<String, String> localHashMap = new HashMap();
            JSONObject localJSONObject3 = localJSONObject2.optJSONObject("versions");
            Iterator localIterator = localJSONObject3.keys();
            while (localIterator.hasNext())
            {
                String str = (String)localIterator.next();
                localHashMap.put(str, localJSONObject3.getString(str));
            }
            return localHashMap;
        }
        catch (Throwable localThrowable) {}
        return null;
    }

    public JarvisPkgBean getSceneBean(String paramString)
    {
        return (JarvisPkgBean)this.sceneBeans.get(paramString);
    }

    /**
     * Reads the custom config "jarvis_scenes_v3" with an empty default and decodes it.
     * parseRemoteScenes handles a null result.
     */
    public JSONObject getRemoteScenesConfig()
    {
        return EncodeUtil.decodeToJson(OrangeConfig.getInstance().getCustomConfig("jarvis_scenes_v3", ""));
    }

    /**
     * Copies a solution object's fields into a new bean with enabled and hasBeta false.
     * buildSceneBean sets the scene-level fields afterwards. The second parameter is not read
     * here.
     */
    @Nullable
    public JarvisPkgBean buildPkgBean(JSONObject paramJSONObject, String paramString, boolean paramBoolean)
    {
        JarvisPkgBean localJarvisPkgBean = new JarvisPkgBean();
        localJarvisPkgBean.bundleName = paramJSONObject.optString("solutionName");
        localJarvisPkgBean.betaConfig = paramJSONObject.optJSONObject("beta");
        localJarvisPkgBean.enabled = false;
        localJarvisPkgBean.hasBeta = false;
        try
        {
            localJarvisPkgBean.en1Config = paramJSONObject.optJSONObject("ea1");
        }
        catch (Exception localException1) {}
        localJarvisPkgBean.url = paramJSONObject.optString("url");
        localJarvisPkgBean.taskName = paramJSONObject.optString("taskName");
        localJarvisPkgBean.mmd5 = paramJSONObject.optString("mmd5");
        localJarvisPkgBean.version = paramJSONObject.optString("version");
        // The trigger text defaults to "", which the JSONArray parse below rejects; the catch then
        // logs it and leaves scope unset.
        localJarvisPkgBean.sign = paramJSONObject.optString("trigger", "");
        localJarvisPkgBean.channel = paramJSONObject.optString("cln", "");
        localJarvisPkgBean.res = resolveResource(paramJSONObject);
        localJarvisPkgBean.solutionConfig = paramJSONObject.optJSONObject("solutionConfig");
        localJarvisPkgBean.mixConfig = paramJSONObject.optJSONObject("mix");
        try
        {
            // A scope is derived only when the first trigger entry has t "jt" and a "de" object
            // with a "pgin" array. It is the first pgin element joined to eid by "#": for example
            // pgin ["Page_Home"] and eid "2001" give "Page_Home#2001". registerDaiModel uses scope
            // instead of the raw trigger.
            JSONObject localJSONObject1 = new JSONArray(localJarvisPkgBean.sign).optJSONObject(0);
            if ((localJSONObject1 != null) && ("jt".equals(localJSONObject1.optString("t"))))
            {
                JSONObject localJSONObject2 = localJSONObject1.optJSONObject("de");
                JSONArray localJSONArray = localJSONObject2 != null ? localJSONObject2.optJSONArray("pgin") : null;
                if ((localJSONObject2 != null) && (localJSONArray != null)) {
                    localJarvisPkgBean.scope = localJSONArray.optString(0) + "#" + localJSONObject2.optString("eid");
                }
            }
        }
        catch (Exception localException2)
        {
            JarvisLog.error("JarvisPkgLoadManagerV3", "parseJVSBean error", localException2);
        }
        return localJarvisPkgBean;
    }

    /**
     * Builds the bean for one scene or returns null. It chooses the beta block when isBeta is
     * "true" and the ratio check hits for this sceneId, and the online block otherwise. It then
     * selects a version-matched scene config, computes the bucket id and matches a solution.
     * Finally it copies scene-level settings onto the bean and stores its ea1 data under the
     * bean's taskName.
     */
    public JarvisPkgBean buildSceneBean(String paramString, @NonNull JSONObject paramJSONObject, String paramString1, @Nullable AugeTracker paramAugeTracker)
    {
        // Versions that parse below 1, including the -1 fallback given to parseLong, are rejected
        // before any config is read.
        if (ParseUtil.parseLong(paramString1, -1) < 1L)
        {
            JarvisLog.warn("JarvisPkgLoadManagerV3", "invalid appVersion: " + paramString1);
            return null;
        }
        String str2 = paramJSONObject.optString("sceneId");
        if (TextUtils.isEmpty(str2)) {
            return null;
        }
        String str3 = paramJSONObject.optString("isBeta");
        String str4 = paramJSONObject.optString("ratio");
        JSONObject localJSONObject2 = paramJSONObject.optJSONObject("online");
        JSONObject localJSONObject3 = paramJSONObject.optJSONObject("beta");
        boolean bool;
        // With isBeta "true", a ratio miss falls back to the online block; bool records which
        // block was used and becomes bean.enabled.
        if ((str3 != null) && (str3.equals("true")) && (BucketTestUtil.hitRatio(str4, str2)))
        {
            localJSONObject2 = localJSONObject3;
            bool = true;
        }
        else
        {
            bool = false;
        }
        if (localJSONObject2 == null) {
            return null;
        }
        String str1 = paramJSONObject.optString("publishVersion");
        String str5 = localJSONObject2.optString("isCdnConfig");
        JSONArray localJSONArray1 = localJSONObject2.optJSONArray("appVersionsCdn");
        JSONArray localJSONArray2 = localJSONObject2.optJSONArray("appVersionsLocal");
        ArrayList<String> localArrayList = new ArrayList();
        // paramString1 is the app version, matched against each entry's conditionTree;
        // localArrayList comes back with one or three items (see selectSceneConfig).
        JSONObject localJSONObject1 = selectSceneConfig(localJSONObject2, paramString1, localArrayList);
        if (localJSONObject1 == null) {
            return null;
        }
        JSONArray localJSONArray3 = localJSONObject1.optJSONArray("abConfigs");
        if (localJSONArray3 == null) {
            return null;
        }
        String str6 = localJSONObject1.optString("abtestName");
        String str7 = localJSONObject1.optString("hitType");
        String str8 = localJSONObject1.optString("abtestType");
        String str9 = localJSONObject1.optString("hashSeed");
        String str10 = localJSONObject1.optString("bucketMode");
        String str11 = localJSONObject1.optString("totalBuckets");
        JSONObject localJSONObject4 = localJSONObject1.optJSONObject("walleCongfig");
        // The loop index only decides whether a pass may run (non-object and gray-only entries are
        // skipped). Each pass computes the bucket id and matches against the whole abConfigs
        // array, so the first pass that finds a bean returns it.
        for (int i = 0; i < localJSONArray3.length(); i++)
        {
            JSONObject localJSONObject5 = localJSONArray3.optJSONObject(i);
            if (localJSONObject5 == null) {
                continue;
            }
            String str12 = localJSONObject5.optString("forceGrayAppVersion");
            if ((!TextUtils.isEmpty(str12)) && (str12.equals("true")) && (!JarvisEngine.getInstance().isGrayAppVersion())) {
                continue;
            }
            // The bucket id is computed from abtestName, abtestType, hashSeed, bucketMode, the
            // device hash key and totalBuckets, then turned into a string for matching against
            // abtest lists.
            String str13 = "" + BucketTestUtil.calcBucketId(str6, str8, str9, str10, BucketTestUtil.getHashKey(), str11);
            JarvisPkgBean localJarvisPkgBean = matchTppSolution(localJSONArray3, str13);
            if (localJarvisPkgBean == null) {
                localJarvisPkgBean = matchAbtestSolution(localJSONArray3, str7, str13, paramAugeTracker);
            }
            if (localJarvisPkgBean == null) {
                continue;
            }
            localJarvisPkgBean.enabled = bool;
            // group receives the ratio string and bucketMode receives isCdnConfig. Later
            // assignments store abtestName, abtestType, hashSeed and bucketMode in env,
            // configType, appKey and sdkVersion.
            localJarvisPkgBean.group = str4;
            localJarvisPkgBean.bizName = str1;
            localJarvisPkgBean.bucketMode = str5;
            localJarvisPkgBean.rules = localJSONArray1;
            // One item means a local config, which has only a condition name. Three items mean a
            // CDN config, which also provides the url and md5 used for the resource sync in
            // parseRemoteScenes.
            if (localArrayList.size() >= 1) {
                localJarvisPkgBean.configName = ((String)localArrayList.get(0));
            }
            if (localArrayList.size() == 3)
            {
                localJarvisPkgBean.pluginName = ((String)localArrayList.get(1));
                localJarvisPkgBean.resourceId = ((String)localArrayList.get(2));
            }
            localJarvisPkgBean.dependencies = localJSONArray2;
            localJarvisPkgBean.sceneName = paramString;
            localJarvisPkgBean.env = str6;
            localJarvisPkgBean.configType = str8;
            localJarvisPkgBean.appKey = str9;
            localJarvisPkgBean.sdkVersion = str10;
            localJarvisPkgBean.totalBuckets = str11;
            localJarvisPkgBean.extraConfig = localJSONObject4;
            try
            {
                // The jarvis_* keys are added to the solution's ea1 object, or to a new one, so
                // the registered model carries the scene and bucket context.
                if (localJarvisPkgBean.en1Config == null) {
                    localJarvisPkgBean.en1Config = new JSONObject();
                }
                localJarvisPkgBean.en1Config.put("jarvis_isBeta", localJarvisPkgBean.enabled + "");
                localJarvisPkgBean.en1Config.put("jarvis_version", JarvisEngine.getInstance().getAppVersion());
                localJarvisPkgBean.en1Config.put("jarvis_abtestId", str13);
                localJarvisPkgBean.en1Config.put("jarvis_abtestType", str8);
                localJarvisPkgBean.en1Config.put("jarvis_abtestName", str6);
                localJarvisPkgBean.en1Config.put("jarvis_sceneName", paramString);
                if ((str2 != null) && (str2.length() > 0)) {
                    localJarvisPkgBean.en1Config.put("jarvis_sceneId", str2);
                }
                // Returning inside the try means that when ea1 cannot be filled, the loop moves on
                // to the next pass instead of returning a partly built bean.
                DAIKVStoreage.f(localJarvisPkgBean.taskName, "jarvis_solution_ea1", localJarvisPkgBean.en1Config.toString());
                return localJarvisPkgBean;
            }
            catch (Exception localException)
            {
                JarvisLog.error("JarvisPkgLoadManagerV3", "invalid appVersion: ", localException);
            }
        }
        return null;
    }

    /**
     * Registers each debug bean again and ignores the result; failed ones stay in debugBeans and
     * are tried again on the next update.
     */
    public void reCheckDebugBeans()
    {
        if ((this.debugBeans != null) && (this.debugBeans.size() > 0))
        {
            Iterator localIterator = this.debugBeans.entrySet().iterator();
            while (localIterator.hasNext())
            {
                JarvisPkgBean localJarvisPkgBean = (JarvisPkgBean)((Map.Entry)localIterator.next()).getValue();
                registerDaiModel(localJarvisPkgBean);
            }
        }
    }

    /**
     * Parses a JSON array of bean objects with JarvisPkgLoadManager.parseBean and registers each
     * one. A registered bean goes into debugBeans only, not sceneBeans. A bad element ends the
     * loop, but beans registered before it stay.
     */
    public void loadDebugConfigs(String paramString)
    {
        JarvisLog.info("JarvisPkgLoadManagerV3", "update configs");
        try
        {
            JSONArray localJSONArray = new JSONArray(paramString);
            int i = 0;
            while (i < localJSONArray.length())
            {
                JSONObject localJSONObject = localJSONArray.getJSONObject(i);
                JarvisPkgBean localJarvisPkgBean = JarvisPkgLoadManager.getInstance().parseBean(localJSONObject);
                if (registerDaiModel(localJarvisPkgBean))
                {
                    this.debugBeans.put(localJarvisPkgBean.sceneName, localJarvisPkgBean);
                    writeVersionsToCache(localJarvisPkgBean);
                    TimingTrigger.d().g();
                }
                i += 1;
            }
            return;
        }
        catch (Exception localException)
        {
            JarvisLog.warn("JarvisPkgLoadManagerV3", "debug config err: " + localException.getMessage());
        }
    }

    /**
     * Unlike loadDebugConfigs, this also puts the bean into sceneBeans so getSceneBean and
     * getModelVersions can find it. The next parseRemoteScenes removes it from sceneBeans unless
     * the remote config has the same scene.
     */
    public synchronized boolean registerDebugBean(JarvisPkgBean paramJarvisPkgBean)
    {
        try
        {
            boolean bool = registerDaiModel(paramJarvisPkgBean);
            if (bool)
            {
                this.debugBeans.put(paramJarvisPkgBean.sceneName, paramJarvisPkgBean);
                this.sceneBeans.put(paramJarvisPkgBean.sceneName, paramJarvisPkgBean);
                writeVersionsToCache(paramJarvisPkgBean);
                TimingTrigger.d().g();
            }
            return bool;
        }
        catch (Throwable localThrowable)
        {
            JarvisLog.warn("JarvisPkgLoadManagerV3", "debug config err: " + localThrowable.getMessage());
        }
        return false;
    }

    /**
     * Only the JSON object is used: it is parsed into a bean and passed to registerDebugBean, with
     * any error reported as false.
     */
    public boolean registerDebugFromJson(String paramString1, String paramString2, String paramString3, JSONObject paramJSONObject)
    {
        try
        {
            boolean bool = registerDebugBean(JarvisPkgLoadManager.getInstance().parseBean(paramJSONObject));
            return bool;
        }
        catch (Throwable localThrowable)
        {
            JarvisLog.warn("JarvisPkgLoadManagerV3", "debug config err: " + localThrowable.getMessage());
        }
        return false;
    }

    /**
     * Builds a model descriptor from the bean with fixed defaults. It includes the bundle name,
     * url, md5, channel, ea1 text and resource, plus either the scope ("na") or the parsed trigger
     * array ("t"). Returns true only when the engine call returns 0; other codes are reported to
     * the monitor as failures with the code.
     */
    public boolean registerDaiModel(JarvisPkgBean paramJarvisPkgBean)
    {
        boolean bool1 = false;
        if (paramJarvisPkgBean == null) {
            return false;
        }
        try
        {
            Object localObject = new com.alibaba.fastjson.JSONObject();
            ((com.alibaba.fastjson.JSONObject)localObject).put("n", paramJarvisPkgBean.bundleName);
            ((com.alibaba.fastjson.JSONObject)localObject).put("backend", "utlink");
            ((com.alibaba.fastjson.JSONObject)localObject).put("ena", Integer.valueOf(10000));
            com.alibaba.fastjson.JSONObject localJSONObject = new com.alibaba.fastjson.JSONObject();
            localJSONObject.put("r", Integer.valueOf(1));
            localJSONObject.put("w", Integer.valueOf(1));
            localJSONObject.put("wv", Integer.valueOf(10));
            localJSONObject.put("ws", Integer.valueOf(10000));
            ((com.alibaba.fastjson.JSONObject)localObject).put("dc", localJSONObject);
            ((com.alibaba.fastjson.JSONObject)localObject).put("furl", paramJarvisPkgBean.url);
            ((com.alibaba.fastjson.JSONObject)localObject).put("minv", Integer.valueOf(1));
            ((com.alibaba.fastjson.JSONObject)localObject).put("mmd5", paramJarvisPkgBean.mmd5);
            ((com.alibaba.fastjson.JSONObject)localObject).put("cln", paramJarvisPkgBean.channel);
            if (paramJarvisPkgBean.en1Config != null) {
                ((com.alibaba.fastjson.JSONObject)localObject).put("ea1", paramJarvisPkgBean.en1Config.toString());
            }
            // A non-empty scope takes precedence, so the trigger array is attached only to beans
            // without a "jt" scope.
            if (!TextUtils.isEmpty(paramJarvisPkgBean.scope)) {
                ((com.alibaba.fastjson.JSONObject)localObject).put("na", paramJarvisPkgBean.scope);
            } else if (paramJarvisPkgBean.sign != null) {
                ((com.alibaba.fastjson.JSONObject)localObject).put("t", JSON.parseArray(paramJarvisPkgBean.sign));
            }
            ((com.alibaba.fastjson.JSONObject)localObject).put("r", paramJarvisPkgBean.res);
            // The mix, extra and solution configs are merged into the descriptor after the base
            // keys, in this order.
            ParseUtil.mergeJson(paramJarvisPkgBean.mixConfig, (com.alibaba.fastjson.JSONObject)localObject);
            ParseUtil.mergeJson(paramJarvisPkgBean.extraConfig, (com.alibaba.fastjson.JSONObject)localObject);
            ParseUtil.mergeJson(paramJarvisPkgBean.solutionConfig, (com.alibaba.fastjson.JSONObject)localObject);
            int i = DAI.k((com.alibaba.fastjson.JSONObject)localObject);
            LogUtil.j("JarvisPkgLoadManagerV3", "register dai model:" + paramJarvisPkgBean.bundleName + "  ; result: " + i);
            // Zero is the only result treated as success; every other value counts as a failed
            // registration in both the return value and the monitor.
            if (i == 0)
            {
                AppMonitor.Alarm.commitSuccess("jarvis", "register");
                bool1 = true;
            }
            else
            {
                AppMonitor.Alarm.commitFail("jarvis", "register", i + "", "Register failure");
            }
        }
        catch (Exception localException)
        {
            JarvisLog.error("JarvisPkgLoadManagerV3", "updatePythonEngine error", localException);
        }
        return bool1;
    }
}
