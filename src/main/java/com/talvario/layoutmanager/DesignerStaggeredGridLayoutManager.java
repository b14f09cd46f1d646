package com.talvario.layoutmanager;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * The app's staggered grid layout manager for lists of cards of uneven height.
 */
public class DesignerStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public DesignerStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
