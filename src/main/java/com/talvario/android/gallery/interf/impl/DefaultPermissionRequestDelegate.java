/*
 * Asks for Android runtime permissions through a single shared delegate. It first drops
 * permissions that are already granted. It stores the remaining ones and the callback in the
 * delegate's fields, then adds a UI-less RequestPermissionFragment. The fragment reads those
 * fields when it attaches, shows the system request, and reports onGranted or onDenied. It then
 * removes itself, and its onDetach clears the fields. Below API 23 every request is reported as
 * granted at once.
 */
package com.talvario.android.gallery.interf.impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talvario.android.gallery.interf.IPermissionRequestDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认的权限请求实现
 */

public class DefaultPermissionRequestDelegate implements IPermissionRequestDelegate {

    /**
     * Shared hand-off between requestPermissions2 and the fragment. It is only non-null between a
     * request that needs the fragment and that fragment's detach.
     */
    String[] pendingPermissions;

    OnPermissionResult resultCallback;

    /**
     * The holder class is initialized on the first getInstance call, which creates the one
     * instance at that point.
     */
    private static class InstanceHolder {
        static final DefaultPermissionRequestDelegate instance = new DefaultPermissionRequestDelegate();
    }

    public static DefaultPermissionRequestDelegate getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void requestPermissions2(Activity activity, String[] permissions, OnPermissionResult callback) {
        // Before API 23 permissions are granted at install time, so there is nothing to ask at
        // runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> pendingRequest = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission)!= PackageManager.PERMISSION_GRANTED) {
                    pendingRequest.add(permission);
                }
            }
            // This is also reached when the permissions array is empty, which gives onGranted with
            // no fragment.
            if (pendingRequest.isEmpty()) {
                callback.onGranted();
            } else {
                if(activity instanceof FragmentActivity){
                    // The fields are overwritten on every call. If a tagged fragment is still
                    // attached, no new one is added, and its pending result goes to the callback
                    // stored most recently.
                    pendingPermissions = new String[pendingRequest.size()];
                    pendingRequest.toArray(pendingPermissions);
                    resultCallback = callback;
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    Fragment fragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag("RequestPermissionFragment");
                    if (fragment == null) {
                        // commitAllowingStateLoss lets the add go through even after the activity
                        // has saved its state.
                        fragmentActivity.getSupportFragmentManager().beginTransaction()
                                .add(new RequestPermissionFragment(), "RequestPermissionFragment").commitAllowingStateLoss();
                    }
                } else {
                    // Without a FragmentActivity there is no support fragment manager to host the
                    // request, so it is reported as denied.
                    callback.onDenied();
                }

            }
        } else {
            callback.onGranted();
        }
    }

    private DefaultPermissionRequestDelegate(){

    }


    public static class RequestPermissionFragment extends Fragment {

        /**
         * The result handler checks this code so that results from other requests made through
         * this fragment are ignored.
         */
        private static final int REQUEST_PERMISSION_CODE= 587;


        private void detachSelf() {
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onAttach(@NonNull Context context) {
            super.onAttach(context);
            // If nothing is pending, for example when the fragment is recreated after the fields
            // were cleared, it removes itself without prompting.
            String[] permissions = getInstance().pendingPermissions;
            if(permissions == null || permissions.length ==0){
                detachSelf();
            }else {
                requestPermissions(permissions, REQUEST_PERMISSION_CODE);
            }
        }

        @Override
        public void onDetach() {
            // Clearing here keeps a later fragment from re-requesting stale permissions and drops
            // the reference to the callback.
            getInstance().pendingPermissions =null;
            getInstance().resultCallback = null;
            super.onDetach();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            if (requestCode == REQUEST_PERMISSION_CODE) {
                OnPermissionResult callback = getInstance().resultCallback;
                // An empty result array is treated as a denial.
                if (grantResults.length > 0) {
                    boolean granted = true;
                    // One denial fails the whole request. For example, [GRANTED, DENIED] gives
                    // onDenied.
                    for (int i = 0; i < grantResults.length; ++i) {
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            granted = false;
                            break;
                        }
                    }
                    if (granted) {
                        if (callback != null) {
                            callback.onGranted();
                        }
                    } else {
                        if (callback != null) {
                            callback.onDenied();
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onDenied();
                    }
                }
                // Removing the fragment triggers onDetach, which resets the shared fields.
                detachSelf();
            }
        }
    }

}
