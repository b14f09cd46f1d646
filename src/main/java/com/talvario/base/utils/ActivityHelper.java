/*
 * Tracks live activities in a static list of weak references and counts activities that are
 * started but not yet stopped; lifecycle callbacks that init registers on the application keep
 * both current. Because the references are weak, a listed activity can still be garbage collected,
 * so every reader checks get() for null before use. The newest entry stands for the top activity.
 * finishActivity and finishAll walk the list and call finish, while entries leave only through the
 * destroyed callback or direct removeActivity calls.
 */
package com.talvario.base.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class ActivityHelper {

    /**
     * Kept in creation order, so the last element is the most recently created activity that has
     * not yet been removed.
     */
    public static final ArrayList<WeakReference<Activity>> ACTIVITY_LIST = new ArrayList<>();

    /**
     * Call once with the application before activities start, or activities created earlier are
     * never tracked.
     */
    // Activities started and not yet stopped; more than zero means the app is in the foreground.
    private static int startedCount = 0;

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Clamped at zero: an activity started before init but stopped after it would
                // otherwise push the count to -1 and misreport the foreground state.
                startedCount = Math.max(0, startedCount - 1);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeActivity(activity);
            }
        });
    }

    /**
     * 获取topActivity,没有返回null
     */
    @Nullable
    public static Activity getCurrentActivity() {
        if (ACTIVITY_LIST.size() > 0) {
            // Only the last entry is examined; null comes back when the list is empty or that
            // entry's activity was collected.
            WeakReference<Activity> reference = ACTIVITY_LIST.get(ACTIVITY_LIST.size() - 1);
            if (reference != null && reference.get() != null) {
                return reference.get();
            }
        }
        return null;
    }

    /**
     * 结束某个activity
     */
    public static void finishActivity(@NonNull Class<? extends Activity> cls) {
        if (ACTIVITY_LIST.size() > 0) {
            for (int i = 0; i < ACTIVITY_LIST.size(); i++) {
                WeakReference<Activity> reference = ACTIVITY_LIST.get(i);
                // Class equality is exact, so subclasses of cls are skipped, and every live
                // instance of cls is finished, not just the first.
                if (reference != null && reference.get() != null && reference.get().getClass().equals(cls)) {
                    reference.get().finish();
                }
            }
        }
    }

    public static void addActivity(Activity activity) {
        ACTIVITY_LIST.add(new WeakReference<>(activity));
    }

    public static void removeActivity(Activity activity) {
        for (int i = 0; i < ACTIVITY_LIST.size(); i++) {
            WeakReference<Activity> reference = ACTIVITY_LIST.get(i);
            if (reference != null && reference.get() != null && reference.get() == activity) {
                ACTIVITY_LIST.remove(reference);
            }
        }
    }

    public static void finishAll() {
        Iterator<WeakReference<Activity>> iterator = ACTIVITY_LIST.iterator();
        while (iterator.hasNext()) {
            WeakReference<Activity> reference = iterator.next();
            // Entries stay listed after finish; each one leaves when that activity's
            // onActivityDestroyed callback calls removeActivity.
            if (reference.get() != null) {
                reference.get().finish();
            }
        }
    }


    /**
     * 应用是否在前台（有已start未stop的activity），需要先init
     */
    public static boolean isAppActive() {
        return startedCount > 0;
    }
}
