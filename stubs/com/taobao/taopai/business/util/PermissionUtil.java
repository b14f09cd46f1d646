/*
 * checkTaoPaiPermissions collects the not-yet-granted entries of the four-permission list through
 * missing and requests only those, returning false until a later check finds none missing; the
 * result callback ignores its request code and permissions and passes only the grant results to
 * verify.
 */
package com.taobao.taopai.business.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the video SDK's PermissionUtil: checks and requests the camera, microphone and storage permissions that recording needs. */
public class PermissionUtil {
    public static final String[] PERMISSION_CAMERA = {Manifest.permission.CAMERA};
    public static final String[] PERMISSION_MIC = {Manifest.permission.RECORD_AUDIO};
    public static final String[] PERMISSION_WRITE_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] PERMISSION_READ_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};

    private static final String[] TAOPAI_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    private static final int REQUEST_CODE = 0;

    private PermissionUtil() {
    }

    /** True when every recording permission is held; otherwise requests the missing ones. */
    public static boolean checkTaoPaiPermissions(Activity activity) {
        return checkTaoPaiPermissions(activity, REQUEST_CODE);
    }

    public static boolean checkTaoPaiPermissions(Activity activity, int requestCode) {
        List<String> missing = missing(activity, TAOPAI_PERMISSIONS);
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }

    public static boolean checkRecordVideoPermission(Context context) {
        return missing(context, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}).isEmpty();
    }

    public static boolean checkRecordPicPermission(Context context) {
        return missing(context, PERMISSION_CAMERA).isEmpty();
    }

    /** True when the request was granted in full. */
    public static boolean onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
            int[] grantResults) {
        return verify(grantResults);
    }

    /** True when there are results and every one is a grant. */
    public static boolean verify(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static List<String> missing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
