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

    /** The launcher's toast settings. */
    public static class ToastSettings {
        /**
         * Whether toasts use a custom view; the launcher only turns this off, and this class shows
         * only the system toast, so there is nothing to switch.
         */
        public void setCustomToast(boolean customToast) {
        }
    }
}
