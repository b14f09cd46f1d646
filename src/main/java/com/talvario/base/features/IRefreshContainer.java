package com.talvario.base.features;

/**
 * 定义可刷新容器行为
 */
public interface IRefreshContainer {

    /**
     * Ends the container's refreshing state once a refresh has completed.
     */
    void finishRefresh();

    /**
     * Scrolls the container's content back to its top.
     */
    void scrollToTop();
}
