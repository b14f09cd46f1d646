package com.talvario.splash.interfaces;

/**
 * 封装闪屏和引导页之间的控制逻辑
 */
public interface IIntroFlowController {

    /**
     * 引导页播放完成
     */
    void onIntroFlowFinished();
}
