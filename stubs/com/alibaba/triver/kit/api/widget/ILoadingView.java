package com.alibaba.triver.kit.api.widget;

import android.view.View;

/**
 * Stand-in for the mini-app container's loading view of a page: its text, whether it blocks
 * taps, and its view.
 */
public interface ILoadingView {

    void setText(String text);

    void setBlocking(boolean block);

    View getContentView();
}
