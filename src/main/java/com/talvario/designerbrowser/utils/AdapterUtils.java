package com.talvario.designerbrowser.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Fits the browser's window to devices and to screens shown without a title.
 */
public class AdapterUtils {

    /**
     * Meizu phones keep their smart bar under a hidden title; hide it with the navigation bar.
     */
    public static void MeizuAdapter(Activity activity) {
        if (activity == null || !"Meizu".equalsIgnoreCase(Build.MANUFACTURER)) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Shows or hides the support action bar, where the activity has one.
     */
    public static void safehideActionbar(AppCompatActivity activity, boolean show) {
        if (activity == null) {
            return;
        }
        try {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                if (show) {
                    actionBar.show();
                } else {
                    actionBar.hide();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
