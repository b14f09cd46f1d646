/** Stand-in for the Flutter engine's FlutterActivityLaunchConfigs: launch settings of a Flutter activity. */
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {
    public static final String EXTRA_BACKGROUND_MODE = "background_mode";
    public static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";

    public enum BackgroundMode {
        opaque, transparent
    }
}
