/*
 * Requests one runtime permission and runs a grant or deny callback. On Android M and newer, when
 * the permission is missing, both callbacks are stored. They wait until the hosting Activity
 * forwards its permission result to onHandlePermissionResult, which runs one of them and clears
 * both. Below M, and when already granted, the grant callback runs at once.
 */
package com.taobao.android.publisher.photopick.permisson;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

public class PermissionHandler {
    /**
     * Results carrying any other request code are ignored by onHandlePermissionResult.
     */
    private static final int REQUEST_CODE = 1999;
    private Runnable grant;
    private Runnable deny;

    public void requestPermission(Activity activity, String permission, Runnable grant, Runnable deny) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Only one request is tracked: a second request before the result arrives replaces
                // the stored pair.
                this.grant = grant;
                this.deny = deny;
                ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
            } else {
                grant.run();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                grant.run();
            } else {
                grant.run();
            }
        } else {
            grant.run();
        }
    }

    public void onHandlePermissionResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            if (checkResult(grantResults)) {
                if (grant != null) grant.run();
            } else {
                if (deny != null) deny.run();
            }
            // Cleared after one dispatch, so a repeated result with the same code runs neither
            // callback.
            grant = null;
            deny = null;
        }
    }

    /**
     * Only the first entry is checked, matching the single-permission array requested. A null or
     * empty array counts as denied.
     */
    private boolean checkResult(int[] grantResults) {
        return grantResults != null
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }
}
