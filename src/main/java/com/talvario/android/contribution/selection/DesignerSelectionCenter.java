package com.talvario.android.contribution.selection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.talvario.android.contribution.selection.view.SelectionHomeActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds selection configs keyed by a controller id, which reaches SelectionHomeActivity through
 * the intent extra "__KEY_CONTROLLER_ID".
 */
public class DesignerSelectionCenter {
    private static final Map<Long, DesignerSelectionConfig> configs = new HashMap<>();

    public static void launch(@NonNull Context context, DesignerSelectionConfig config) {
        // The millisecond uptime clock supplies the key, and the config is stored before
        // startActivity so obtainConfig can find it.
        long controllerId = SystemClock.elapsedRealtime();
        configs.put(controllerId, config);

        Intent intent = new Intent(context, SelectionHomeActivity.class);
        intent.putExtra("__KEY_CONTROLLER_ID", controllerId);
        context.startActivity(intent);
    }

    /**
     * 使用到后会自动注册生命周期管理，Activity销毁时配置会自动清空
     *
     * @param reference 当前的Activity
     * @return 未调用 {@link #launch(Context, DesignerSelectionConfig)} 也会返回一个新的配置
     */
    @NonNull
    public static DesignerSelectionConfig obtainConfig(@NonNull ComponentActivity reference) {
        // An intent without the extra gives id 0, so opening the activity without launch() stores
        // a default config under key 0.
        long controllerId = reference.getIntent().getLongExtra("__KEY_CONTROLLER_ID", 0);
        DesignerSelectionConfig config = configs.get(controllerId);
        if (config == null) {
            config = new DesignerSelectionConfig.Builder().build();
            configs.put(controllerId, config);
        }
        // 创建一个注册生命周期的观察者，用于释放资源

        LifecycleOwner lifecycleOwner = reference;
        Lifecycle lifecycle = reference.getLifecycle();
        // Every call adds another observer, and the config is removed when this activity reaches
        // ON_DESTROY, unless it is being recreated for a configuration change.
        lifecycle.addObserver(new SelectionCenterObserver(lifecycleOwner, controllerId));
        return config;
    }

    static void removeConfig(long controllerId) {
        configs.remove(controllerId);
    }

    private static class SelectionCenterObserver implements LifecycleObserver {
        private LifecycleOwner owner;
        private final long controllerId;

        public SelectionCenterObserver(LifecycleOwner reference, long controllerId) {
            this.owner = reference;
            this.controllerId = controllerId;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            // Unregisters itself and drops the owner before removing the config, so the observer
            // no longer holds the activity. The config is kept when the activity is recreated.
            boolean changing = owner instanceof Activity
                    && ((Activity) owner).isChangingConfigurations();
            owner.getLifecycle().removeObserver(this);
            owner = null;
            if (!changing) {
                removeConfig(controllerId);
            }
        }
    }
}
