/*
 * Tracks the main activity for the router through Android's activity lifecycle callbacks, and only
 * the creation callback does any work. When an instance of the configured main class is created,
 * it becomes the held reference. The exception is a launch with the outer-route marker while a
 * live reference already exists, which keeps the old one. The reference is weak, so readers must
 * check get() for null.
 */
package com.taobao.router.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import me.yokeyword.fragmentation.ISupportActivity;

public class BaseRouterAdapter implements Application.ActivityLifecycleCallbacks {
    private static String TAG = "BaseRouterAdapter";
    /**
     * Stays null until an activity of the main class that also implements ISupportActivity is
     * created.
     */
    public WeakReference<ISupportActivity> mainActivityRef;
    private Class<? extends Activity> mainActivityClass;

    public BaseRouterAdapter(Class<? extends Activity> mainActivityClass) {
        this.mainActivityClass = mainActivityClass;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        //主Activity不是由外部路由启动时，清除旧的引用
        if (mainActivityClass == activity.getClass()) {
            String routeFrom = activity.getIntent().getStringExtra(FragmentRouter.INTENT_KEY_FROM);

            // A missing extra also counts as not outer, so a plain launch drops the old reference
            // and the check below then stores this instance.
            if (!TextUtils.equals(routeFrom, FragmentRouter.FROM_OUTER_ACTIVITY)) {
                if (mainActivityRef != null) {
                    mainActivityRef.clear();
                }
                mainActivityRef = null;
            }
        }

        // Only fills a missing or collected reference, so an outer-route launch keeps pointing at
        // the earlier live instance.
        if (mainActivityRef == null || mainActivityRef.get() == null) {
            if (mainActivityClass == activity.getClass() && activity instanceof ISupportActivity) {
                mainActivityRef = new WeakReference<>((ISupportActivity) activity);
            }
        }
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
