/*
 * Abstract contract for a decoder that can be seeked to a time and asked for the frame at a
 * microsecond time.
 */
package com.taobao.gpuviewx.view.video;

public abstract class VideoDecoder {
    // 重置到指定时间
    public abstract void reset(long title);

    // 解码出指定时间的视频帧
    public abstract boolean decodeFrame(long timeUs);
}
