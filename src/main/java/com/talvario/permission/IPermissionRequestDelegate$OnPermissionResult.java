/*
 * Callback pair that receives the granted or denied outcome of a permission request.
 */
package com.talvario.permission;

public interface IPermissionRequestDelegate$OnPermissionResult {
    /**
     * 授权成功回调
     */
    void onPermissionGranted();

    /**
     * 授权失败回调
     */
    void onPermissionDenied();

}
