package com.taobao.homeai.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runs a task once the app holds the given runtime permissions.
 * <p>
 * {@code buildPermissionTask(context, permissions).setTaskOnPermissionGranted(..).execute()}: when
 * every permission is held the granted task runs; otherwise the missing ones are asked from the
 * system (when the context is an activity) and the denied task runs, so the caller can retry once
 * the user has answered.
 */
public class PermissionUtil {

    public static PermissionTask buildPermissionTask(Context context, String[] permissions) {
        return new PermissionTask(context, permissions);
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        if (context == null || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static class PermissionTask {
        private static final int REQUEST_CODE = 0x1d1;
        private final Context context;
        private final String[] permissions;
        private String rationalStr;
        private Runnable grantedTask;
        private Runnable deniedTask;

        PermissionTask(Context context, String[] permissions) {
            this.context = context;
            this.permissions = permissions;
        }

        public PermissionTask setRationalStr(String rationalStr) {
            this.rationalStr = rationalStr;
            return this;
        }

        public String getRationalStr() {
            return rationalStr;
        }

        public PermissionTask setTaskOnPermissionGranted(Runnable task) {
            this.grantedTask = task;
            return this;
        }

        public PermissionTask setTaskOnPermissionDenied(Runnable task) {
            this.deniedTask = task;
            return this;
        }

        public void execute() {
            if (hasPermissions(context, permissions)) {
                if (grantedTask != null) {
                    grantedTask.run();
                }
                return;
            }
            if (context instanceof Activity && permissions != null) {
                ActivityCompat.requestPermissions((Activity) context, permissions, REQUEST_CODE);
            }
            if (deniedTask != null) {
                deniedTask.run();
            }
        }
    }
}
