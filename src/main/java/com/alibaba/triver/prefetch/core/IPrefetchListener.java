/*
 * Receives a prefetch lookup's outcome: onResult with the found response, or onMiss when none is
 * available.
 */
package com.alibaba.triver.prefetch.core;

public interface IPrefetchListener {
    void onResult(Object result);
    void onMiss();
}
