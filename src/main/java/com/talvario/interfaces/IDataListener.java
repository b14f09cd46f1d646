package com.talvario.interfaces;

/**
 * Hears each new value of a piece of data that some holder keeps and updates.
 */
public interface IDataListener<T> {
    void onData(T data);
}
