package com.alibaba.ariver.engine.api.bridge.model;

/**
 * Stand-in for the mini-app runtime's parameters of a page load: the address loaded.
 */
public class LoadParams {
    public String url;
}
