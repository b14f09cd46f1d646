package com.alibaba.triver.kit.api.widget.action;

import android.view.View;

/**
 * Stand-in for the mini-app container's close action: told what a tap on close does (a leads to
 * setCloseClickListener).
 */
public interface ICloseableAction {

    default void a(View.OnClickListener listener) {
        setCloseClickListener(listener);
    }

    default void setCloseClickListener(View.OnClickListener listener) {
    }
}
