package com.talvario.android.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Item offsets of a list whose adapter is an IMultiLayoutAdapter: the adapter gives them for its
 * current layout type. Other adapters get no offsets.
 */
class MultiLayoutItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as? IMultiLayoutAdapter ?: return
        adapter.getItemOffsets(outRect, view, parent, adapter.layoutType)
    }
}
