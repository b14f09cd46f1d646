package com.alibaba.triver.kit.api.widget.action;

import android.view.View;

/**
 * Stand-in for the mini-app container's back action: told what a tap on back does (l leads to
 * setBackListener).
 */
public interface IBackableAction {

    default void l(View.OnClickListener listener) {
        setBackListener(listener);
    }

    default void setBackListener(View.OnClickListener listener) {
    }
}
