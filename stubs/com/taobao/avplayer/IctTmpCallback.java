/**
 * Stand-in for the video player SDK's IctTmpCallback: the host's answers to an interactive page's
 * requests (open a video or the back cover, clicks on the video, business data, showing all
 * pieces, sharing, following).
 */
package com.taobao.avplayer;

public interface IctTmpCallback {
    void openVideo(int num, int errorCode);

    void openBackCover(int num);

    void setVideoClickable(boolean clickable);

    String getBizData();

    void showAllInteractiveCmp(boolean show);

    void share(int arg1, int arg2, int arg3);

    void addFollow(String instanceId, String callbackId);
}
