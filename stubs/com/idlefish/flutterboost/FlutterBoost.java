/** Stand-in for the FlutterBoost container's FlutterBoost: starts the (Dart-less) engine, keeps the delegate that opens pages, and tracks the top activity. */
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.idlefish.flutterboost.containers.FlutterViewContainer;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterBoost {
    public static final String ENGINE_ID = "flutter_boost_default_engine";
    private static final FlutterBoost INSTANCE = new FlutterBoost();

    /** Told when the engine has started. */
    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    /** Told as Flutter containers come and go. */
    public static class Plugin {
        /**
         * The container events reach nothing in this stub because these hooks are empty, while
         * FlutterBoost's own plugin passes each of them on to the Dart side.
         */
        public void onContainerCreated(FlutterViewContainer container) {
        }

        public void onContainerAppeared(FlutterViewContainer container) {
        }

        public void onContainerDisappeared(FlutterViewContainer container) {
        }

        public void onContainerDestroyed(FlutterViewContainer container) {
        }
    }

    private final Plugin plugin = new Plugin();
    private FlutterBoostDelegate delegate;
    private Activity topActivity;
    private int started;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    /** instance */
    public static FlutterBoost g() {
        return INSTANCE;
    }

    /** setup: starts the engine, keeps the delegate, follows the activities. */
    public void k(Application application, FlutterBoostDelegate delegate, Callback callback, FlutterBoostSetupOptions options) {
        this.delegate = delegate;
        FlutterEngine engine = FlutterEngineCache.getInstance().get(ENGINE_ID);
        if (engine == null) {
            // The engine is only created and cached, and no Dart entrypoint runs on it.
            // FlutterBoost's setup, by contrast, starts the Dart code on the engine before it
            // calls onStart.
            engine = new FlutterEngine(application, options == null ? null : options.shellArgs());
            FlutterEngineCache.getInstance().put(ENGINE_ID, engine);
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { topActivity = a; }
            @Override public void onActivityStarted(Activity a) { started++; }
            @Override public void onActivityResumed(Activity a) { topActivity = a; }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { started--; }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { if (topActivity == a) topActivity = null; }
        });
        if (callback != null) callback.onStart(engine);
    }

    /** The activity at the top. */
    public Activity d() {
        return topActivity;
    }

    /** getEngine */
    public FlutterEngine e() {
        return getEngine();
    }

    public FlutterEngine getEngine() {
        return FlutterEngineCache.getInstance().get(ENGINE_ID);
    }

    public FlutterBoostDelegate getDelegate() {
        return delegate;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public boolean isAppInBackground() {
        return started <= 0;
    }
}
