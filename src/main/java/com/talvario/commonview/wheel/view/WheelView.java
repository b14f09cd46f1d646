package com.talvario.commonview.wheel.view;

import android.content.Context;
import android.util.AttributeSet;

import com.talvario.commonview.wheel.adapter.WheelAdapter;
import com.valrinor.common.widget.wheel.adapters.AbstractWheelTextAdapter;

/**
 * A vertical picker over a {@link WheelAdapter}: each row shows its item followed by the label
 * ("3室"); the middle row is the current item. A cyclic wheel wraps past either end, otherwise it
 * stops at the first and last item.
 */
public class WheelView extends com.valrinor.common.widget.wheel.WheelView {

    private WheelAdapter<?> adapter;
    private String label = "";
    private boolean cyclic;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        setViewAdapter(getViewAdapter());
    }

    public void setItemsVisibleCount(int count) {
        setVisibleItems(count);
    }

    public void setAdapter(final WheelAdapter<?> adapter) {
        this.adapter = adapter;
        setViewAdapter(adapter == null ? null : new AbstractWheelTextAdapter(getContext()) {
            @Override
            public CharSequence getItemText(int index) {
                Object item = adapter.getItem(index);
                return item == null ? null : item + label;
            }

            @Override
            public int getItemsCount() {
                return adapter.getItemsCount();
            }
        });
    }

    @Override
    public void setCurrentItem(int index, boolean animated) {
        if (cyclic && adapter != null && adapter.getItemsCount() > 0) {
            index = Math.floorMod(index, adapter.getItemsCount());
        }
        super.setCurrentItem(index, animated);
    }
}
