/** Stand-in for the Tangram layout engine's MVResolver: which cell a bound view shows. */
package com.tmall.wireless.tangram3;

import android.view.View;

import com.tmall.wireless.tangram3.structure.BaseCell;

import java.util.Map;
import java.util.WeakHashMap;

public class MVResolver {
    private final Map<View, BaseCell> cells = new WeakHashMap<>();

    /** Records that view shows cell (the engine does this when it binds a cell). */
    public void register(BaseCell cell, View view) {
        if (view != null) {
            cells.put(view, cell);
        }
    }

    public BaseCell getCell(View view) {
        return view == null ? null : cells.get(view);
    }
}
