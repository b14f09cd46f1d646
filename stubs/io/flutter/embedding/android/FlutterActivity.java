/** Stand-in for the Flutter engine's FlutterActivity: an activity that shows a FlutterView for the cached (or a new) engine; no Dart runs. */
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.platform.PlatformPlugin;

public class FlutterActivity extends Activity implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private FlutterEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getCachedEngineId();
        engine = id == null ? null : FlutterEngineCache.getInstance().get(id);
        // A cached engine id that is not in the cache gets a new engine here, where Flutter's
        // FlutterActivity throws IllegalStateException.
        if (engine == null) engine = new FlutterEngine(this);
        FlutterView view = new FlutterView(this);
        view.attachToFlutterEngine(engine);
        setContentView(view);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        if (shouldDestroyEngineWithHost() && engine != null) engine.destroy();
        super.onDestroy();
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public FlutterEngine getFlutterEngine() {
        return engine;
    }

    public Activity getActivity() {
        return this;
    }

    public String getCachedEngineId() {
        return getIntent() == null ? null : getIntent().getStringExtra(FlutterActivityLaunchConfigs.EXTRA_CACHED_ENGINE_ID);
    }

    /**
     * Always surface here, where Flutter picks texture for a transparent background mode.
     */
    public RenderMode getRenderMode() {
        return RenderMode.surface;
    }

    /**
     * Always false here; Flutter restores state by default when no cached engine is used.
     */
    public boolean shouldRestoreAndSaveState() {
        return false;
    }

    public boolean shouldDestroyEngineWithHost() {
        return getCachedEngineId() == null;
    }

    public boolean shouldAttachEngineToActivity() {
        return true;
    }

    public PlatformPlugin providePlatformPlugin(Activity activity, FlutterEngine flutterEngine) {
        return new PlatformPlugin(activity, flutterEngine == null ? null : flutterEngine.getPlatformChannel());
    }
}
