package com.alibaba.security.biometrics.face.auth.media;

/**
 * 声音处理接口
 */
public interface MediaService {

    /**
     * 停止声音
     */
    void stop();

    /**
     * 释放资源
     */
    void release();

    /**
     * 开启录像
     *
     * @param videoWidth  视频录制图像宽度，像素
     * @param videoHeight 视频录制图像高度，像素
     * @param videoFps    视频录制每秒画面帧数
     * @param savePath    保存路径
     */
    void startRecording(int videoWidth, int videoHeight, int videoFps, String savePath);

    /**
     * 停止录像
     *
     * @param callback callback
     */
    void stopRecording(ActionCallback callback);

    /**
     * 设置静音
     *
     * @param mute mute
     */
    void setMuted(boolean mute);

    /**
     * 是否静音
     *
     * @return boolean
     */
    boolean isMuted();

    /**
     * 播放特定资源
     *
     * @param resid resid
     * @return 当前资源的播放时间
     */
    int playDelayed(final int resid);

    /**
     * 是否在录像
     *
     * @return 如果在录像， 则true
     */
    boolean isRecording();

    /**
     * 把帧添加到录像队列
     *
     * @param data data
     */
    void recordFrame(byte[] data);

}
