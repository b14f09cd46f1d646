/*
 * Computes the spacing around each RecyclerView child for a single-column list or a multi-column
 * waterfall grid, using the style objects given to the constructor. getItemOffsets fills the Rect
 * for one child view and picks its branch from the layoutType argument, not from the stored
 * layoutType property, which starts at defaultLayoutType. Passing null for a style turns off all
 * offsets for that layout type.
 */
package com.talvario.android.common

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MultiLayoutAdapterDelegate(
    linearLayoutStyle: MultiLayoutStyle.LinearStyle? = MultiLayoutStyle.LINEAR_DEFAULT,
    waterfallLayoutStyle: MultiLayoutStyle.WaterfallStyle? = MultiLayoutStyle.WATERFALL_DEFAULT,
    private val defaultLayoutType: MultiLayoutType = MultiLayoutType.Linear,
    private val spCount: Int = 0,
) : IMultiLayoutAdapter {
    private val linearLayoutStyle = linearLayoutStyle
    private val waterfallLayoutStyle = waterfallLayoutStyle

    override var layoutType: MultiLayoutType = defaultLayoutType

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, layoutType: MultiLayoutType) {
        when (layoutType) {
            MultiLayoutType.Linear -> {
                linearLayoutStyle?.let { style ->
                    val holder = parent.findContainingViewHolder(view) ?: return
                    val pos = holder.bindingAdapterPosition

                    outRect.left = style.padding.left
                    outRect.right = style.padding.right
                    // Only the first item gets top padding; later items keep whatever top value
                    // outRect already had.
                    if (pos == 0) outRect.top = style.padding.top
                    // In the list layout hGap is used as the vertical space below every row.
                    outRect.bottom = style.hGap
                }
            }
            MultiLayoutType.WaterFall -> {
                waterfallLayoutStyle?.let { style ->
                    val holder = parent.findContainingViewHolder(view) ?: return
                    val pos = holder.bindingAdapterPosition
                    // Every position below spanCount gets the top padding.
                    if (pos < style.spanCount) {
                        outRect.top = style.padding.top
                    }
                    // spCount shifts which column a position lands in. With spanCount 2 and
                    // spCount 0, position 0 is column 0; with spCount 1, position 0 is column 1. A
                    // spanCount of 0 throws ArithmeticException here.
                    val left = (pos + spCount) % style.spanCount

                    // With spanCount 1 the column is always 0, so this first branch always wins
                    // and the right padding is never applied.
                    if (left == 0) {
                        outRect.left = style.padding.left
                        // Inner edges each take half the gap, so neighbouring columns add up to
                        // hGap, for example 9 + 9 for 18. An odd hGap loses 1 to integer division.
                        outRect.right = style.hGap / 2
                    } else if (left == style.spanCount - 1) {
                        outRect.right = style.padding.right
                        outRect.left = style.hGap / 2
                    } else {
                        outRect.right = style.hGap / 2
                        outRect.left = style.hGap / 2
                    }

                    outRect.bottom = style.vGap
                }
            }
            else -> {}
        }
    }
}
