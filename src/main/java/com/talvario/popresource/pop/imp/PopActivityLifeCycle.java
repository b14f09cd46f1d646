package com.talvario.popresource.pop.imp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.popresource.commonpop.DialogProxyFragmentActivity;
import com.talvario.popresource.pop.PopManager;
import com.talvario.popresource.pop.PopProxyActivity;

/**
 * Package com.talvario.popresource.pop.imp
 * <p>
 * Description: 将Activity的可见性变化转发给PopManager（与PagePopHelper对页面所做的一样）。
 * The page name the sources get is the activity's simple name (DesignerProvision waits for "MainActivity").
 * The activities that only host a pop are left out: their coming and going is the pop itself.
 */
public class PopActivityLifeCycle implements Application.ActivityLifecycleCallbacks {

    private static boolean isPopHost(Activity activity) {
        return activity instanceof PopProxyActivity || activity instanceof DialogProxyFragmentActivity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (!isPopHost(activity)) {
            PopManager.getInstance().onPageChanged(activity, true, activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (!isPopHost(activity)) {
            PopManager.getInstance().onPageChanged(activity, false, activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
