/*
 * Lists share targets in a RecyclerView, one ShareCollectionListVH per entry, with linear-layout
 * behaviour delegated to MultiLayoutAdapterDelegate. The blackMode flag, fixed at construction,
 * goes to every holder. Item clicks go to clickCallBack.
 */
package com.valrinor.hsdesigncore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valrinor.hsdesigncore.databinding.ItemShareCollectionBinding
import com.valrinor.hsdesigncore.share.ShareContentData
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle

class ShareCollectionAdapter(val blackMode: Boolean = false) :
    ListAdapter<ShareContentData, ShareCollectionListVH>(ShareCollectionInfoDiff),
    IMultiLayoutAdapter by MultiLayoutAdapterDelegate(MultiLayoutStyle.LINEAR_DEFAULT) {

    /**
     * Read at bind time, so setting it later affects only rows bound after that.
     */
    var clickCallBack :((ShareContentData) -> Unit)?=null

    override fun onBindViewHolder(holder: ShareCollectionListVH, position: Int) {
        // A null callback still binds the row; clicks are then ignored.
        holder.bind(getItem(position), clickCallBack)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareCollectionListVH {
        return ShareCollectionListVH(
            ItemShareCollectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            blackMode
        )
    }
}
