/**
 * Stand-in for the trade request kit's RequestListener: told the result of one request, or its
 * failure; both do nothing unless overridden.
 */
package com.taobao.android.trade.boost.request.mtop;

public interface RequestListener<T, E> {
    default void onSuccess(T result) {
    }

    default void onFailure(E error) {
    }
}
