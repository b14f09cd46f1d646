package com.alibaba.triver.appinfo.storage;

/**
 * Stand-in for the mini-app container's database proxy of its app-info store. No building code
 * asks the proxy for anything, so it has no calls of its own.
 */
public interface TriverDBProxy {
}
