package com.alibaba.triver.kit.alibaba.prefetch.dataprefetch;

/**
 * Stand-in for the mini-app container's data-prefetch result: whether the prefetch worked, the
 * data it got (handed to the page as its result's data), or the error code and message.
 */
public class TriverDataPrefetchResult {

    public boolean success;
    public Object data;
    public String errorCode;
    public String errorMsg;
}
