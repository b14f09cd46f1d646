package com.valrinor.talvario.helpers.network;

/**
 * A server answer carrying one item.
 */
public class HSResponseItem<T> {
    public T item;
}
