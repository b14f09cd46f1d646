package com.alibaba.triver.kit.api.model;

/**
 * Stand-in for the mini-app container's retry count of an app's error page.
 */
public class RetryCache {

    public int retryCount;
}
