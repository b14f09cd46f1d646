/**
 * Stand-in for the pissarro image SDK's permission request.
 */
package com.taobao.android.pissarro.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks for permissions before a screen runs: where all are granted it runs the granted task at
 * once, else it asks the user (through a headless fragment) and runs the granted or denied task.
 */
public class PermissionGainer {

    public static PermissionRequestTask createRequestTask(Activity activity, String[] permissions) {
        return new PermissionRequestTask(activity, permissions);
    }

    public static PermissionRequestTask buildRequest(Activity activity, String[] permissions) {
        return new PermissionRequestTask(activity, permissions);
    }

    /** The same request under the name the video SDK's copy of the album calls. */
    public static PermissionRequestTask buildPermissionTask(Activity activity, String[] permissions) {
        return new PermissionRequestTask(activity, permissions);
    }

    public static class PermissionRequestTask {
        private final Activity activity;
        private final String[] permissions;
        private String rationale;
        private Runnable onGranted;
        private Runnable onDenied;

        PermissionRequestTask(Activity activity, String[] permissions) {
            this.activity = activity;
            this.permissions = permissions;
        }

        public PermissionRequestTask setRationalStr(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public PermissionRequestTask setRationale(String rationale) {
            return setRationalStr(rationale);
        }

        public PermissionRequestTask setTaskOnPermissionGranted(Runnable task) {
            this.onGranted = task;
            return this;
        }

        public PermissionRequestTask setOnGranted(Runnable task) {
            return setTaskOnPermissionGranted(task);
        }

        public PermissionRequestTask setTaskOnPermissionDenied(Runnable task) {
            this.onDenied = task;
            return this;
        }

        public PermissionRequestTask setOnDenied(Runnable task) {
            return setTaskOnPermissionDenied(task);
        }

        public String getRationale() {
            return rationale;
        }

        private boolean granted() {
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }

        void result(boolean granted) {
            Runnable task = granted ? onGranted : onDenied;
            if (task != null) {
                task.run();
            }
        }

        public void execute() {
            if (granted()) {
                result(true);
                return;
            }
            if (!(activity instanceof FragmentActivity)) {
                result(false);
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.task = this;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "pissarro_permission").commitNowAllowingStateLoss();
            fragment.requestPermissions(permissions, 1);
        }
    }

    /** Receives the user's answer. */
    public static class RequestFragment extends Fragment {
        PermissionRequestTask task;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (task != null) {
                task.result(granted);
            }
        }
    }
}
