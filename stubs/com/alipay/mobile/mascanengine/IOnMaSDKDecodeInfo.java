/** Stand-in for the code-scan engine's per-frame decode info listener (IOnMaSDKDecodeInfo). */
package com.alipay.mobile.mascanengine;

public interface IOnMaSDKDecodeInfo {
    void onGetAvgGray(int avgGray);

    void onGetRecognizeStage(int stage);

    void onGetMaPosition(int x, int y, int size);

    void onLostMaPosition();

    void onGetMaProportion(float proportion);

    void onGetMaProportionAndSource(float proportion, int source);

    void onGetWhetherFrameBlur(float blur, float threshold, boolean isBlur);

    void onGetWhetherFrameBlurSVM(boolean isBlur, long cost, long frame);
}
