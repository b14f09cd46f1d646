/*
 * Declares the callbacks for entering and exiting small-window mode.
 */
package com.taobao.avplayer.common;

public interface IDWScreenSmallWindowListener {
    void onEnterSmallWindow();

    void onExitSmallWindow();
}
