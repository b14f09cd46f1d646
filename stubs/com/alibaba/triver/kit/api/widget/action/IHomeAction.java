package com.alibaba.triver.kit.api.widget.action;

/**
 * Stand-in for the mini-app container's back-to-home action (a marker the title bar looks up).
 */
public interface IHomeAction {
}
