/*
 * Runs one runtime permission request through a headless fragment and reports the outcome to a
 * listener. A single shared instance holds the pending permission array and listener; they must be
 * set before a RequestPermissionFragment is attached, because onAttach reads them to start the
 * request. When the system delivers results, the fragment calls onPermissionGranted or
 * onPermissionDenied and then removes itself, and onDetach clears both shared fields so the next
 * request starts empty. Because this state lives in one instance, only one request can be pending
 * at a time.
 */
package com.talvario.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class DefaultPermissionRequestDelegate {
    /**
     * Shared with the fragment, which reads them on attach and clears them on detach.
     */
    String[] permissions;
    IPermissionRequestDelegate$OnPermissionResult resultListener;

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class.
     */
    private static class InstanceHolder {
        final static DefaultPermissionRequestDelegate INSTANCE =
                new DefaultPermissionRequestDelegate();
    }

    public static DefaultPermissionRequestDelegate getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private DefaultPermissionRequestDelegate() {
    }

    public static class RequestPermissionFragment extends Fragment {
        private final static int REQUEST_PERMISSION_CODE = 587;

        public RequestPermissionFragment() {
        }


        private void detachSelf() {
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onAttach(@NonNull Context context) {
            super.onAttach(context);
            String[] permissions = DefaultPermissionRequestDelegate.getInstance().permissions;
            // Nothing to request: the fragment removes itself, and onDetach still clears the
            // listener without calling it.
            if (permissions == null || permissions.length == 0) {
                detachSelf();
            } else {
                requestPermissions(permissions, REQUEST_PERMISSION_CODE);
            }
        }

        @Override
        public void onDetach() {
            DefaultPermissionRequestDelegate.getInstance().permissions = null;
            DefaultPermissionRequestDelegate.getInstance().resultListener = null;
            super.onDetach();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == REQUEST_PERMISSION_CODE) {
                IPermissionRequestDelegate$OnPermissionResult resultListener = DefaultPermissionRequestDelegate.getInstance().resultListener;
                if (grantResults.length > 0) {
                    // 遍历所有的授权结果
                    boolean granted = true;
                    // One DENIED result is enough, so granting two of three permissions still
                    // reports denial.
                    for (int result : grantResults) {
                        if (result == PackageManager.PERMISSION_DENIED) {
                            granted = false;
                            break;
                        }
                    }
                    if (granted) {
                        if (resultListener != null) {
                            resultListener.onPermissionGranted();
                        }
                    } else {
                        if (resultListener != null) {
                            resultListener.onPermissionDenied();
                        }
                    }
                } else {
                    // 授权请求被取消，按授权失败处理
                    if (resultListener != null) {
                        resultListener.onPermissionDenied();
                    }
                }
                // Removing the fragment triggers onDetach, which resets the shared state.
                detachSelf();
            }
        }
    }
}
