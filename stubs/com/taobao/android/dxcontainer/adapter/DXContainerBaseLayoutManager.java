/** Stand-in for the DinamicX container's DXContainerBaseLayoutManager: a vertical list layout that also gives its layout helpers. */
package com.taobao.android.dxcontainer.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.taobao.android.dxcontainer.vlayout.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class DXContainerBaseLayoutManager extends LinearLayoutManager {
    private final List<LayoutHelper> layoutHelpers = new ArrayList<>();

    public DXContainerBaseLayoutManager(Context context) {
        super(context);
    }

    /** The layout helpers, in position order. */
    public List<LayoutHelper> h0() {
        return layoutHelpers;
    }
}
