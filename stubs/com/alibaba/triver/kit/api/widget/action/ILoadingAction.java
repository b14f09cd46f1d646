package com.alibaba.triver.kit.api.widget.action;

/**
 * Stand-in for the mini-app container's loading action: shows and hides the loading state.
 */
public interface ILoadingAction {

    void showLoading();

    void hideLoading();
}
