/** Stand-in for the DinamicX renderer's DXGlobalCenter: the process-wide widget builders by id. */
package com.taobao.android.dinamicx;

import com.taobao.android.dinamicx.model.DXLongSparseArray;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public class DXGlobalCenter {
    private static final DXLongSparseArray<IDXBuilderWidgetNode> WIDGET_NODES = new DXLongSparseArray<>();

    /** The widget builders by id. */
    public static DXLongSparseArray<IDXBuilderWidgetNode> d() { return WIDGET_NODES; }
}
