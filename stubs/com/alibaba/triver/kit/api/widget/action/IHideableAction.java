package com.alibaba.triver.kit.api.widget.action;

/**
 * Stand-in for the mini-app container's action that can be hidden.
 */
public interface IHideableAction {

    void hide();
}
