/*
 * Declares a single no-argument callback for a small-window click.
 */
package com.taobao.avplayer.common;

public interface IDWHookSmallWindowClickListener {
    void onSmallWindowClick();
}
