/**
 * Stand-in for the video player SDK's IDWHookVideoBackButtonListener: may take the press of the
 * player's back button (true when it did).
 */
package com.taobao.avplayer.common;

public interface IDWHookVideoBackButtonListener {
    boolean hook();
}
