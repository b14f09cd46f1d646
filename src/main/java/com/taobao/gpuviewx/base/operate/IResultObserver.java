/*
 * Declares an empty generic interface whose type parameter T names a result type.
 */
package com.taobao.gpuviewx.base.operate;

public interface IResultObserver<T> {
}
