/*
 * Opens a Flutter page in a transparent container: an optional JSON argument string becomes a map,
 * a cached-engine intent builder targeting TransparencyPageActivity is set to a transparent
 * background, and the caller activity starts it expecting a result.
 */
package com.talvario.fluttercontainer;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.talvario.fluttercontainer.boost.TransparencyPageActivity;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.util.HashMap;
import java.util.Map;

public class FlutterPageHelper {

    /**
     * 弹出透明Flutter页面，需要指定页面参数
     */
    public static void openTransparentPage(Activity activity,String pageName, String arguments, String uniqueId) {
        Map<String, Object> params = new HashMap<>();
        // Null or empty arguments leave the map empty. Otherwise every top-level key of the parsed
        // JSON object is copied in.
        if (!TextUtils.isEmpty(arguments)) {
            params.putAll(JSON.parseObject(arguments, HashMap.class));
        }
        FlutterBoostActivity.CachedEngineIntentBuilder intentBuilder =
                new FlutterBoostActivity.CachedEngineIntentBuilder(
                        TransparencyPageActivity.class);
        intentBuilder.a(FlutterActivityLaunchConfigs.BackgroundMode.transparent);
        intentBuilder.c(false);
        intentBuilder.e(pageName);//目标页面的name组件名称
        intentBuilder.f(params);//传递的参数
        intentBuilder.d(uniqueId);//目标页面的urlId
        Intent flutterActivityIntent = intentBuilder.b(activity);
        // Activity.RESULT_FIRST_USER is the request code, so the caller's onActivityResult sees 1
        // for this page.
        activity.startActivityForResult(flutterActivityIntent, Activity.RESULT_FIRST_USER);
    }
}
