/** Stand-in for the FlutterBoost container's FlutterBoostUtils. */
package com.idlefish.flutterboost;

import android.view.View;
import android.view.ViewGroup;

import io.flutter.embedding.android.FlutterView;

import java.util.UUID;

public class FlutterBoostUtils {
    public static String createUniqueId(String name) {
        return UUID.randomUUID().toString() + "_" + name;
    }

    /** The first FlutterView under a view, or null. */
    public static FlutterView findFlutterView(View view) {
        if (view instanceof FlutterView) return (FlutterView) view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                FlutterView f = findFlutterView(g.getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }
}
