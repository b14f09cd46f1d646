package com.taobao.android.publisher.base;

/**
 * Told, permission by permission, whether a runtime permission request was granted.
 */
public interface IPermissionCallback {
    void onPermissionRequestCallback(String permission, boolean granted);
}
