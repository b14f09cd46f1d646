/*
 * Shows and hides one loading popup per activity window, with every static entry point running its
 * work on the main thread. The static methods resolve an activity, either the one given or
 * ActivityHelper's current one. get then caches a single instance on that activity's decor view
 * under a view tag, so repeated calls reuse the same popup. Each instance observes its activity's
 * lifecycle, and onDestroy dismisses the popup and drops it.
 */
package com.allemex.businessimpl.widget;

import android.app.Activity;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.allemex.businessimpl.R;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.commonview.xpopup.XPopup;
import com.talvario.commonview.xpopup.core.BasePopupView;
import com.talvario.utils.MainThreadUtils;

public class HSLoadingDialog implements DefaultLifecycleObserver {
    /**
     * Null when the activity is not a ComponentActivity, and again after onDestroy, which is why
     * show and hide check it first.
     */
    public BasePopupView popupView;

    public static void show() {
        HSLoadingDialog.showWithTitle(null);
    }

    public static void showWithTitle(String title) {
        // The lookup runs inside the posted task, so the current activity is read on the main
        // thread when the task runs, not when show is called.
        MainThreadUtils.runOnMainThread(() -> {
            HSLoadingDialog hsLoadingDialog = HSLoadingDialog.get(title);
            if (hsLoadingDialog != null) {
                hsLoadingDialog.showLoading();
            }
        });
    }

    public static void show(Activity activity) {
        HSLoadingDialog.showWithTitle(activity, null);
    }

    public static void showWithTitle(@Nullable Activity activity, String title) {
        MainThreadUtils.runOnMainThread(() -> {
            HSLoadingDialog hsLoadingDialog = HSLoadingDialog.get(activity, title);
            if (hsLoadingDialog != null) {
                hsLoadingDialog.showLoading();
            }
        });
    }

    public static void hide() {
        MainThreadUtils.runOnMainThread(() -> {
            // The title is used only when a new instance is created, so passing null here does not
            // change a cached popup's title.
            HSLoadingDialog hsLoadingDialog = HSLoadingDialog.get(null);
            if (hsLoadingDialog != null) {
                hsLoadingDialog.hideLoading();
            }
        });
    }

    public static void hide(@Nullable Activity activity) {
        MainThreadUtils.runOnMainThread(() -> {
            HSLoadingDialog hsLoadingDialog = HSLoadingDialog.get(activity, null);
            if (hsLoadingDialog != null) {
                hsLoadingDialog.hideLoading();
            }
        });
    }

    @Nullable
    public static HSLoadingDialog get(String title) {
        return HSLoadingDialog.get(ActivityHelper.getCurrentActivity(), title);
    }

    @Nullable
    public static HSLoadingDialog get(@Nullable Activity activity, String title) {
        HSLoadingDialog hsLoadingDialog = null;
        // Finishing activities and those without a window get null, and the static callers then do
        // nothing.
        if (activity instanceof AppCompatActivity &&
                !activity.isFinishing() && activity.getWindow() != null) {
            View decorView = activity.getWindow().getDecorView();
            // The tag holds at most one instance per window, and a later call with a different
            // title gets the existing instance unchanged.
            hsLoadingDialog = (HSLoadingDialog) decorView.getTag(R.id.hsLoadingDialog);
            if (hsLoadingDialog == null) {
                hsLoadingDialog = new HSLoadingDialog(activity, title);
                decorView.setTag(R.id.hsLoadingDialog, hsLoadingDialog);
            }
        }
        return hsLoadingDialog;
    }

    public HSLoadingDialog(String title) {
        this(ActivityHelper.getCurrentActivity(), title);
    }

    private HSLoadingDialog(@Nullable Activity currentActivity, String title) {
        // The popup is built on the given activity, the one passed to get. If that is not
        // a ComponentActivity, popupView stays null and show/hide do nothing.
        if (currentActivity instanceof ComponentActivity) {
            HSLoadingPopupView loadingPopupView = new HSLoadingPopupView(currentActivity).setTitle(title);
            // Registering with the activity's lifecycle is what lets onDestroy run and release the
            // popup when the activity is destroyed.
            popupView = new XPopup.Builder(currentActivity)
                    .asCustom(loadingPopupView);
            ((ComponentActivity) currentActivity).getLifecycle().addObserver(this);
        }
    }

    public final void showLoading() {
        if (popupView != null) {
            popupView.show();
        }
    }

    public final void hideLoading() {
        if (popupView != null) {
            popupView.dismiss();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // The popup is dismissed before the field is cleared, so a visible popup closes first;
        // after that, show and hide on this instance do nothing.
        this.hideLoading();
        popupView = null;
    }
}
