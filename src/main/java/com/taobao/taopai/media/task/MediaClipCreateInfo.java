/*
 * Describes one clip to cut: the source path, its time range in milliseconds, a crop rectangle and
 * the output size. fitRectLength derives outWidth and outHeight from the cropped size.
 */
package com.taobao.taopai.media.task;

import com.taobao.taopai.util.MathUtil;

import java.io.File;

public class MediaClipCreateInfo
{
    // 原始素材路径
    public String localPath;
    // 切片输出路径
    public File outputPath;
    // 素材顺序
    public int index;

    // 素材显示宽度 （该宽度经过旋转后的宽度）
    public int videoWidth;
    // 素材显示高度 （该高度经过旋转后的高度）
    public int videoHeight;

    // 素材原始片裁剪后的宽度
    public int destWidth;
    // 素材原始片剪后的高度
    public int destHeight;

    // 素材旋转角度
    public int rotation;

    // 经过旋转、裁剪后，输出视频宽度
    public int outWidth;
    // 经过旋转、裁剪后，输出视频高度
    public int outHeight;

    // 输出视频x坐标点
    public int x;
    // 输出视频y坐标点
    public int y;

    // 开始时间戳
    public long startTimeMs;
    // 结束时间戳
    public long endTimeMs;

    public MediaClipCreateInfo(String path, long startTimeMs, long endTimeMs)
    {
        this.localPath = path;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }

    /**
     * Keeps the cropped size when its longer side fits maxLength; otherwise it scales both sides
     * by one ratio and aligns them. Example: 1920x1080 with max 1280 gives a ratio of 0.6667 and
     * 1280x720 before align2 to 4 and 2.
     */
    public void fitRectLength(int maxLength)
    {
        int maxDimension = Math.max(destWidth, destHeight);
        if (maxDimension <= maxLength) {
            outWidth = destWidth;
            outHeight = destHeight;
        } else {
            float ratio = (float)maxLength / maxDimension;
            int scaledWidth = Math.round(destWidth * ratio);
            int scaledHeight = Math.round(destHeight * ratio);

            outWidth = MathUtil.align2(scaledWidth, 4);
            outHeight = MathUtil.align2(scaledHeight, 2);
        }
    }
}
