/*
 * Checks runtime permissions one at a time and turns result arrays into one callback per
 * permission. checkPermission reports permissions already granted straight to the caller's
 * callback with request code 1. It asks the system for each missing one under the same code.
 */
package com.taobao.android.publisher.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.taobao.android.publisher.base.IPermissionCallback;

public class PermissionUtil {
    public static boolean isPermissionEnable(@NonNull Activity context, @NonNull String permission) {
        return ActivityCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void checkPermission(Activity activity, android.support.v4.app.ActivityCompat.OnRequestPermissionsResultCallback callback, String... permission) {
        if (permission != null && permission.length > 0) {
            for (int i = 0; i < permission.length; i++) {
                String req = permission[i];
                if (isPermissionEnable(activity, req)) {
                    // 0 equals PERMISSION_GRANTED, so the callback gets the same shape of result
                    // the system would send.
                    callback.onRequestPermissionsResult(1, new String[]{req}, new int[]{0});
                } else {
                    // Each missing permission gets its own request, so the callback can run
                    // several times for one call.
                    ActivityCompat.requestPermissions(activity, new String[]{req}, 1);
                }
            }
        }
    }

    public static void onRequestPermissionsResult(int requestCode,
                                                  @NonNull String[] permissions,
                                                  @NonNull int[] grantResults, IPermissionCallback checker) {
        if (checker != null) {
            // grantResults must be at least as long as permissions. requestCode is not checked.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    checker.onPermissionRequestCallback(permissions[i], true);
                } else {
                    checker.onPermissionRequestCallback(permissions[i], false);
                }
            }
        }
    }
}
