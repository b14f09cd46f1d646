/*
 * A listener interface that only nests the ErrorType failure categories.
 */
package com.taobao.android.publisher.service;

public interface ISocialBusinessListener<T> {

    enum ErrorType {
        ERROR_LIMITING,
        ERROR_NET,
        ERROR_SERVICE,
        ERROR_OTHER,
    }
}
