/**
 * Stand-in for the video player SDK's IDWBackKeyEvent: may take the back key while the player
 * shows something over the video; answers whether it took it.
 */
package com.taobao.avplayer.common;

import android.view.KeyEvent;

public interface IDWBackKeyEvent {
    boolean onBackKeyDown(KeyEvent event);
}
