/*
 * Adds no behaviour to LinearLayoutManager; each constructor forwards its arguments to the
 * matching super constructor.
 */
package com.talvario.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The app's linear layout manager for lists, vertical unless told otherwise.
 */
public class DesignerLinearLayoutManager extends LinearLayoutManager {

    public DesignerLinearLayoutManager(Context context) {
        super(context);
    }

    public DesignerLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * This is the constructor RecyclerView uses when a layout manager is named in a layout file;
     * orientation and the other settings are read from attrs.
     */
    public DesignerLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
