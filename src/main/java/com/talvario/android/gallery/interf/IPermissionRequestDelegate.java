/*
 * Contract for requesting runtime permissions from an Activity, with the outcome reported through
 * OnPermissionResult as granted or denied.
 */
package com.talvario.android.gallery.interf;

import android.app.Activity;

/**
 * 请求权限的实现接口,需要调用方实现相关权限申请的逻辑，同时默认提供了一个实现
 */
public interface IPermissionRequestDelegate {
    interface OnPermissionResult {
        /**
         * 授权成功
         */
        void onGranted();

        /**
         * 授权被拒
         */
        void onDenied();
    }

    /**
     * 请求权限
     */
    void requestPermissions2(Activity activity, String[] permissions, OnPermissionResult callback);
}
