/*
 * Switches a RecyclerView between a linear and a vertical staggered waterfall layout manager; each
 * switch first adds a MultiLayoutItemDecoration only when none is attached, so repeated switching
 * does not stack decorations.
 */
package com.talvario.android.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.talvario.android.widget.ExpandStaggeredManager

fun RecyclerView.layoutLinear(orientation: Int = RecyclerView.VERTICAL, reverseLayout: Boolean = false, canScrollVerticallyForce: Boolean = true) {
    var hasLayoutTypeDecoration = false
    // Stops at the first MultiLayoutItemDecoration found, so this call adds none when one already
    // exists.
    for (index in 0 until itemDecorationCount) {
        if (getItemDecorationAt(index) is MultiLayoutItemDecoration) {
            hasLayoutTypeDecoration = true
            break
        }
    }
    if (!hasLayoutTypeDecoration) {
        addItemDecoration(MultiLayoutItemDecoration())
    }
    //添加线性布局
    this@layoutLinear.layoutManager =
        object : LinearLayoutManager(this@layoutLinear.context, orientation, reverseLayout) {
            // Vertical scrolling is reported from canScrollVerticallyForce, not from orientation;
            // passing false disables vertical scrolling even for a vertical list.
            override fun canScrollVertically() = canScrollVerticallyForce
        }
}

fun RecyclerView.layoutWaterfall(spanCount: Int = 2) {
    var hasLayoutTypeDecoration = false
    for (index in 0 until itemDecorationCount) {
        if (getItemDecorationAt(index) is MultiLayoutItemDecoration) {
            hasLayoutTypeDecoration = true
            break
        }
    }
    if (!hasLayoutTypeDecoration) {
        addItemDecoration(MultiLayoutItemDecoration())
    }
    //添加瀑布流布局
    this@layoutWaterfall.layoutManager =
        ExpandStaggeredManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
}
