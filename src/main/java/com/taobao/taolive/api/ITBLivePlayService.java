/*
 * Declares playback callbacks a listener receives: start, completion, and an error carrying two
 * integer codes.
 */
package com.taobao.taolive.api;

public interface ITBLivePlayService {

    interface TaoLivePlayListener {
        /**
         * 播放开始
         */
        void onStarted();

        /**
         * 播放完成
         */
        void onComplete();

        /**
         * 播放错误
         */
        void onError(int what, int extra);
    }
}
