/*
 * Shows paged ModelInfo items as model tiles in a waterfall grid. Paging data is diffed with
 * ModelDiff. Each row is inflated into a ModelItemVH and bound with the item at its position. The
 * layout type and item spacing are handed to a MultiLayoutAdapterDelegate.
 */
package com.valrinor.hsmodel.view.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsmodel.databinding.ModelLayoutModelItemBinding
import com.valrinor.hsmodel.model.ModelInfo
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.MultiLayoutType
import com.talvario.android.common.toDp

class ModelPagingAdapter : PagingDataAdapter<ModelInfo, ModelItemVH>(ModelDiff), IMultiLayoutAdapter {

    /**
     * The layoutType property and getItemOffsets below only forward to this delegate, so it alone
     * holds the layout type and spacing style.
     */
    private val delegate = MultiLayoutAdapterDelegate(
        null,
        MultiLayoutStyle.WaterfallStyle(3, Rect(6.toDp(), 0, 6.toDp(), 0), 12.toDp(), 12.toDp()),
        MultiLayoutType.WaterFall
    )

    override fun onBindViewHolder(holder: ModelItemVH, position: Int) {
        // With placeholders enabled, getItem returns null for a position whose page is not loaded
        // yet; ModelItemVH.bind accepts null and shows an empty tile.
        holder.bind(getItem(position))
    }

    /**
     * viewType is ignored because every row uses the same tile layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelItemVH {

        val modelLayoutModelItemBinding =
            ModelLayoutModelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ModelItemVH(modelLayoutModelItemBinding)
    }

    override var layoutType: MultiLayoutType
        get() = delegate.layoutType
        set(value) {
            delegate.layoutType = value
        }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, layoutType: MultiLayoutType) {
        delegate.getItemOffsets(outRect, view, parent, layoutType)
    }
}
