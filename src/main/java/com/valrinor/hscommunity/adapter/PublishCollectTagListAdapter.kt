/*
 * Shows PublishConfigData tags as an endlessly repeating row: the adapter reports Int.MAX_VALUE
 * items and maps each position back into the last submitted list by modulo. submitList keeps its
 * own reference so binding reads that list directly, and item spacing and layout type are handed
 * to a MultiLayoutAdapterDelegate.
 */
package com.valrinor.hscommunity.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hscommunity.databinding.ItemPublishCollectTagBinding
import com.valrinor.hsdesigncore.bean.PublishConfigData
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.MultiLayoutType
import com.talvario.android.common.toDp

class PublishCollectTagListAdapter : ListAdapter<PublishConfigData, PublishCollectTagListVH>(PublishConfigTagDataDiff),
    IMultiLayoutAdapter {

    /**
     * Linear style with a 10dp right inset after each item.
     */
    private val delegate = MultiLayoutAdapterDelegate(MultiLayoutStyle.LinearStyle(Rect(0, 0, 10.toDp(), 0), 0))

    /**
     * Set only by submitList, and binding reads it instead of the adapter's current list.
     */
    var dataList : List<PublishConfigData>? = null

    override fun submitList(list: MutableList<PublishConfigData>?) {
        dataList = list
        super.submitList(list)
    }

    var clickCallBack : ((item: PublishConfigData)->Unit)? = null
    override fun onBindViewHolder(holder: PublishCollectTagListVH, position: Int) {
        // The list repeats endlessly, so the position wraps around the real data size
        dataList?.let {
            if (it.isNotEmpty()) {
                // With 3 tags, position 7 binds tag 7 % 3 = 1, while the raw position 7 is still
                // passed on.
                holder.bind(it[position % it.size], position, clickCallBack)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublishCollectTagListVH {
        return PublishCollectTagListVH(
            ItemPublishCollectTagBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        // Fixed whatever the data, so a null or empty list still reports items that bind nothing.
        return Int.MAX_VALUE
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, layoutType: MultiLayoutType) {
        delegate.getItemOffsets(outRect, view, parent, layoutType)
    }

    /**
     * Kept in the delegate, which getItemOffsets also uses.
     */
    override var layoutType: MultiLayoutType
        get() = delegate.layoutType
        set(value) {
            delegate.layoutType = value
        }
}
