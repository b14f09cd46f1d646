/** Stand-in for the Flutter engine's FlutterEngine: no Dart runs; it holds the messenger and the plugins added to it. */
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;

import java.util.ArrayList;
import java.util.List;

public class FlutterEngine {
    private final Context context;
    private final BinaryMessenger.Local messenger = new BinaryMessenger.Local();
    private final List<FlutterPlugin> plugins = new ArrayList<>();

    public FlutterEngine(Context context) {
        this(context, null);
    }

    public FlutterEngine(Context context, String[] args) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public BinaryMessenger.Local getDartExecutor() {
        return messenger;
    }

    /** Attaches a plugin to this engine. */
    public void addPlugin(FlutterPlugin plugin) {
        plugins.add(plugin);
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(context, messenger));
    }

    /** The engine's lifecycle channel (told when the app comes to the front). */
    public static class LifecycleChannel {
        public void appIsResumed() {
        }

        public void appIsInactive() {
        }

        public void appIsPaused() {
        }
    }

    /** Where plugins learn of the activity the engine works for. */
    public static class ActivityControlSurface {
        private android.app.Activity activity;

        public void attachToActivity(android.app.Activity activity, androidx.lifecycle.Lifecycle lifecycle) {
            this.activity = activity;
        }

        public void detachFromActivity() {
            this.activity = null;
        }
    }

    private final LifecycleChannel lifecycleChannel = new LifecycleChannel();
    private final ActivityControlSurface controlSurface = new ActivityControlSurface();

    public LifecycleChannel getLifecycleChannel() {
        return lifecycleChannel;
    }

    public ActivityControlSurface getActivityControlSurface() {
        return controlSurface;
    }

    public Object getPlatformChannel() {
        return null;
    }

    public void destroy() {
        for (FlutterPlugin p : plugins) p.onDetachedFromEngine(new FlutterPlugin.FlutterPluginBinding(context, messenger));
        plugins.clear();
    }
}
