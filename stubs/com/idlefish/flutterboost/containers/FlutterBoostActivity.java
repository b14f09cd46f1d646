/** Stand-in for the FlutterBoost container's FlutterBoostActivity: the activity that shows a Flutter route on the shared engine. */
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.idlefish.flutterboost.FlutterBoost;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FlutterBoostActivity extends FlutterActivity implements FlutterViewContainer {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_URL_PARAM = "url_param";
    public static final String EXTRA_UNIQUE_ID = "unique_id";

    @Override
    protected void onResume() {
        super.onResume();
        // Only moves this page to the top of the stub's container list; FlutterBoost's activity
        // also tells the Dart side that the page appeared.
        FlutterContainerManager.instance().activateContainer(this);
    }

    @Override
    protected void onDestroy() {
        // Only drops this page from the list; FlutterBoost's activity also tells the Dart side
        // that the page was destroyed.
        FlutterContainerManager.instance().removeContainer(this);
        super.onDestroy();
    }

    @Override
    public String getCachedEngineId() {
        return FlutterBoost.ENGINE_ID;
    }

    @Override
    public Activity getContextActivity() {
        return this;
    }

    @Override
    public String getUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map<String, Object> getUrlParams() {
        Serializable s = getIntent().getSerializableExtra(EXTRA_URL_PARAM);
        return s instanceof Map ? (Map<String, Object>) s : new HashMap<>();
    }

    @Override
    public String getUniqueId() {
        String id = getIntent().getStringExtra(EXTRA_UNIQUE_ID);
        return id == null ? String.valueOf(System.identityHashCode(this)) : id;
    }

    @Override
    public void finishContainer(Map<String, Object> result) {
        if (result != null) {
            Intent data = new Intent();
            data.putExtra("result", new HashMap<>(result));
            setResult(RESULT_OK, data);
        }
        finish();
    }

    /** Builds the intent that opens a Flutter route in an activity of the given class. */
    public static class CachedEngineIntentBuilder {
        private final Class<? extends Activity> activityClass;
        private boolean destroyEngineWithActivity;
        private String uniqueId;
        private FlutterActivityLaunchConfigs.BackgroundMode backgroundMode = FlutterActivityLaunchConfigs.BackgroundMode.opaque;
        private String url;
        private Map<String, Object> params;

        public CachedEngineIntentBuilder(Class<? extends Activity> activityClass) {
            this.activityClass = activityClass;
        }

        /** destroyEngineWithActivity */
        public CachedEngineIntentBuilder c(boolean destroy) {
            this.destroyEngineWithActivity = destroy;
            return this;
        }

        /** uniqueId */
        public CachedEngineIntentBuilder d(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        /** backgroundMode */
        public CachedEngineIntentBuilder a(FlutterActivityLaunchConfigs.BackgroundMode mode) {
            this.backgroundMode = mode;
            return this;
        }

        /** url */
        public CachedEngineIntentBuilder e(String url) {
            this.url = url;
            return this;
        }

        /** urlParams */
        public CachedEngineIntentBuilder f(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        /** build */
        public Intent b(Context context) {
            Intent intent = new Intent(context, activityClass);
            intent.putExtra(FlutterActivityLaunchConfigs.EXTRA_CACHED_ENGINE_ID, FlutterBoost.ENGINE_ID);
            intent.putExtra("destroy_engine_with_activity", destroyEngineWithActivity);
            intent.putExtra(FlutterActivityLaunchConfigs.EXTRA_BACKGROUND_MODE, backgroundMode.name());
            intent.putExtra(EXTRA_URL, url);
            intent.putExtra(EXTRA_UNIQUE_ID, uniqueId);
            if (params != null) intent.putExtra(EXTRA_URL_PARAM, new HashMap<>(params));
            return intent;
        }
    }
}
