/**
 * Stand-in for the host app framework's PanguApplication: an Application that reports the app's
 * cross-activity lifecycle (first activity created, app to foreground, app to background, last
 * activity gone) to registered callbacks, worked out from the activity lifecycle it watches.
 */
package com.taobao.android.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

public class PanguApplication extends Application {

    public interface CrossActivityLifecycleCallback {
        void onCreated(Activity activity);

        void onStarted(Activity activity);

        void onStopped(Activity activity);

        void onDestroyed(Activity activity);
    }

    private final CopyOnWriteArrayList<CrossActivityLifecycleCallback> crossCallbacks = new CopyOnWriteArrayList<>();
    private int created;
    private int started;
    private boolean watching;

    @Override
    public void onCreate() {
        super.onCreate();
        watch();
    }

    public void registerCrossActivityLifecycleCallback(CrossActivityLifecycleCallback callback) {
        if (callback == null) {
            return;
        }
        watch();
        crossCallbacks.add(callback);
    }

    private void watch() {
        if (!watching) {
            watching = true;
            registerActivityLifecycleCallbacks(new Watcher());
        }
    }

    public void unregisterCrossActivityLifecycleCallback(CrossActivityLifecycleCallback callback) {
        crossCallbacks.remove(callback);
    }

    private class Watcher implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (created++ == 0) {
                for (CrossActivityLifecycleCallback c : crossCallbacks) {
                    c.onCreated(activity);
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (started++ == 0) {
                for (CrossActivityLifecycleCallback c : crossCallbacks) {
                    c.onStarted(activity);
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (started > 0 && --started == 0) {
                for (CrossActivityLifecycleCallback c : crossCallbacks) {
                    c.onStopped(activity);
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (created > 0 && --created == 0) {
                for (CrossActivityLifecycleCallback c : crossCallbacks) {
                    c.onDestroyed(activity);
                }
            }
        }
    }
}
