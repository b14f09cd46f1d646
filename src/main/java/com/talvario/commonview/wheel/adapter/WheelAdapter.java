package com.talvario.commonview.wheel.adapter;

/**
 * The items of a {@link com.talvario.commonview.wheel.view.WheelView}, by position.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    /** The item at index, or null outside 0..getItemsCount()-1. */
    T getItem(int index);

    /** The position of item, or -1 when the adapter does not hold it. */
    int indexOf(T item);
}
