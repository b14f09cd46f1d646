package com.alibaba.triver.kit.api.widget.action;

/**
 * Stand-in for the mini-app container's index-page action: its badge is scaled down and reset
 * (scaleBadge leads to h, resetBadge to c).
 */
public interface IIndexPageAction {

    default void scaleBadge() {
        h();
    }

    default void resetBadge() {
        c();
    }

    default void h() {
    }

    default void c() {
    }
}
