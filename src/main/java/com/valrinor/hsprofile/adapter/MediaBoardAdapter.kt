/*
 * Shows a paged list of boards in which position 0 always uses the create-board layout and every
 * later position uses the four-picture layout. getItemViewType tags position 0 with 985,
 * onCreateViewHolder picks the binding from that tag, and onBindViewHolder dispatches on the
 * holder's runtime type. Row spacing comes from the delegated linear multi-layout style.
 */
package com.valrinor.hsprofile.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsprofile.databinding.ItemMediaBoard4PicBinding
import com.valrinor.hsprofile.databinding.ItemMediaBoardCreateBinding
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.toDp
import com.valrinor.hsdesigncore.bean.CollectCatalogueUiState

class MediaBoardAdapter : PagingDataAdapter<CollectCatalogueUiState, RecyclerView.ViewHolder>(
    MediaBoardInfoDiffer
), IMultiLayoutAdapter by MultiLayoutAdapterDelegate(
    MultiLayoutStyle.LinearStyle(
        Rect(),
        10.toDp()
    )
) {

    // The first position is always the "create board" entry
    override fun getItemViewType(position: Int): Int {
        // Position 0 gets 985 whatever its data is, so the first paged item is always drawn as the
        // create entry and never as a board.
        return if (position == 0) {
            985
        } else {
            super.getItemViewType(position)
        }
    }


    /**
     * Read only in onBindViewHolder, so a change reaches the create row the next time position 0
     * is bound.
     */
    var isMySelf = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 985) {
            val binding = ItemMediaBoardCreateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            MediaBoardCreateVH(binding)
        } else {
            val binding = ItemMediaBoard4PicBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            MediaBoard4PicVH(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MediaBoard4PicVH) {
            holder.bind(getItem(position))
        }
        if (holder is MediaBoardCreateVH) {
            // The empty block shows only when the create entry is the only item (itemCount 0 or 1)
            // and isMySelf is true; for example, itemCount 3 gives false.
            holder.bind(getItem(position), itemCount <= 1 && isMySelf)
        }
    }

    companion object
}
