/*
 * Permission checks done through ContextCompat.
 */
package com.valrinor.common.system;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionManager {
    public interface OnNextDoListener {
        void handlerNext();
    }

    /**
     * True only when every listed permission is granted. It stops at the first one that is not,
     * and an empty list returns true.
     */
    public static boolean checkSelfPermissionArray(Context context, String... permissionArray) {
        for (String permission : permissionArray
                ) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
