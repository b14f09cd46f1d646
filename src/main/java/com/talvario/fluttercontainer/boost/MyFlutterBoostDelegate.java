/*
 * Routes FlutterBoost navigation in two ways. Method a copies route arguments into a Bundle of
 * strings and hands them to Nav, passing options.d() along only when it is positive. Method b
 * builds a cached-engine intent whose container class and background mode both follow options.b().
 * Both methods use the object returned by FlutterBoost.g().d().
 */
package com.talvario.fluttercontainer.boost;

import android.content.Intent;
import android.os.Bundle;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.taobao.android.nav.Nav;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.util.Map;

/**
 * 实现flutter boost的代理委托
 */
public class MyFlutterBoostDelegate implements FlutterBoostDelegate {

    // 通过Nav跳转原生页面，参数以字符串形式放入Bundle
    @Override
    public void a(FlutterBoostRouteOptions options) {
        // Every entry value is stored as a String. Values of any other type are stored
        // in their string form.
        Bundle arguments = new Bundle();
        // A null map yields an empty Bundle rather than failing.
        if (options.a() != null) {
            for (Map.Entry<String, Object> entry : options.a().entrySet()) {
                Object value = entry.getValue();
                // A null value stays a null entry under its key and is not turned into the text
                // "null".
                arguments.putString(entry.getKey(), value == null ? null : String.valueOf(value));
            }
        }
        // Zero or negative values skip nav.e. Apart from that, both branches make the same calls
        // in the same order.
        if (options.d() > 0) {
           Nav nav =  Nav.f(FlutterBoost.g().d());
             nav.C(arguments);
             nav.e(options.d());
             nav.A(options.c());
        } else {
            Nav nav =  Nav.f(FlutterBoost.g().d());
            nav.C(arguments);
            nav.A(options.c());
        }
    }

    @Override
    public void b(FlutterBoostRouteOptions options) {
        // True selects FlutterBoostActivity with an opaque background, and false selects
        // TransparencyPageActivity with a transparent one. The ternary in the builder chain keeps
        // the two choices in step.
        Class activityClass = options.b() ? FlutterBoostActivity.class : TransparencyPageActivity.class;
        FlutterBoostActivity.CachedEngineIntentBuilder intentBuilder = new FlutterBoostActivity.CachedEngineIntentBuilder(activityClass);
        intentBuilder
                .c(false)
                .d(options.e())//目标页面的urlId
                .a(options.b() ? FlutterActivityLaunchConfigs.BackgroundMode.opaque : FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                .e(options.c())//目标页面的name组件名称
                .f(options.a());//传递的参数
        Intent intent = intentBuilder.b(FlutterBoost.g().d());
        // Unlike FlutterPageHelper, this launch requests no result.
        FlutterBoost.g().d().startActivity(intent);
    }


}
