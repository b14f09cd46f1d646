/** Stand-in for the media-play engine's IMediaLoopCompleteListener: told when a looped play reaches its end. */
package com.taobao.mediaplay.player;

public interface IMediaLoopCompleteListener {
    void onLoopCompletion();
}
