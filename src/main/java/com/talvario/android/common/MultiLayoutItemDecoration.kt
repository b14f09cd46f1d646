package com.talvario.android.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Item offsets of a row whose adapter is an IMultiLayoutAdapter (the list's own, or the part of a
 * concat adapter that binds the row): the adapter gives them for its current layout type. Other
 * adapters get no offsets.
 */
class MultiLayoutItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = (parent.findContainingViewHolder(view)?.bindingAdapter ?: parent.adapter) as? IMultiLayoutAdapter ?: return
        adapter.getItemOffsets(outRect, view, parent, adapter.layoutType)
    }
}
