package com.valrinor.common.widget.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface.
 */
public interface WheelViewAdapter {

    /**
     * Gets items count
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * Gets a wheel item view
     * @param index the item index
     * @param convertView the item convert view to be reused
     * @param parent the parent wheel view
     *
     * @return the view for wheel item
     */
    public View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Gets empty item view. Uses as a cyclic paddings for cyclic wheel view.
     * @param convertView the item convert view to be reused
     * @param parent the parent wheel view
     *
     * @return the empty item view
     */
    public View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used
     * by this adapter.
     *
     * @param observer
     *            the object that gets notified when the data set changes.
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     *
     * @param observer
     *            the object to unregister.
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
