package com.alibaba.ariver.engine.api.bridge.model;

/**
 * Stand-in for the mini-app runtime's scroll callback of a page: its horizontal and vertical
 * offsets.
 */
public interface ScrollChangedCallback {

    void onScroll(int scrollX, int scrollY);
}
