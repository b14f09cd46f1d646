/*
 * Builds the launch URI and the extras Bundle that open a mini app, then passes both to
 * Triver.openApp. openBrandZonePage fills an extras Bundle with brand-zone defaults and loading
 * data and rewrites the request JSON so its "param" carries referrer info. It then delegates to
 * openUriWithParams, which combines buildUri and buildBundle. openBrandZoneUri builds its URI and
 * Bundle inline instead. isSubProcessClosed reads a remote config switch that decides whether a
 * "_sub_process" value from the JSON is kept, while buildReferrerBundle and buildRelationUri
 * derive referrer data and a related-app URI from an App's start parameters.
 */
package com.alibaba.triver.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.Triver;
import com.alibaba.triver.container.AppManager;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.proxy.ITriverMonitorProxy;

import java.util.HashMap;
import java.util.Map;

public class BridgeUtils {
    /**
     * Merge order decides which value wins: keys flattened from the JSON "param" object go in
     * first, the fixed page/refer/transition/superSplash keys overwrite them, and the caller's
     * extra bundle is merged last. For example, param {"page":"a"} with str2 "b" yields page "b",
     * but if bundle also holds page "c" the result is "c".
     */
    public static Bundle buildBundle(JSONObject jSONObject, String str, long j, String str2, String str3, String str4, Bundle bundle) {
        Bundle bundle2 = new Bundle();
        if (!(jSONObject == null || jSONObject.isEmpty())) {
            if (jSONObject.containsKey("param")) {
                bundle2.putAll(JSONUtils.toBundle(jSONObject.getJSONObject("param")));
            }
            // The config lookup only runs when the JSON actually carries "_sub_process", because
            // of the short-circuit; the value is dropped when the switch reports the sub process
            // as closed.
            if (!(jSONObject.getString("_sub_process") == null || isSubProcessClosed())) {
                bundle2.putString("_sub_process", jSONObject.getString("_sub_process"));
            }
        }
        bundle2.putString("page", str2);
        bundle2.putString("referAppId", str);
        bundle2.putLong("referToken", j);
        bundle2.putString("transition", str3);
        bundle2.putString("superSplash", str4);
        if (bundle != null) {
            bundle2.putAll(bundle);
        }
        return bundle2;
    }

    /**
     * Returns null unless str2 (the app id), bundle2, context and str are all present, even though
     * context and str are not used past this check. The base link always gets "_ariver_appid",
     * then optionally spm_ori and the three version parameters.
     */
    public static Uri buildUri(Context context, String str, Bundle bundle, Bundle bundle2, JSONObject jSONObject, String str2, String str3) {
        String str4;
        String str5;
        String str6;
        if (TextUtils.isEmpty(str2) || bundle2 == null || context == null || TextUtils.isEmpty(str)) {
            return null;
        }
        Uri.Builder appendQueryParameter = Uri.parse("https://m.applink.example").buildUpon().appendQueryParameter("_ariver_appid", str2);
        if (bundle != null && bundle.containsKey("spm_ori")) {
            appendQueryParameter.appendQueryParameter("spm_ori", bundle.getString("spm_ori", ""));
        }
        if (!(jSONObject == null || jSONObject.isEmpty())) {
            String string = jSONObject.getString("envVersion");
            // Version parameters are added only when envVersion is non-empty and bundle2 has
            // deleteFileWhenExit true. develop maps to DEBUG, trial to TRIAL, examine to REVIEW,
            // and anything else to ONLINE; the source is "online" only for ONLINE. For example,
            // envVersion "trial" with version "1.2" adds nbsn=TRIAL, nbsource=debug and nbsv=1.2.
            if (!TextUtils.isEmpty(string) && bundle2.getBoolean("deleteFileWhenExit", false)) {
                if ("develop".equals(string)) {
                    str6 = "DEBUG";
                } else if ("trial".equals(string)) {
                    str6 = "TRIAL";
                } else if ("examine".equals(string)) {
                    str6 = "REVIEW";
                } else {
                    str6 = "ONLINE";
                }
                if ("ONLINE".equals(str6)) {
                    str4 = "online";
                } else {
                    str4 = "debug";
                }
                String string2 = jSONObject.getString("version");
                appendQueryParameter.appendQueryParameter("nbsn", str6);
                appendQueryParameter.appendQueryParameter("nbsource", str4);
                appendQueryParameter.appendQueryParameter("nbsv", string2);
            }
        }
        Uri build = appendQueryParameter.build();
        if (TextUtils.isEmpty(str3)) {
            return build;
        }
        // str3 is concatenated after "&query=" rather than added through the builder, so the
        // builder does not percent-encode it; any encoding must already be present in str3.
        str5 = build.toString() + "&query=" + str3;
        return Uri.parse(str5);
    }

    /**
     * Merges the JSON's extraData with the JSON-parsed "widgetNavParams" start parameter, letting
     * widget values overwrite equal keys, and stores {"extraData": merged} as a string under
     * "referrerInfo". Any throwable, such as widgetNavParams that is not valid JSON, is printed
     * and an empty bundle is returned.
     */
    public static Bundle buildReferrerBundle(App app, JSONObject jSONObject) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jSONObject2 = new JSONObject();
            if (jSONObject != null && jSONObject.containsKey("extraData")) {
                jSONObject2.putAll(jSONObject.getJSONObject("extraData"));
            }
            String string = app.getStartParams().getString("widgetNavParams");
            if (string != null) {
                jSONObject2.putAll(JSON.parseObject(string));
            }
            JSONObject jSONObject3 = new JSONObject();
            jSONObject3.put("extraData", jSONObject2);
            bundle.putString("referrerInfo", jSONObject3.toJSONString());
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return bundle;
    }

    /**
     * Prefers the explicit widgetRelationUrl and otherwise builds the link from relationId; it
     * returns null when neither is available. For example, relationId "123", no widgetSpmUrl and
     * app id "456" produce the link with _ariver_appid=123&spm_ori=MiniApp_456.
     */
    public static Uri buildRelationUri(App app) {
        String str;
        String string = app.getStartParams().getString("widgetRelationUrl");
        if (TextUtils.isEmpty(string)) {
            String relationId = app.getStartParams().getString("relationId");
            if (!TextUtils.isEmpty(relationId)) {
                string = "https://m.applink.example?_ariver_appid=" + relationId;
            }
        }
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        Uri parse = Uri.parse(string);
        if (app.getStartParams() != null) {
            str = app.getStartParams().getString("widgetSpmUrl");
        } else {
            str = "";
        }
        // The fallback "MiniApp_" plus the app id is never empty, so the block below always runs.
        if (TextUtils.isEmpty(str)) {
            str = "MiniApp_" + app.getAppId();
        }
        if (!TextUtils.isEmpty(str)) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("spm-url", str);
            hashMap.put("spm_ori", str);
            // The same spm value is reported to the monitor as properties of the next page and
            // also appended to the URI, so both sides carry matching attribution.
            RVProxy.get(ITriverMonitorProxy.class).updateNextPageProperties(app, hashMap);
            parse = parse.buildUpon().appendQueryParameter("spm_ori", str).build();
        }
        return parse;
    }

    /**
     * Returns true only when the "triver_common_config" group holds closeSubParam equal to "true",
     * ignoring case. A missing group, a missing or empty value, any other text, or a thrown error
     * all give false.
     */
    public static boolean isSubProcessClosed() {
        try {
            Map<String, String> configsByGroup = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_common_config");
            if (configsByGroup != null) {
                String str = configsByGroup.get("closeSubParam");
                if (TextUtils.isEmpty(str)) {
                    return false;
                }
                return "true".equalsIgnoreCase(str);
            }
        } catch (Throwable th) {
            RVLogger.e("BridgeUtils", "closeSubParam error", th);
        }
        return false;
    }

    /**
     * Parameter roles: str4 is the query, str3 the page, str5 the transition, str6 superSplash,
     * str7 extra raw query text joined with "&", and bundle3 extras merged last. Returns false
     * without opening anything when buildUri rejects its inputs.
     */
    private static boolean openUriWithParams(Context context, String str, long j, Bundle bundle, Bundle bundle2, JSONObject jSONObject, String str2, String str3, String str4, String str5, String str6, String str7, Bundle bundle3) {
        Uri buildUri = buildUri(context, str, bundle, bundle2, jSONObject, str2, str4);
        if (buildUri == null) {
            return false;
        }
        Bundle buildBundle = buildBundle(jSONObject, str, j, str3, str5, str6, bundle3);
        // Copied after buildBundle, so triverOverParams from the first bundle replaces any
        // same-named key coming from the JSON or the extras.
        buildBundle.putBundle("triverOverParams", bundle.getBundle("triverOverParams"));
        if (!TextUtils.isEmpty(str7)) {
            buildUri = Uri.parse(buildUri.toString() + "&" + str7);
        }
        Triver.openApp(context, buildUri, buildBundle);
        return true;
    }

    /**
     * A non-null bundle3 is filled in place rather than copied, and superSplash defaults to "YES".
     * jSONObject is dereferenced without a null check, so it must be non-null here.
     */
    public static boolean openBrandZonePage(Context context, String str, long j, Bundle bundle, Bundle bundle2, JSONObject jSONObject, String str2, String str3, String str4, String str5, JSONObject jSONObject2, String str6, String str7, Bundle bundle3) {
        Bundle bundle4;
        Bundle bundle5 = bundle3;
        if (bundle5 == null) {
            bundle4 = new Bundle();
        } else {
            bundle4 = bundle5;
        }
        String str8 = TextUtils.isEmpty(str6) ? "YES" : str6;
        if (!TROrangeController.isSubProcessDisabled()) {
            bundle4.putString("_sub_process", "true");
        }
        bundle4.putString("chInfo", "brandzone_private");
        if (jSONObject2 != null && !jSONObject2.isEmpty()) {
            String string = jSONObject2.getString("loadingImage");
            String string2 = jSONObject2.getString("loadingLogo");
            Bundle bundle6 = new Bundle();
            bundle6.putString("loadingImage", string);
            bundle6.putString("loadingLogo", string2);
            // Loading image and logo are sent ahead as a process message, and the full loading
            // JSON is also kept under "loadingParams" in the extras.
            AppManager.getInstance().sendProcessMessage(context, bundle6);
            bundle4.putString("loadingParams", jSONObject2.toJSONString());
        }
        // When extraData is present, the caller's JSON is mutated: "param" is replaced with
        // {"referrerInfo":{"extraData":…, "appId":str}}. buildBundle later flattens this into the
        // launch bundle.
        JSONObject jSONObject3 = jSONObject.getJSONObject("extraData");
        if (jSONObject3 != null) {
            JSONObject jSONObject4 = new JSONObject();
            JSONObject jSONObject5 = new JSONObject();
            jSONObject5.put("extraData", jSONObject3);
            jSONObject5.put("appId", str);
            jSONObject4.put("referrerInfo", jSONObject5);
            jSONObject.put("param", jSONObject4);
        }
        // bundle4 is passed as the last argument, so its sub-process, chInfo and loadingParams
        // keys are merged last in buildBundle and override equal keys.
        return openUriWithParams(context, str, j, bundle, bundle2, jSONObject, str2, str3, str4, str5, str8, str7, bundle4);
    }

    /**
     * Inline variant that returns false only for an empty app id or a null context. Here str3 goes
     * through the builder as "query", transition defaults to "drop", and superSplash defaults to
     * "YES".
     */
    public static boolean openBrandZoneUri(Context context, String str, String str2, String str3, String str4, JSONObject jSONObject, String str5, String str6, Bundle bundle) {
        Bundle bundle2;
        if (TextUtils.isEmpty(str) || context == null) {
            return false;
        }
        if (bundle == null) {
            bundle2 = new Bundle();
        } else {
            bundle2 = bundle;
        }
        Uri.Builder appendQueryParameter = Uri.parse("https://m.applink.example").buildUpon().appendQueryParameter("_ariver_appid", str);
        if (!TextUtils.isEmpty(str3)) {
            appendQueryParameter.appendQueryParameter("query", str3);
        }
        Bundle bundle3 = new Bundle();
        bundle3.putString("page", str2);
        bundle3.putString("transition", TextUtils.isEmpty(str4) ? "drop" : str4);
        bundle3.putString("superSplash", TextUtils.isEmpty(str5) ? "YES" : str5);
        bundle3.putString("chInfo", "brandzone_private");
        if (!TROrangeController.isSubProcessDisabled()) {
            bundle3.putString("_sub_process", "true");
        }
        if (!(jSONObject == null || jSONObject.isEmpty())) {
            String string = jSONObject.getString("loadingImage");
            String string2 = jSONObject.getString("loadingLogo");
            Bundle bundle4 = new Bundle();
            bundle4.putString("loadingImage", string);
            bundle4.putString("loadingLogo", string2);
            AppManager.getInstance().sendProcessMessage(context, bundle4);
            bundle2.putString("loadingParams", jSONObject.toJSONString());
        }
        // The caller's extras, plus loadingParams, are merged last, so they override page,
        // transition, chInfo and _sub_process.
        bundle3.putAll(bundle2);
        Uri build = appendQueryParameter.build();
        if (!TextUtils.isEmpty(str6)) {
            build = Uri.parse(build.toString() + "&" + str6);
        }
        Triver.openApp(context, build, bundle3);
        return true;
    }
}
