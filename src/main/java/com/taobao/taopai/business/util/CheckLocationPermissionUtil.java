/*
 * Asks for coarse and fine location permission at runtime and interprets the answer.
 * checkLocationPermissions requests whichever of the two are not yet granted and returns false
 * while a request is pending. The activity must then pass its permission callback to
 * onRequestPermissionsResult, which matches the shared request code and reports whether every
 * entry was granted. Below API 23 checkLocationPermissions treats the permissions as granted
 * without asking.
 */
package com.taobao.taopai.business.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.taobao.taopai.logging.Log;

import java.util.ArrayList;
import java.util.List;

public class CheckLocationPermissionUtil {

    /**
     * Set to true when a location result contains a denial; nothing here resets it.
     */
    static boolean activityFinished;

    /**
     * Ties the request made in checkLocationPermissions to its result; onRequestPermissionsResult
     * ignores any other code and returns true.
     */
    public static final int REQUEST_CODE_ASK_LOCATION_PERMISSIONS = 126;

    public static boolean checkLocationPermissions(Activity activity) {
        Log.e("TPLocLog", "checkLocationPermissions");
        boolean allGranted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//如果 API level 是大于等于 23(Android 6.0) 时
            Log.e("TPLocLog", "SDK_INT>=M");
            List<String> permissions = new ArrayList<>();
            addPermission(activity, permissions, Manifest.permission.ACCESS_COARSE_LOCATION);
            addPermission(activity, permissions, Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissions.size() > 0) {
                Log.e("TPLocLog", "requestPermissions");
                activity.requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE_ASK_LOCATION_PERMISSIONS);
                allGranted = false;
            }
        }
        return allGranted;
    }

    public static boolean onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean allGranted = true;
        // An empty result, as when the request is interrupted, counts as granted.
        if (grantResults == null || grantResults.length == 0) {
            return allGranted;
        }
        switch (requestCode) {
            case REQUEST_CODE_ASK_LOCATION_PERMISSIONS:
                for (int i = 0; i < grantResults.length; i++) {
                    // A toast is shown for each denied entry, so denying both permissions shows it
                    // twice.
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        activityFinished = true;
                        allGranted = false;
                        ToastUtil.toastShow(activity, "请先开启定位权限");
                    }
                }
                break;
        }
        return allGranted;
    }

    /**
     * Adds the permission to the list when it is not granted; the result is false only when it is
     * missing and no rationale should be shown.
     */
    private static boolean addPermission(Activity activity, List<String> permissionsList, String permission) {
        Log.e("TPLocLog", "addPermission");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//如果 API level 是大于等于 23(Android 6.0) 时
            //检查是否有相应的权限
            boolean isAuthorized = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            if (!isAuthorized) {
                permissionsList.add(permission);
                // 检查是否需要向用户解释这个权限
                if (!activity.shouldShowRequestPermissionRationale(permission)) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }
}
