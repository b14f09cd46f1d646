package com.alibaba.triver.kit.api;

/**
 * Stand-in for the mini-app container's view of a page: the mini-app it belongs to.
 */
public interface Page {

    TinyApp getApp();
}
