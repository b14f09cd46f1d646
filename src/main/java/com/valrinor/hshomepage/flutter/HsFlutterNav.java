package com.valrinor.hshomepage.flutter;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.taobao.android.nav.Nav;

import java.util.HashMap;

/**
 * Routes the app's flutter links, talvario://m.talvario.com/flutter?flutter_path=PAGE&..., to
 * HSFlutterActivity on page PAGE, with the other query parameters as the page's parameters.
 * Other links pass through unchanged.
 */
public class HsFlutterNav {

    public static final String FLUTTER_PATH = "/flutter";
    public static final String KEY_FLUTTER_PATH = "flutter_path";

    public static void init(Application application) {
        Nav.registerPreprocessor(new Nav.RedirectNavPreprocessor() {
            @Override
            public boolean beforeNavTo(Nav nav, Intent intent) {
                Intent flutterIntent = toFlutterIntent(application, intent);
                if (flutterIntent == null) {
                    return true;
                }
                flutterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                application.startActivity(flutterIntent);
                // return false 取消这次启动
                return false;
            }

            @Override
            public boolean beforeNavTo(Intent intent) {
                return true;
            }
        });
    }

    /**
     * The flutter page intent for a flutter link, or null for any other intent.
     */
    public static Intent toFlutterIntent(Application application, Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null || !FLUTTER_PATH.equals(data.getPath())) {
            return null;
        }
        String page = data.getQueryParameter(KEY_FLUTTER_PATH);
        if (TextUtils.isEmpty(page)) {
            return null;
        }
        HashMap<String, Object> params = new HashMap<>();
        for (String name : data.getQueryParameterNames()) {
            if (!KEY_FLUTTER_PATH.equals(name)) {
                params.put(name, data.getQueryParameter(name));
            }
        }
        return new HSFlutterActivity.CachedEngineIntentBuilder(HSFlutterActivity.class)
                .url(page)
                .urlParams(params)
                .build(application);
    }
}
