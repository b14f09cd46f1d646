/**
 * Stand-in for the mini-app audio module's IPlayerListener: told when a clip starts playing, with
 * its length in seconds.
 */
package com.taobao.android.miniaudio.audioplayer;

public interface IPlayerListener {
    void onPlay(int duration);
}
