package com.alibaba.triver.kit.api.widget.action;

import android.view.View;

/**
 * Stand-in for the mini-app container's favor (follow) action: its state, tap and enabling.
 */
public interface IFavorAction {

    default void setFavored(boolean favored) {
    }

    default void setEnabled(boolean enabled) {
    }

    default void resetStyle() {
    }

    default void setOnClickListener(View.OnClickListener listener) {
    }
}
