/*
 * Runs an action once a runtime permission is held, asking the user when needed. runWithPermission
 * either runs the granted action at once or stores both actions and starts a request, behind a
 * rationale dialog for storage and camera. The hosting activity must pass its
 * onRequestPermissionsResult here, which runs one stored action for request code 1999 and then
 * clears both. A second request made before that result overwrites the stored actions.
 */
package com.talvario.designercontributionbase.common;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talvario.utils.DialogUtils;

public class PermissionHelper {

    private Runnable grantedAction;
    private Runnable deniedAction;

    /**
     * Storage permissions share one rationale text and camera has its own; other permissions get
     * none and are requested directly. With a text, the request starts only from the dialog's
     * confirm callback.
     */
    private void requestPermissionWithRationale(final Activity activity, final String permission) {
        String tip = "";
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                tip = "为了选取照片发布内容、设置头像、反馈问题，请允许我们获取您的相册照片";
                break;
            case Manifest.permission.CAMERA:
                tip = "为了直接拍摄照片发布内容、设置头像、反馈问题，请允许我们获取您的拍照权限";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(tip)) {
            DialogUtils.showConfirmDialog(activity, tip, "确认", null, (dialog, which) -> {
                dialog.dismiss();
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 1999);
            }, null);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 1999);
        }
    }

    /**
     * Only the first result is checked, which is the sole permission requested here; null or empty
     * results count as denied.
     */
    private boolean isAllGranted(int[] grantResults) {
        return grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1999:
                if (isAllGranted(grantResults)) {
                    if (null != grantedAction) {
                        grantedAction.run();
                    }
                } else {
                    if (null != deniedAction) {
                        deniedAction.run();
                    }
                }
                // Cleared so a repeated callback cannot rerun the actions.
                grantedAction = null;
                deniedAction = null;
                break;
            default:
                break;
        }
    }

    public void runWithPermission(final Activity activity, final String permission, final Runnable granted, final Runnable denied) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.run();
            } else {
                grantedAction = granted;
                deniedAction = denied;
                requestPermissionWithRationale(activity, permission);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.run();
            } else {
                granted.run();
            }
        } else {
            granted.run();
        }
    }
}
