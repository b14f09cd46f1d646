package com.talvario.interfaces;

/**
 * Gets the result of a piece of work that finishes later (a request, a dialog choice, a load).
 */
public interface ICallBack<T> {
    void onCallback(T t);
}
