package com.taobao.gpuviewx.base.operate;

/** Stand-in for the GPU view library's callback that is handed each value in turn. */
public interface IObserver<T> {
    void observe(T value);
}
