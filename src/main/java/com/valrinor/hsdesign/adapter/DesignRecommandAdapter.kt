/*
 * Lists recommended designs as rows held by DesignRecommandListVH. Item changes are computed by
 * DesignBeanInfoDiff, and the layout style comes from the linear default delegate.
 */
package com.valrinor.hsdesign.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valrinor.hsdesign.databinding.ItemRecommendDesignForRoomBinding
import com.valrinor.hsdesignapi.model.DesignBean
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle

class DesignRecommandAdapter : ListAdapter<DesignBean, DesignRecommandListVH>(DesignBeanInfoDiff),
    IMultiLayoutAdapter by MultiLayoutAdapterDelegate(MultiLayoutStyle.LINEAR_DEFAULT) {
    // 回调
    private var clickCallBack: ((DesignBean) -> Unit)? = null

    /**
     * A null value clears the callback, so rows bound afterwards do nothing on tap.
     */
    fun setClickCallBack(clickCallBack: ((DesignBean) -> Unit)?) {
        this.clickCallBack = clickCallBack
    }

    override fun onBindViewHolder(holder: DesignRecommandListVH, position: Int) {
        // The callback is passed at bind time, so a callback set later reaches only rows bound
        // after that.
        holder.bind(getItem(position), clickCallBack)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DesignRecommandListVH {
        // The row is inflated with the parent's context but not attached, because RecyclerView
        // attaches it itself.
        val binding: ItemRecommendDesignForRoomBinding = ItemRecommendDesignForRoomBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return DesignRecommandListVH(binding)
    }
}
