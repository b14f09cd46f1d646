package com.evrinex.valrinor.ar;

import android.content.pm.PackageManager;

/**
 * Reads permission request results.
 */
public class StoragePermissionHelper {

    /** Whether permission is among the requested ones and was granted. */
    public static boolean isPermissionGranted(String[] permissions, int[] grantResults, String permission) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (permission.equals(permissions[i])) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }
}
