package com.alibaba.triver.kit.api.widget.action;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the mini-app container's action that draws the title bar's background.
 */
public interface IBackgroundAction {

    void a(Drawable background);
}
