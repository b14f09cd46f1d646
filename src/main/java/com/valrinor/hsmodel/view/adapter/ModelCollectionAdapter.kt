/*
 * Lists model collections horizontally and binds each one through ModelCollectionVH. Item spacing
 * and layout type are handed to a MultiLayoutAdapterDelegate. The click callback lives on the
 * adapter and is passed to each holder when it is bound.
 */
package com.valrinor.hsmodel.view.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsmodel.api.ModelPackagePageListData
import com.valrinor.hsmodel.databinding.ModelLayouytModelCollectionBinding
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.MultiLayoutType
import com.talvario.android.common.toDp

class ModelCollectionAdapter : ListAdapter<ModelPackagePageListData, ModelCollectionVH>(ModelCollectionInfoDiff),
    IMultiLayoutAdapter {

    /**
     * A horizontal linear style whose Rect has 12dp only on its right side.
     */
    private val delegate = MultiLayoutAdapterDelegate(
        MultiLayoutStyle.LinearStyle(
            Rect(0, 0, 12.toDp(), 0),
            RecyclerView.HORIZONTAL
        )
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelCollectionVH {
        val binding = ModelLayouytModelCollectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each card is capped at 260dp wide.
        binding.root.maxWidth = 260.toDp()
        return ModelCollectionVH(binding)
    }

    override fun onBindViewHolder(holder: ModelCollectionVH, position: Int) {
        // The callback is read at bind time, so setting clickCallBack after rows are bound only
        // affects rows bound later.
        holder.bind(getItem(position), clickCallBack)
    }

    /**
     * Stays null until set, and then a tap still tracks the event but calls nothing.
     */
    var clickCallBack: ((ModelPackagePageListData?) -> Unit)? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, layoutType: MultiLayoutType) {
        delegate.getItemOffsets(outRect, view, parent, layoutType)
    }

    /**
     * Reads and writes go to the delegate, which holds the layout type used for offsets.
     */
    override var layoutType: MultiLayoutType
        get() = delegate.layoutType
        set(value) {
            delegate.layoutType = value
        }
}
