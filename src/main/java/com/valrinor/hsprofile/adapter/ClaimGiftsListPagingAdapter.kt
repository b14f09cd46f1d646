/*
 * Shows a paged vertical list of gift configurations. Rows are compared by ClaimGiftsInfoDiff, and
 * each row holder is bound with its item and the current click callback. Item spacing and the
 * layout type are handed to a MultiLayoutAdapterDelegate using its default linear style.
 */
package com.valrinor.hsprofile.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsprofile.databinding.ItemClaimGiftBinding
import com.valrinor.hsprofile.model.QueryGiftCfgUIState
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.MultiLayoutType

class ClaimGiftsListPagingAdapter :
    PagingDataAdapter<QueryGiftCfgUIState, ClaimGiftsListVH>(ClaimGiftsInfoDiff),
    IMultiLayoutAdapter {
    /**
     * Read on every bind, so rows bound while this is still null receive null; set it before the
     * first page arrives.
     */
    var clickCallBack: ((QueryGiftCfgUIState) -> Unit)? = null

    override fun onBindViewHolder(holder: ClaimGiftsListVH, position: Int) {
        // getItem can return null for a row that is not loaded yet.
        holder.bind(getItem(position), clickCallBack)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClaimGiftsListVH {
        val binding = ItemClaimGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClaimGiftsListVH(binding)
    }

    /**
     * Uses the delegate's default linear spacing. getItemOffsets and layoutType both forward to
     * this one instance.
     */
    private val delegate = MultiLayoutAdapterDelegate(
        linearLayoutStyle = MultiLayoutStyle.LINEAR_DEFAULT
    )

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        layoutType: MultiLayoutType
    ) {
        delegate.getItemOffsets(outRect, view, parent, layoutType)
    }

    override var layoutType: MultiLayoutType
        get() = delegate.layoutType
        set(value) {
            delegate.layoutType = value
        }
}
