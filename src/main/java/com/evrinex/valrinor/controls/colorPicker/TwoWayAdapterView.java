package com.evrinex.valrinor.controls.colorPicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * An AdapterView of the picker strips that reports taps on its items to its own item listener
 * (besides AdapterView's).
 */
public abstract class TwoWayAdapterView<T extends Adapter> extends AdapterView<T> {

    /** Told which item of the strip was tapped. */
    public interface OnItemClickListener {
        void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id);
    }

    public OnItemClickListener mTwoWayItemClickListener;

    public TwoWayAdapterView(Context context) {
        super(context);
    }

    public TwoWayAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoWayAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mTwoWayItemClickListener = listener;
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        boolean handled = super.performItemClick(view, position, id);
        if (mTwoWayItemClickListener != null) {
            mTwoWayItemClickListener.onItemClick(this, view, position, id);
            handled = true;
        }
        return handled;
    }
}
