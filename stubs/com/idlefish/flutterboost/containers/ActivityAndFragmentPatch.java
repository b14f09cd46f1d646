/** Stand-in for the FlutterBoost container's ActivityAndFragmentPatch: attaches a FlutterView to its engine on resume and detaches it on pause. */
package com.idlefish.flutterboost.containers;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.engine.FlutterEngine;

public class ActivityAndFragmentPatch {
    public static void onResumeAttachToFlutterEngine(FlutterView view, FlutterEngine engine) {
        if (view != null) view.attachToFlutterEngine(engine);
    }

    public static void onPauseDetachFromFlutterEngine(FlutterView view, FlutterEngine engine) {
        if (view != null) view.detachFromFlutterEngine();
    }

    public static void onBackPressed() {
    }

    public static RenderMode getRenderMode() {
        return RenderMode.texture;
    }
}
