package com.taobao.android.minicamera;

/**
 * Camera events. data carries an error code string or the decoded text.
 */
public interface ICameraCallback {
    // type : USER_DENYED
    void onError(Object data);
    // type : OPEN_CAMERA_FAILURE UNKNOWN_ERROR
    void onStop(Object data);
    // 扫码成功回调
    void onScanSuccess(Object data);
}
