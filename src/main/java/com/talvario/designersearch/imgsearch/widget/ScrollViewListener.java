/*
 * Callback receiving an ObservableScrollView and its new and previous scroll offsets.
 */
package com.talvario.designersearch.imgsearch.widget;

public interface ScrollViewListener {
        void onScrollChanged(ObservableScrollView scrollView,
                             int x, int y, int oldx, int oldy);
    }
