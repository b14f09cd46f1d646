package com.valrinor.hsprofile.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talvario.android.common.toDp

/**
 * Spacing of the design-work filter tags: 16dp before the first, 8dp after each.
 */
class DropDownTagItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position == 0) 16.toDp() else 0
        outRect.right = 8.toDp()
    }
}
