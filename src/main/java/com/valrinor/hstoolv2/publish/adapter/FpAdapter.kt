/*
 * Shows each RenderInfo's cover as a full-size image cell and passes that cover url to preview on
 * tap. A missing cover url becomes an empty string in both cases.
 */
package com.valrinor.hstoolv2.publish.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hstoolv2.publish.model.RenderInfo
import com.talvario.android.common.onClick
import com.taobao.uikit.extend.feature.view.TUrlImageView

class FpAdapter(
    val list: List<RenderInfo>,
    val preview: (String) -> Unit
) : RecyclerView.Adapter<FpViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FpViewHolder {
        return FpViewHolder(TUrlImageView(parent.context).apply {
            // -1 by -1 is MATCH_PARENT for both width and height.
            layoutParams = ViewGroup.LayoutParams(-1, -1)
        })
    }

    override fun onBindViewHolder(holder: FpViewHolder, position: Int) {
        holder.bind(list[position].coverUrl ?: "")
        // The click reads list[position] when it fires, using the position from this bind.
        holder.image.onClick {
            preview.invoke(list[position].coverUrl ?: "")
        }
    }

    override fun getItemCount(): Int = list.size
}
