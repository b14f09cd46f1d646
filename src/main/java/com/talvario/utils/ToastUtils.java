package com.talvario.utils;

import android.content.Context;
import android.widget.Toast;

import com.talvario.appinfo.AppConfig;

/**
 * Short toasts for the whole app. A null context or empty text shows nothing.
 */
public class ToastUtils {

    private static ToastSettings settings = new ToastSettings();

    public static void init(ToastSettings toastSettings) {
        if (toastSettings != null) {
            settings = toastSettings;
        }
    }

    public static void showToast(Context context, CharSequence text) {
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        showToast(context, context.getString(resId));
    }

    public static void show(Context context, CharSequence text) {
        showToast(context, text);
    }

    /**
     * Shown in debug builds only.
     */
    public static void showDebugToast(Context context, CharSequence text) {
        if (AppConfig.isDebug) {
            showToast(context, text);
        }
    }

    /**
     * The launcher's toast settings. It asks for the system toast (customToast false), the only
     * toast this class shows.
     */
    public static class ToastSettings {
        private boolean customToast = false;

        public void setCustomToast(boolean customToast) {
            this.customToast = customToast;
        }
    }
}
