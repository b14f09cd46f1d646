/*
 * Shows paged ModelBoardUiState entries as board tiles in a waterfall layout. PagingDataAdapter
 * diffs the pages with ModelBoardInfoDiffer. Each row inflates the board item layout into a
 * MyModelBoardVH, which is bound with the item at its position. The layout type and item offsets
 * are forwarded to a MultiLayoutAdapterDelegate.
 */
package com.valrinor.hsmodel.view.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsmodel.databinding.LayoutMyModelBoardItemBinding
import com.valrinor.hsmodel.model.ModelBoardUiState
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.MultiLayoutType

class MyModelBoardAdapter : PagingDataAdapter<ModelBoardUiState, MyModelBoardVH>(ModelBoardInfoDiffer),
    IMultiLayoutAdapter {

    /**
     * Compared with ModelPagingAdapter, the style's first value is 2 instead of 3, and every
     * spacing value is 0.
     */
    private val delegate =
        MultiLayoutAdapterDelegate(null, MultiLayoutStyle.WaterfallStyle(2, Rect(0, 0, 0, 0), 0, 0),
            MultiLayoutType.WaterFall)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyModelBoardVH {
        val binding = LayoutMyModelBoardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyModelBoardVH(binding)
    }

    override fun onBindViewHolder(holder: MyModelBoardVH, position: Int) {
        // getItem can return null for a placeholder position that isn't loaded yet, so
        // MyModelBoardVH.bind must take a nullable state.
        holder.bind(getItem(position))
    }

    override var layoutType: MultiLayoutType
        get() = delegate.layoutType
        set(value) {
            delegate.layoutType = value
        }

    /**
     * The layoutType argument is passed through as given, not replaced by this adapter's own
     * layoutType property.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, layoutType: MultiLayoutType) {
        delegate.getItemOffsets(outRect, view, parent, layoutType)
    }
}
