package com.alibaba.ariver.app.api;

/**
 * Stand-in for the mini-app runtime's page: the node a bridge action may bind to, in its app;
 * its context is null while the page is not shown.
 */
public interface Page {

    App getApp();

    long getPageId();

    PageContext getPageContext();
}
