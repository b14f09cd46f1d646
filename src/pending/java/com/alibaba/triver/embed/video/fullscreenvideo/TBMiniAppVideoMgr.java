/*
 * Holds two static slots shared across the player code, one for the in-page video and one for the
 * fullscreen video. getCurrentVideo returns the fullscreen one whenever it is set, and
 * TBMiniAppMediaSystem uses it to route player events.
 */
package com.alibaba.triver.embed.video.fullscreenvideo;

public class TBMiniAppVideoMgr {

    public static TBMiniAppVideo normalVideo;  // 表示当前页面正在播放的video实例
    public static TBMiniAppVideo fullscreenVideo;  // 表示全屏下正在播放的video实例

    /**
     * Completes the fullscreen video before the in-page one and clears both slots; a second call
     * does nothing.
     */
    public static void releaseAll() {
        if (fullscreenVideo != null) {
            fullscreenVideo.onCompletion();
            fullscreenVideo = null;
        }
        if (normalVideo != null) {
            normalVideo.onCompletion();
            normalVideo = null;
        }
    }

    public static TBMiniAppVideo getCurrentVideo() {
        if (getFullscreenVideo() != null) {
            return getFullscreenVideo();
        }
        return getNormalVideo();
    }

    public static TBMiniAppVideo getNormalVideo() {
        return normalVideo;
    }

    public static TBMiniAppVideo getFullscreenVideo() {
        return fullscreenVideo;
    }

    public static void setNormalVideo(TBMiniAppVideo normalVideo2) {
        normalVideo = normalVideo2;
    }

    public static void setFullscreenVideo(TBMiniAppVideo fullscreenVideo2) {
        fullscreenVideo = fullscreenVideo2;
    }
}
