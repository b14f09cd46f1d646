/*
 * Holds one package or scene configuration as public fields with no checks, and turns a subset of
 * them into a JSON string. toString writes fifteen of the fields, several of them deprecated. Some
 * keys differ from the field names: betaConfig is written as beta, mixConfig as mix and en1Config
 * as en1.
 */
package com.taobao.android.jarviswe.bean;

import org.json.JSONArray;
import org.json.JSONObject;

public class JarvisPkgBean {
    public String pluginName;
    public String bundleName;
    public String bizName;
    public String sceneName;
    public String configType;
    public String resourceId;
    public String env;
    public String channel;
    public String version;
    public String mmd5;
    public String url;
    public JSONArray dependencies;
    public JSONObject res;
    public JSONObject extraConfig;
    public String group;
    public String configName;
    public String appKey;
    public String sdkVersion;
    public JSONArray rules;
    public JSONObject en1Config;
    public JSONObject betaConfig;
    public String sign;
    public String scope;
    public boolean enabled;
    public String bucketMode;
    public String totalBuckets;
    //此字段已废弃
    @Deprecated
    public String schedule;
    //此字段已废弃
    @Deprecated
    public String taskName;
    //此字段已废弃
    @Deprecated
    public String priority;
    //此字段已废弃
    @Deprecated
    public String async;
    //此字段已废弃
    @Deprecated
    public JSONObject sceneConfig;
    public JSONObject solutionConfig;
    public JSONObject mixConfig;
    public boolean hasBeta;

    /**
     * JSONObject.put drops the key when the value is null, so unset fields are simply absent from
     * the output. Any exception skips the partial object and returns an empty string instead.
     */
    @Override
    public String toString() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sceneName", sceneName);
            jsonObject.put("taskName", taskName);
            jsonObject.put("url", url);
            jsonObject.put("version", version);
            jsonObject.put("mmd5", mmd5);
            jsonObject.put("beta", betaConfig);
            jsonObject.put("totalBuckets", totalBuckets);
            jsonObject.put("priority", priority);
            jsonObject.put("async", async);
            jsonObject.put("sceneConfig", sceneConfig);
            jsonObject.put("solutionConfig", solutionConfig);
            jsonObject.put("mix", mixConfig);
            jsonObject.put("hasBeta", hasBeta);
            jsonObject.put("res", res);
            jsonObject.put("en1", en1Config);
            return jsonObject.toString();
        } catch (Exception e) {
        }
        return "";
    }
}
