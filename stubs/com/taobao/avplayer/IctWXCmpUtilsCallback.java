/**
 * Stand-in for the video player SDK's IctWXCmpUtilsCallback: told when an interactive Weex piece
 * was dismissed.
 */
package com.taobao.avplayer;

public interface IctWXCmpUtilsCallback {
    void onDismiss();
}
