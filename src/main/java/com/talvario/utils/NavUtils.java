/*
 * Gathers an Intent's extras and its data URI into one Bundle, with the URI stored as text under
 * KEY_BUNDLE_DATA. Parameters are read from such a bundle by checking the bundle's own key first
 * and the URI's query second. Other helpers convert bundles and maps, append query pairs to a URL
 * before handing it to Nav, and pass a link to ALSLSmartLinkSDK with fixed settings.
 */
package com.talvario.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.alibclinkpartner.smartlink.ALSLSmartLinkSDK;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.alibclinkpartner.smartlink.callback.ALPSmartLinkCallback;
import com.alibaba.alibclinkpartner.smartlink.config.ALSLUri;
import com.alibaba.alibclinkpartner.smartlink.manager.ALSLAppCheckManager;
import com.taobao.android.nav.Nav;

public class NavUtils {

    public static final String KEY_BUNDLE_DATA = "KEY_INTENT_DATA_IN_BUNDLE";


    @Nullable
    public static Uri getDataUri(@Nullable Bundle bundle) {
        if (bundle != null) {
            String uriString = bundle.getString(KEY_BUNDLE_DATA);
            if (!TextUtils.isEmpty(uriString)) {
                return Uri.parse(uriString);
            }
        }
        
        return null;
    }

    /**
     * 根据key获取value，如果value为null，则使用defaultValue
     */
    @Nullable
    public static String getParam(@Nullable Bundle bundle, @NonNull String key) {
        return getParamOrDefault(bundle, key, null);
    }

    /**
     * 根据key获取value，如果value为null，则使用defaultValue
     */
    @Nullable
    public static String getParamOrDefault(@Nullable Bundle bundle, @NonNull String key, @Nullable String defaultValue) {
        if (bundle != null) {
            Object object = bundle.get(key);
            if (object != null) {
                return object.toString();
            } else {
                Uri uri = getDataUri(bundle);
                if (uri != null) {
                    // getQueryParameter throws UnsupportedOperationException for an opaque URI
                    // such as "mailto:x", and the exception reaches the caller.
                    String param = uri.getQueryParameter(key);
                    if (!TextUtils.isEmpty(param)) {
                        return param;
                    }
                }
            }
        }
        return defaultValue;
    }


    @NonNull
    public static Bundle bundleFromIntent(Intent intent) {
        Bundle bundle = new Bundle();
        // Extras are copied first and the data string afterwards, so the URI replaces any extra
        // that already used KEY_BUNDLE_DATA. A null intent gives an empty bundle.
        if (intent != null) {
            //getExtra对应intent中extra的数据
            if (intent.getExtras() != null) {
                bundle.putAll(intent.getExtras());
            }
            // getData 对应 intent.data 的数据
            if (intent.getData() != null) {
                bundle.putString(KEY_BUNDLE_DATA, intent.getData().toString());
            }

        }
        return bundle;
    }

    /**
     * Other names of bundleFromIntent, getParam, getParamOrDefault and navigate.
     */
    @NonNull
    public static Bundle mergeExtrasAndData(Intent intent) {
        return bundleFromIntent(intent);
    }

    @Nullable
    public static String getKeyValueCompatData(@Nullable Bundle bundle, @NonNull String key) {
        return getParam(bundle, key);
    }

    @Nullable
    public static String getKeyValueCompatData(@Nullable Bundle bundle, @NonNull String key, @Nullable String defaultValue) {
        return getParamOrDefault(bundle, key, defaultValue);
    }

    /**
     * The bundle's entries as a JSON object; an empty object for a null bundle.
     */
    @NonNull
    public static JSONObject bundle2Json(@Nullable Bundle bundle) {
        // Values go in as the stored objects, not as text. A bundle from bundleFromIntent also
        // carries its data URI string.
        JSONObject json = new JSONObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                json.put(key, bundle.get(key));
            }
        }
        return json;
    }

    /**
     * A bundle of the map's entries, each value as its text (a nested object as its JSON text), so
     * getParam and readers of String arguments get them alike; null values are left out.
     */
    @NonNull
    public static Bundle mapToBundle(@Nullable Map<String, Object> map) {
        Bundle bundle = new Bundle();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (entry.getValue() != null) {
                    bundle.putString(entry.getKey(), entry.getValue().toString());
                }
            }
        }
        return bundle;
    }

    public static void nav(@NonNull Context context, String url, String ... kvs) {
        navigate(context, url, kvs);
    }

    public static void navigate(@NonNull Context context, String url, String ... kvs) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Called with no pairs, varargs arrive as an empty array, so this branch still runs with
        // the Uri unchanged. Only an explicit null reaches the else branch, which hands Nav the
        // raw string.
        if (kvs != null) {
            final int kvSize = kvs.length, kvCount = kvSize;
            // An odd count leaves a key without a value, and the call returns without reaching
            // Nav.
            if (kvSize % 2 != 0) {
                return;
            }

            final Uri u = Uri.parse(url);
            Uri.Builder builder = u.buildUpon();
            
            for (int i = 0; i < kvCount;i += 2) {
                builder.appendQueryParameter(kvs[i], kvs[i + 1]);
            }

            Nav.f(context).x(builder.build());
        } else {
            Nav.f(context).A(url);
        }
    }

    /**
     * 跳转到淘宝
     */
    public static void openTaobaoSmartLink(Context context,String url) {
        String taobao = "com.taobao.taobao";
        // When b returns false for the fixed package name, a long toast is shown on the
        // application context and the SDK is never called. Otherwise the SDK gets the URL with an
        // empty callback, so its result is ignored.
        if (!ALSLAppCheckManager.b(context, taobao)) {
            Toast.makeText(context.getApplicationContext(), "未安装App", Toast.LENGTH_LONG).show();
        } else {
            // 跳转链接
            ALSLUri alsUri = new ALSLUri();

            alsUri.e = "designapp://designapp.example";

            alsUri.g = "h5";
            alsUri.h = taobao;

            alsUri.b = "taobao";
            alsUri.a = url;

            ALSLSmartLinkSDK.i(context, alsUri, new ALPSmartLinkCallback() {
                @Override
                public void a(boolean b, String s, String s1, int i) {

                }
            });
        }
    }

    //回退模式
    public static void openTaobaoWithDownload(Context context,String url) {
        ALSLUri alsUri = new ALSLUri();
        // 跳转链接
        alsUri.e = "designapp://designapp.example";

        alsUri.g = "h5";
        alsUri.h = "com.taobao.taobao";

        alsUri.b = "taobao";
        alsUri.a = url;
        // Unlike openTaobaoSmartLink, nothing is checked up front, and the degrade type is set to
        // Download.
        alsUri.c = ALSLUri.ALSLdegradeType.Download;
        ALSLSmartLinkSDK.i(context, alsUri, new ALPSmartLinkCallback() {
            @Override
            public void a(boolean isSuccessed, String appname, String callbackUrl, int errorCode) {

                // Only a failed result whose app name is "taobao" opens callbackUrl, offered
                // through a chooser of VIEW and BROWSABLE handlers. Any exception from parsing or
                // starting the activity is caught and printed.
                if (!isSuccessed && "taobao".equals(appname)) {

                    try {

                        Intent viewIntent = new Intent();

                        viewIntent.setAction("android.intent.action.VIEW");

                        viewIntent.addCategory("android.intent.category.DEFAULT");

                        viewIntent.addCategory("android.intent.category.BROWSABLE");

                        viewIntent.setData(Uri.parse(callbackUrl));

                        context.startActivity(Intent.createChooser(viewIntent, null));



                    } catch (Exception e) {

                        e.printStackTrace();

                    }
                }
            }
        });
    }

}
