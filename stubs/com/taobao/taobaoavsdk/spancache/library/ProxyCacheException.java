/**
 * Stand-in for the video SDK's span cache ProxyCacheException: a failure of the local video
 * cache proxy.
 */
package com.taobao.taobaoavsdk.spancache.library;

public class ProxyCacheException extends Exception {

    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
