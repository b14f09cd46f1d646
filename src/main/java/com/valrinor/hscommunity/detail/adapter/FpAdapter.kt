/*
 * Shows a fixed list of RenderInfo covers as full-size images, with no diffing, and passes the
 * tapped item's cover URL to preview.
 */
package com.valrinor.hscommunity.detail.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hscommunity.detail.uistate.RenderInfo
import com.talvario.android.common.onClick
import com.taobao.uikit.extend.feature.view.TUrlImageView

class FpAdapter(val list: List<RenderInfo>, val preview: (String) -> Unit) :
    RecyclerView.Adapter<FpViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FpViewHolder {
        // -1 is MATCH_PARENT for both sizes, so each image fills its parent.
        return FpViewHolder(TUrlImageView(parent.context).apply { layoutParams =
            ViewGroup.LayoutParams(-1,-1)
        })
    }

    override fun onBindViewHolder(holder: FpViewHolder, position: Int) {
        holder.bind(list[position].coverUrl.orEmpty())
        // The click reads list[position] with the position given at bind time; a null cover URL
        // becomes an empty string for both display and preview.
        holder.image.onClick { preview(list[position].coverUrl.orEmpty()) }
    }

    override fun getItemCount(): Int = list.size
}
