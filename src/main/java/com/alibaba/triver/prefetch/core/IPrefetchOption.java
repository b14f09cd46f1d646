/*
 * Supplies the payload a prefetch lookup works on, typed as T.
 */
package com.alibaba.triver.prefetch.core;

public interface IPrefetchOption<T> {
    T getData();
}
