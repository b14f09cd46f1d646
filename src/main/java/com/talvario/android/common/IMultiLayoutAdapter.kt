/*
 * Contract for adapters that keep a current MultiLayoutType and compute item offsets for a given
 * layout type.
 */
package com.talvario.android.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface IMultiLayoutAdapter {
    var layoutType: MultiLayoutType
    fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        layoutType: MultiLayoutType
    )
}
