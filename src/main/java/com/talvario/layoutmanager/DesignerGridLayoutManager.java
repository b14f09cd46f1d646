package com.talvario.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The app's grid layout manager for lists, vertical with the given number of columns.
 */
public class DesignerGridLayoutManager extends GridLayoutManager {

    public DesignerGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
