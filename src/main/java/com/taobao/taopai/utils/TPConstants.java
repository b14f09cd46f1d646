/*
 * Holds shared recording limits and defaults, and decides whether a business scene belongs to the
 * social group.
 */
package com.taobao.taopai.utils;

import android.text.TextUtils;

public class TPConstants {
    public static final int MIN_VIDEO_TIME_MILLIS = 1000;
    public static final long MIN_VIDEO_TIME = 1000_000;
    public static final float DURATION_PER_IMG = 1_000_000;//微秒
    // 基础的常量
    public static final int RECORDER_SUM_WIDTH = 1280;
    public static final int RECORDER_SUM_HEIGHT = 720;
    public static final int MIN_RECORDER_CLIP_DURATION = 1000;
    public static final int MAX_CLIP_RECORD_NUMS = 10;
    public static final int RECORD_DEFAULT_QUALITY = 0;
    public static final int MAX_DEFAULT_RECORD_DURATION = 180;
    // 最小录制时间
    public static final int LAST_MIN_CLIP_RECORD_TIME = 1000;

    public static boolean isSocialScene(String bizScene) {
        // TextUtils.equals is null-safe, so a null bizScene matches none of the four names and
        // gives false; matching is case-sensitive, so "ihome" does not match "iHome".
        return TextUtils.equals("social", bizScene)
            || TextUtils.equals("rate", bizScene)
            || TextUtils.equals("tbonion", bizScene)
            || TextUtils.equals("iHome", bizScene);
    }

}
