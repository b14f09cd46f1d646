package com.taobao.liquid.layout.callback;

/**
 * Has a single method, so it can be supplied as a lambda.
 */
public interface ILoadMoreCallback {
    /**
     * callback when data can be loaded
     */
    void onLoadMore();
}
