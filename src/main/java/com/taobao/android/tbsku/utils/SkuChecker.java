/*
 * Decides whether a SKU data payload passes a set of checks and returns a pass/fail result with a
 * reason. check evaluates a list of expression keys against the data and fails on the first one
 * that yields a value, then applies an H5 percentage gate. The key list comes from remote config
 * under "android_detail", first a per-category key and then a default key, or from a hardcoded
 * list when neither yields keys. isPassed reduces the result to its boolean.
 */
package com.taobao.android.tbsku.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.AliConfigInterface;
import com.taobao.android.AliConfigServiceFetcher;
import com.taobao.android.AliLoginServiceFetcher;
import com.taobao.android.ultron.expr.Expression;

import java.util.ArrayList;

public class SkuChecker {
    /**
     * When true, isH5Allowed returns true before reading the data at all.
     */
    private static boolean skipH5Check =false;

    /**
     * The reason holds "input error", the key that failed, "h5", or a success message.
     */
    public static class CheckResult {
        public boolean success = false;
        public String reason;

        public CheckResult(boolean b, String s) {
            this.success = b;
            this.reason = s;
        }
    }

    /**
     * 是否命中H5灰度
     * @param data
     * @return
     */
     private static boolean isH5Allowed(JSONObject data){
        if (skipH5Check){
            return true;
        }
        String h5Url = "";
        JSONObject skuCore=data.getJSONObject("skuCore");
        if (skuCore!=null){
            JSONObject skuItem=skuCore.getJSONObject("skuItem");
            if (skuItem!=null){
                h5Url=skuItem.getString("skuH5Url");
            }
        }
        // Data without an H5 URL has nothing to gate, so it passes.
        if (TextUtils.isEmpty(h5Url)){
            return true;
        }
        long userTNickHash=-1;
        try {
            userTNickHash= Long.parseLong(AliLoginServiceFetcher.getLoginService().getUserId());
        }catch (Throwable t){}
        // A user id that is missing or not a number leaves -1 and fails the gate, as does an id
        // that parses to -1.
        if (userTNickHash==-1){
            return false;
        }
        String ab = "-1";
        long abValue=-1;
        AliConfigInterface configAdapter = AliConfigServiceFetcher.getConfigService();
        if (configAdapter != null) {
            ab = configAdapter.getConfig("android_detail"
                    , "sku_h5_rate_open"
                    , "-1");
        }
        try {
            abValue= Long.parseLong(ab);
        }catch (Throwable t){}
        // Missing or unparsable config leaves -1, which keeps the gate closed for everyone, while
        // 10000 or more opens it for everyone.
        if (abValue<=-1){
            return false;
        }
        if (abValue>=10000){
            return true;
        }
        // The user id maps to a bucket from 0 to 9999, and the user passes when the rate is at
        // least the bucket; id 123456789 gives bucket 6789, so a rate of 7000 passes and 5000
        // fails.
        boolean pass=abValue>=Math.abs(userTNickHash) % 10000;
        return pass;
    }

    /**
     * 校验
     * @param data
     * @param expectedSkuId
     * @return
     */
    public static CheckResult check(JSONObject data,String expectedSkuId) {
        CheckResult fail = new CheckResult(false, "input error");
        if (data == null || data.isEmpty()) {
            return fail;
        }
        String[] skipKeys=null;
        AliConfigInterface configAdapter = AliConfigServiceFetcher.getConfigService();
        if (configAdapter != null) {
            // A blank id, or the literal text "null", goes straight to the default config key.
            if (TextUtils.isEmpty(expectedSkuId) || "null".equalsIgnoreCase(expectedSkuId)) {//不传：使用默认值
                skipKeys = parseSkipKeys(configAdapter.getConfig("android_detail"
                        , "ultron_sku_config_open"
                        , "{}"));
            } else {//传了：使用对应品类值
                String skuConfig = "{}";
                skuConfig = configAdapter.getConfig("android_detail"
                        , "ultron_sku_config_open_" + expectedSkuId
                        , skuConfig);
                // A per-category value equal to "{}", which is also what an absent key returns
                // here, falls back to the default key.
                if ("{}".equals(skuConfig)) {
                    skuConfig = configAdapter.getConfig("android_detail"
                            , "ultron_sku_config_open"
                            , "{}");
                }
                skipKeys = parseSkipKeys(skuConfig);
            }
        }
        // No config service, unparsable config or an empty "skipKeys" field all lead to the
        // hardcoded list.
        if (skipKeys==null||skipKeys.length<=0){
            skipKeys=new ArrayList<String>(){{add("chooseMaps"
                    );
                add("tbialtbuy");
                add("items");
                add("propertyMemoryVO");
                add("otherType");
                add("selectedValueIds");
                add("salesNums");
                add("salesNumsCode");
                add("calendarParamVO");
                add("showSpec");
                add("buttonReset");
                add("errors");
            }}.toArray(new String[0]);

        }

        if (skipKeys!=null&&skipKeys.length>0){
            for (String key : skipKeys){
                if (TextUtils.isEmpty(key)){
                    continue;
                }
                // Each key is evaluated as a ${key} expression against the whole payload, in list
                // order, and the first failing key ends the check.
                Object eval = Expression.evaluate(data, "${" + key + "}");
                if (eval instanceof Boolean && Boolean.parseBoolean(eval.toString())){
                    return new CheckResult(false, key);
                }
                if (eval instanceof  JSONObject && !((JSONObject)eval).isEmpty()){
                    return new CheckResult(false, key);
                }
                if (eval instanceof JSONArray && !((JSONArray) eval).isEmpty()){
                    return new CheckResult(false, key);
                }
                if(eval instanceof String && "true".equalsIgnoreCase(eval.toString())){
                    return new CheckResult(false, key);
                }
                // A key passes only when its result is null, has empty text, or is a String equal
                // to "false" ignoring case; any other result, for example the number 0, fails with
                // that key as the reason.
                if(eval instanceof String && "false".equalsIgnoreCase(eval.toString())){
                    //do nothing
                }else if (eval!=null&&!TextUtils.isEmpty(eval.toString())){
                    return new CheckResult(false, key);
                }
            }
        }

        // The H5 gate runs only after every key has passed.
        if (!isH5Allowed(data)){
            return new CheckResult(false, "h5");
        }

        return new CheckResult(true, "Congratulations, it's done");
    }

    /**
     * Reads "skipKeys" from the config JSON as a slash-separated list, so "a/b.c" gives ["a",
     * "b.c"]; any parse error or an empty field returns null so the caller uses its fallback.
     */
    private static   String[] parseSkipKeys(String config){
        try {
            JSONObject configObject = JSON.parseObject(config);
            String skipKeys = configObject.getString("skipKeys");
            if (!TextUtils.isEmpty(skipKeys)) {
                String[] array = skipKeys.split("/");
                return array;
            }
        }catch (Throwable t){

        }
        return null;
    }
    /**
     * 是否合法
     * @param data
     * @param expectedSkuId
     * @return
     */
    public static boolean isPassed(JSONObject data,String expectedSkuId) {
        return check(data,expectedSkuId).success;
    }}
