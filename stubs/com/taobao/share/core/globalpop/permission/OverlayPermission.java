/** Stand-in for the share SDK's OverlayPermission: whether the app may draw over other apps (the system's overlay permission; always granted before Android 6). */
package com.taobao.share.core.globalpop.permission;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class OverlayPermission {
    public static boolean hasPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return context != null && Settings.canDrawOverlays(context);
    }
}
