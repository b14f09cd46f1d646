/*
 * Shows a non-paged list of home-design selections and diffs submitted lists with
 * MyHomeDesignListHorizontalInfoDiff, using the default linear spacing. onBindViewHolder reads
 * both callbacks and hands them to every holder, so a callback set after a row is bound reaches
 * that row only when it binds again. selectUiState is stored here, but none of this adapter's own
 * methods read it.
 */
package com.valrinor.hsprofile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valrinor.hsprofile.databinding.ItemMyHomeDesignHorizontalBinding
import com.valrinor.hsprofile.model.MyHomeDesignSelectUiState
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle

class MyHomeDesignListHorizonAdapter :
    ListAdapter<MyHomeDesignSelectUiState, MyHomeDesignListHorizontalVH>(
        MyHomeDesignListHorizontalInfoDiff
    ),
    IMultiLayoutAdapter by MultiLayoutAdapterDelegate(MultiLayoutStyle.LINEAR_DEFAULT) {

    /**
     * Receives the tapped item; it may be null, in which case the holder gets null.
     */
    var clickCallBack: ((MyHomeDesignSelectUiState) -> Unit)? = null

    var clickMoreCallBack: (() -> Unit)? = null

    var selectUiState: MyHomeDesignSelectUiState? = null

    override fun onBindViewHolder(
        holder: MyHomeDesignListHorizontalVH,
        position: Int
    ) {
        holder.bind(getItem(position), clickCallBack, clickMoreCallBack)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHomeDesignListHorizontalVH {
        val binding = ItemMyHomeDesignHorizontalBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return MyHomeDesignListHorizontalVH(binding)
    }
}
