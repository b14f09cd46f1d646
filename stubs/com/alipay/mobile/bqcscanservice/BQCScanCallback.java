/** Stand-in for the scan service's camera event listener (BQCScanCallback). */
package com.alipay.mobile.bqcscanservice;

public interface BQCScanCallback {
    void onSetEnable();

    void onPreOpenCamera();

    void onParametersSetted(long token);

    void onCameraParametersSetFailed();

    void onEngineLoadSuccess();

    void onError(BQCScanError error);

    void onCameraOpened();

    void onCameraReady();

    void onCameraClose();

    void onCameraFrameRecognized(boolean firstFrame, long interval);

    void onCameraManualFocusResult(boolean succ);

    void onCameraAutoFocus(boolean succ);

    void onCameraErrorResult(int ret);

    void onStartingPreview();

    void onPreviewFrameShow();

    void onFirstFrameRecognized();

    void onSurfaceAvaliable();

    void onSurfaceUpdated();

    void onOuterEnvDetected(boolean isOuterEnv);
}
