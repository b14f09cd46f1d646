/*
 * Hosts one page of a shared, cached Flutter engine as a FlutterBoost container activity. On
 * create it makes sure a cached engine exists, then registers with the FlutterBoost plugin. Each
 * resume attaches the engine, a new PlatformPlugin and the FlutterView to this activity, and each
 * pause undoes that in reverse, so one engine can move between containers. The page URL, its
 * parameters and the container id are read from intent extras that the nested builder writes.
 */
package com.valrinor.hshomepage.flutter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostSetupOptions;
import com.idlefish.flutterboost.FlutterBoostUtils;
import com.idlefish.flutterboost.containers.ActivityAndFragmentPatch;
import com.idlefish.flutterboost.containers.FlutterContainerManager;
import com.idlefish.flutterboost.containers.FlutterViewContainer;
import com.talvario.appinfo.AppGlobals;

import io.flutter.Log;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.FlutterActivityLaunchConfigs;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.platform.PlatformPlugin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class HSFlutterActivity extends FlutterActivity implements FlutterViewContainer {
    /**
     * Per-instance random id, used by getUniqueId only when the intent carries no unique_id extra.
     */
    public final String who = UUID.randomUUID().toString();
    /**
     * Non-null only between a resume that attached the engine and the pause that detaches it;
     * onPause uses it as that flag.
     */
    public PlatformPlugin platformPlugin;
    public FlutterView flutterView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate: the base class looks up the engine by getCachedEngineId,
        // so the cache entry has to exist first.
        checkEngineExist();
        super.onCreate(savedInstanceState);
        // Looked up after super.onCreate, once the base class has built the view hierarchy that
        // holds the FlutterView.
        this.flutterView = FlutterBoostUtils.findFlutterView(getWindow().getDecorView());

        FlutterBoost.instance().getPlugin().onContainerCreated(this);
    }

    public void onResume() {
        super.onResume();

        // A missing engine or one no longer running Dart cannot show this page.
        if (getFlutterEngine() != null && getFlutterEngine().getDartExecutor().isExecutingDart()) {
            // On API level 29 a resume that arrives while the app is in the background and this is
            // not the top container is only logged, so the engine stays with whichever container
            // holds it.
            if (Build.VERSION.SDK_INT == 29
                    && FlutterBoost.instance().isAppInBackground()
                    && !FlutterContainerManager.instance().isTopContainer(getUniqueId())) {
                Log.w("FlutterBoostActivity", "Unexpected activity lifecycle event on Android Q. See https://issuetracker.google.com/issues/185693011 for more details.");
            } else {
                // The engine, the platform plugin and the FlutterView are attached here by hand
                // because providePlatformPlugin returns null and shouldAttachEngineToActivity
                // returns false, so the base class does neither.
                platformPlugin = new PlatformPlugin(getActivity(), getFlutterEngine().getPlatformChannel());
                getFlutterEngine().getActivityControlSurface().attachToActivity(getActivity(), getLifecycle());
                FlutterBoost.instance().getPlugin().onContainerAppeared(this);
                ActivityAndFragmentPatch.onResumeAttachToFlutterEngine(flutterView,getFlutterEngine());

            }
        } else {
            finish();//Engine 已销毁，直接finish
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Reported after the base class's own lifecycle handling, so the shared engine is left in
        // the resumed state while other containers may still use it.
        getFlutterEngine().getLifecycleChannel().appIsResumed();

    }

    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT == 29
                && FlutterBoost.instance().isAppInBackground()
                && !FlutterContainerManager.instance().isTopContainer(getUniqueId())) {
            Log.w("FlutterBoostActivity", "Unexpected activity lifecycle event on Android Q. See https://issuetracker.google.com/issues/185693011 for more details.");
        } else if (platformPlugin != null) {
            FlutterBoost.instance().getPlugin().onContainerDisappeared(this);
            ActivityAndFragmentPatch.onPauseDetachFromFlutterEngine(flutterView, getFlutterEngine());
            getFlutterEngine().getActivityControlSurface().detachFromActivity();
            platformPlugin.destroy();
            platformPlugin = null;
            getFlutterEngine().getLifecycleChannel().appIsResumed();

        }
    }

    @Override
    public void onDestroy() {
        // Read before super.onDestroy so the call after it still has the engine;
        // shouldDestroyEngineWithHost returns false, so the engine outlives this activity.
        FlutterEngine engine = getFlutterEngine();
        super.onDestroy();
        engine.getLifecycleChannel().appIsResumed();

        FlutterBoost.instance().getPlugin().onContainerDestroyed(this);
    }

    @Override
    public boolean shouldRestoreAndSaveState() {
        Intent intent = getIntent();
        // With no enable_state_restoration extra, restoration defaults to on.
        if (intent.hasExtra("enable_state_restoration")) {
            return intent.getBooleanExtra("enable_state_restoration", false);
        } else {
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back handling goes only through the patch; the base class's back behavior is not called.
        ActivityAndFragmentPatch.onBackPressed();
    }

    @Override
    public RenderMode getRenderMode() {
        return ActivityAndFragmentPatch.getRenderMode();
    }

    @Override
    public void finishContainer(Map<String, Object> result) {
        if (result != null) {
            Intent data = new Intent();
            // Copied into a HashMap, which is Serializable, as an Intent extra needs; with a null
            // result no result is set before finishing.
            data.putExtra("ActivityResult", new HashMap<>(result));
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    public String getUrl() {
        if (getIntent().hasExtra("url")) {
            return getIntent().getStringExtra("url");
        }
        // Launching without a url extra fails here rather than showing an empty page.
        throw new RuntimeException("Oops! The activity url are *MISSED*! You should override the |getUrl|, or set url via CachedEngineIntentBuilder.");
    }

    @Override
    public Map<String, Object> getUrlParams() {
        // Returns null when the intent has no url_param extra.
        return (HashMap<String, Object>) getIntent().getSerializableExtra("url_param");
    }

    @Override
    public String getUniqueId() {
        return getIntent().hasExtra("unique_id") ? getIntent().getStringExtra("unique_id") : who;
    }

    /**
     * When FlutterBoost reports no engine, a new one is built with the default FlutterBoost shell
     * arguments and cached under getCachedEngineId, the id onCreate depends on.
     */
    public final void checkEngineExist(){
        if(FlutterBoost.instance().getEngine() == null){
            FlutterEngine engine = new FlutterEngine(AppGlobals.getApplication(), FlutterBoostSetupOptions.createDefault().shellArgs());
            FlutterEngineCache.getInstance().put(getCachedEngineId(),engine);
        }
    }


    @Override
    public String getCachedEngineId() {
        // Must match the cached_engine_id the builder writes and the key checkEngineExist caches
        // under.
        return "flutter_boost_default_engine";
    }

    @Override
    public boolean shouldDestroyEngineWithHost() {
        return false;
    }

    @Override
    public PlatformPlugin providePlatformPlugin(Activity activity, FlutterEngine flutterEngine) {
        return null;
    }

    @Override
    public boolean shouldAttachEngineToActivity() {
        return false;
    }

    @Override
    public Activity getContextActivity() {
        return this;
    }

    /**
     * Builds launch intents for a container activity that uses the shared cached engine; fields
     * are set by the chained setters and read only by build.
     */
    public static class CachedEngineIntentBuilder {
        public final Class<? extends HSFlutterActivity> activityClass;
        public String url;
        public String uniqueId;
        public HashMap<String, Object> params;

        public boolean destroyEngineWithActivity = false;
        public String backgroundMode = FlutterActivityLaunchConfigs.BackgroundMode.opaque.name();

        public CachedEngineIntentBuilder(Class<? extends HSFlutterActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public CachedEngineIntentBuilder destroyEngineWithActivity(boolean destroyEngineWithActivity) {
            this.destroyEngineWithActivity = destroyEngineWithActivity;
            return this;
        }

        public CachedEngineIntentBuilder backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode backgroundMode) {
            this.backgroundMode = backgroundMode.name();
            return this;
        }

        public CachedEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineIntentBuilder urlParams(Map<String, Object> params) {
            // A HashMap argument is kept as is; any other map is copied, since the intent extra
            // must be Serializable.
            this.params = params instanceof HashMap ? (HashMap<String, Object>)params : new HashMap(params);
            return this;
        }

        public CachedEngineIntentBuilder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = (new Intent(context, activityClass)).putExtra("cached_engine_id", "flutter_boost_default_engine")
                    .putExtra("destroy_engine_with_activity", destroyEngineWithActivity)
                    .putExtra("background_mode", backgroundMode)
                    .putExtra("url", url)
                    .putExtra("url_param", params);

            // Without an explicit id, one is derived from the url by
            // FlutterBoostUtils.createUniqueId and becomes the activity's getUniqueId.
            intent.putExtra("unique_id", uniqueId == null ? FlutterBoostUtils.createUniqueId(url) : uniqueId);

            return intent;
        }
    }
}
