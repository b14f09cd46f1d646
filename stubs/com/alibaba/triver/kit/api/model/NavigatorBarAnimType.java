package com.alibaba.triver.kit.api.model;

/**
 * Stand-in for the mini-app container's title-bar animation kinds: none, fade, slide.
 */
public enum NavigatorBarAnimType {
    NULL, ALPHA, TRANS
}
