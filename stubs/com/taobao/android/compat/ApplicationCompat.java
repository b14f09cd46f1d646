/** Stand-in for the app framework's ApplicationCompat: an activity lifecycle callback whose methods all do nothing, to override one by one. */
package com.taobao.android.compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ApplicationCompat {
    public abstract static class AbstractActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
