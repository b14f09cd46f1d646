/*
 * Declares how to dismiss a floating video view, check whether it is showing, and move it to x, y.
 */
package com.taobao.avplayer.common;

public interface IDWFloatVideoView {
    void dismiss();

    boolean isFloatVideoShowing();

    void moveTo(int x, int y);
}
